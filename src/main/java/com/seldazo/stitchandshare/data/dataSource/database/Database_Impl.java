/*
 * Builds the app's Room database. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens eight tables. createInvalidationTracker names those tables for change
 * observers, and clearAllTables empties them in one transaction. The open helper's version and
 * hash checks decide which delegate methods run. onOpen stores the connection and readies the
 * invalidation tracker before any registered callbacks run. Each of the six DAO accessors builds
 * its DAO on the first call and caches it in a volatile field, so later calls and other threads
 * share that one instance.
 */
package com.seldazo.stitchandshare.data.dataSource.database;

import android.content.Context;

import app.crop.db.BaseDao;
import app.crop.db.ChunkDao;
import app.crop.db.ChunkDaoImpl;
import app.crop.db.ChunkResultDao;
import app.crop.db.ChunkFlowDao;
import app.crop.db.CreditDao;
import app.crop.db.CreditDaoImpl;
import app.crop.db.ExternalAppDao;
import app.crop.db.ExternalAppDaoImpl;
import app.crop.db.StitchedScreenshotDao_Impl;
import app.crop.db.TagDao;
import app.crop.db.TagDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Database implementation for eight tables: opens the SQLite file, creates or drops every table,
 * and checks on open that each table's columns match the entity it maps. Any change to a table
 * needs matching edits in the CREATE statement, the check in onValidateSchema, the table list in
 * createInvalidationTracker, and both hash strings passed to RoomOpenHelper.
 */
public final class Database_Impl extends Database {
  /**
   * Each DAO field starts null and is set once by its accessor below. Volatile lets the accessor's
   * unsynchronized first read see an instance that another thread published inside the lock.
   */
  public volatile ExternalAppDao externalAppDao;

  /**
   * Holds the StitchedScreenshotDao_Impl built by stitchedScreenshotDao(), typed as ChunkFlowDao.
   */
  public volatile ChunkFlowDao scrollDao;

  /**
   * Holds the TagDaoImpl built by tagDao().
   */
  public volatile TagDao screenshotDao;

  public volatile CreditDao creditDao;

  public volatile ChunkDao chunkDao;

  /**
   * Holds the ChunkResultDao built by chunkStitcherResultDao(), typed as BaseDao.
   */
  public volatile BaseDao chunkStitcherResultDao;

  /**
   * Returns the helper that Room opens the file through. The callback wraps the delegate below,
   * and the helper calls the delegate's hooks according to the file's stored version and identity
   * hash.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 passed to the Delegate is the schema version; the open helper compares it with the version
    // stored in the file to decide between creating, upgrading and opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs for a new file, and again right after dropAllTables during a destructive migration.
      // IF NOT EXISTS keeps a statement from failing on a table that is already there. Each column
      // list must match onValidateSchema column for column.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Chunk, ChunkStitcherResult and Screenshot key their rows by stitchedScreenshotId plus a
        // second column. Inserting the same pair twice into one table is therefore a key conflict,
        // not a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Chunk` (`stitchedScreenshotId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `file` TEXT NOT NULL, `chunkState` INTEGER NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `position`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChunkStitcherResult` (`stitchedScreenshotId` INTEGER NOT NULL, `chunkStitcherOptionsHashCode` INTEGER NOT NULL, `file` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `chunkStitcherOptionsHashCode`))");
        // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence. The id of a
        // deleted Credit row is then not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Credit` (`tagId` TEXT, `expiryIntention` INTEGER NOT NULL, `requiredCredits` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creationDate` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExternalApp` (`applicationId` TEXT NOT NULL, `usageCount` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, PRIMARY KEY(`applicationId`))");
        // Scroll's key spans three columns, so one stitchedScreenshotId can hold many rows as long
        // as each previousPosition and nextPosition pair differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Scroll` (`stitchedScreenshotId` INTEGER NOT NULL, `previousPosition` INTEGER NOT NULL, `nextPosition` INTEGER NOT NULL, `scroll` TEXT NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `previousPosition`, `nextPosition`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Screenshot` (`stitchedScreenshotId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `file` TEXT NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `position`))");
        // This is the only table with an AUTOINCREMENT key that is not declared NOT NULL, which is
        // why the check in onValidateSchema expects its id column as nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StitchedScreenshot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tagId` TEXT, `creationDate` INTEGER NOT NULL, `modificationDate` INTEGER NOT NULL, `creditsSpentLocally` INTEGER NOT NULL, `plane` INTEGER, `cropping` TEXT, `title` TEXT, `description` TEXT, `opinion` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `state` INTEGER NOT NULL, `uploadDate` INTEGER, `isUpdating` INTEGER NOT NULL, `expiryIntention` INTEGER, `reuploadRequest` TEXT, PRIMARY KEY(`id`))");
        // The master table keeps one row, always with id 42, holding the schema hash. INSERT OR
        // REPLACE overwrites that row instead of adding a second one. The hash must equal the
        // first string passed to RoomOpenHelper, or the file will not be seen as matching this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aee5d38142b71d62848c16079a3537e4')");
      }

      // Used when the open helper falls back to a destructive migration: every table and its rows
      // are dropped. The master table is left in place because createAllTables overwrites its row
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Chunk`");
        _db.execSQL("DROP TABLE IF EXISTS `ChunkStitcherResult`");
        _db.execSQL("DROP TABLE IF EXISTS `Credit`");
        _db.execSQL("DROP TABLE IF EXISTS `ExternalApp`");
        _db.execSQL("DROP TABLE IF EXISTS `Scroll`");
        _db.execSQL("DROP TABLE IF EXISTS `Screenshot`");
        _db.execSQL("DROP TABLE IF EXISTS `StitchedScreenshot`");
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        // mCallbacks is null when no callbacks were registered, so every callback loop in this
        // delegate is guarded.
        if (Database_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear of the data loss only after all eight tables are gone.
            Database_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new file. It only forwards the event to the registered
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (Database_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Database_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up and before callbacks run, so code
        // reached from a callback already finds the open database.
        Database_Impl.this.mDatabase = _db;
        // Readies change tracking on this connection for the tables named in
        // createInvalidationTracker.
        Database_Impl.this.internalInitInvalidationTracker(_db);
        if (Database_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Database_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before migration steps run, this clears the sync triggers Room keeps for FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of each table in turn and compares it with the one read
      // from the file. The first table that differs ends the check with a message holding both
      // descriptions, so later tables are not examined until it matches.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are the name, the declared type, whether it is NOT NULL, the position
        // in the primary key (0 if not part of it) and the default value. stitchedScreenshotId is
        // 1 and position is 2 because Chunk declares PRIMARY KEY(stitchedScreenshotId, position).
        // The map's initial capacity equals the column count.
        final HashMap<String, TableInfo.Column> _columnsChunk = new HashMap<String, TableInfo.Column>(4);
        _columnsChunk.put("stitchedScreenshotId", new TableInfo.Column("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsChunk.put("position", new TableInfo.Column("position", "INTEGER", true, 2, null, 1));
        _columnsChunk.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, 1));
        _columnsChunk.put("chunkState", new TableInfo.Column("chunkState", "INTEGER", true, 0, null, 1));
        // The foreign key and index sets are empty because none of the CREATE statements declare
        // any.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChunk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChunk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChunk = new TableInfo("Chunk", _columnsChunk, _foreignKeysChunk, _indicesChunk);
        // Reads the table as it exists in the file. A table missing from the file yields a
        // description with no columns, which fails the comparison.
        final TableInfo _existingChunk = TableInfo.read(_db, "Chunk");
        if (! _infoChunk.equals(_existingChunk)) {
          // The message names the table and the entity class it maps to, then lists the expected
          // and found descriptions for the open helper to report.
          return new RoomOpenHelper.ValidationResult(false, "Chunk(com.seldazo.stitchandshare.data.dataSource.database.entity.ChunkEntity).\n"
                  + " Expected:\n" + _infoChunk + "\n"
                  + " Found:\n" + _existingChunk);
        }
        final HashMap<String, TableInfo.Column> _columnsChunkStitcherResult = new HashMap<String, TableInfo.Column>(4);
        _columnsChunkStitcherResult.put("stitchedScreenshotId", new TableInfo.Column("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsChunkStitcherResult.put("chunkStitcherOptionsHashCode", new TableInfo.Column("chunkStitcherOptionsHashCode", "INTEGER", true, 2, null, 1));
        _columnsChunkStitcherResult.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, 1));
        _columnsChunkStitcherResult.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChunkStitcherResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChunkStitcherResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChunkStitcherResult = new TableInfo("ChunkStitcherResult", _columnsChunkStitcherResult, _foreignKeysChunkStitcherResult, _indicesChunkStitcherResult);
        final TableInfo _existingChunkStitcherResult = TableInfo.read(_db, "ChunkStitcherResult");
        if (! _infoChunkStitcherResult.equals(_existingChunkStitcherResult)) {
          return new RoomOpenHelper.ValidationResult(false, "ChunkStitcherResult(com.seldazo.stitchandshare.data.dataSource.database.entity.ChunkStitcherResultEntity).\n"
                  + " Expected:\n" + _infoChunkStitcherResult + "\n"
                  + " Found:\n" + _existingChunkStitcherResult);
        }
        final HashMap<String, TableInfo.Column> _columnsCredit = new HashMap<String, TableInfo.Column>(5);
        // tagId is the only nullable Credit column, matching the one TEXT column declared without
        // NOT NULL. id is NOT NULL and holds primary key position 1.
        _columnsCredit.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, 1));
        _columnsCredit.put("expiryIntention", new TableInfo.Column("expiryIntention", "INTEGER", true, 0, null, 1));
        _columnsCredit.put("requiredCredits", new TableInfo.Column("requiredCredits", "INTEGER", true, 0, null, 1));
        _columnsCredit.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCredit.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCredit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCredit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCredit = new TableInfo("Credit", _columnsCredit, _foreignKeysCredit, _indicesCredit);
        final TableInfo _existingCredit = TableInfo.read(_db, "Credit");
        if (! _infoCredit.equals(_existingCredit)) {
          return new RoomOpenHelper.ValidationResult(false, "Credit(com.seldazo.stitchandshare.data.dataSource.database.entity.CreditEntity).\n"
                  + " Expected:\n" + _infoCredit + "\n"
                  + " Found:\n" + _existingCredit);
        }
        final HashMap<String, TableInfo.Column> _columnsExternalApp = new HashMap<String, TableInfo.Column>(3);
        // ExternalApp has a single-column TEXT key, so applicationId takes position 1 and both
        // other columns take 0.
        _columnsExternalApp.put("applicationId", new TableInfo.Column("applicationId", "TEXT", true, 1, null, 1));
        _columnsExternalApp.put("usageCount", new TableInfo.Column("usageCount", "INTEGER", true, 0, null, 1));
        _columnsExternalApp.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExternalApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExternalApp = new TableInfo("ExternalApp", _columnsExternalApp, _foreignKeysExternalApp, _indicesExternalApp);
        final TableInfo _existingExternalApp = TableInfo.read(_db, "ExternalApp");
        if (! _infoExternalApp.equals(_existingExternalApp)) {
          return new RoomOpenHelper.ValidationResult(false, "ExternalApp(com.seldazo.stitchandshare.data.dataSource.database.entity.ExternalAppEntity).\n"
                  + " Expected:\n" + _infoExternalApp + "\n"
                  + " Found:\n" + _existingExternalApp);
        }
        final HashMap<String, TableInfo.Column> _columnsScroll = new HashMap<String, TableInfo.Column>(4);
        // Positions 1, 2 and 3 follow the PRIMARY KEY order stitchedScreenshotId,
        // previousPosition, nextPosition. Reordering the key in only one of the two places breaks
        // the match.
        _columnsScroll.put("stitchedScreenshotId", new TableInfo.Column("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsScroll.put("previousPosition", new TableInfo.Column("previousPosition", "INTEGER", true, 2, null, 1));
        _columnsScroll.put("nextPosition", new TableInfo.Column("nextPosition", "INTEGER", true, 3, null, 1));
        _columnsScroll.put("scroll", new TableInfo.Column("scroll", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScroll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScroll = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScroll = new TableInfo("Scroll", _columnsScroll, _foreignKeysScroll, _indicesScroll);
        final TableInfo _existingScroll = TableInfo.read(_db, "Scroll");
        if (! _infoScroll.equals(_existingScroll)) {
          return new RoomOpenHelper.ValidationResult(false, "Scroll(com.seldazo.stitchandshare.data.dataSource.database.entity.ScrollEntity).\n"
                  + " Expected:\n" + _infoScroll + "\n"
                  + " Found:\n" + _existingScroll);
        }
        final HashMap<String, TableInfo.Column> _columnsScreenshot = new HashMap<String, TableInfo.Column>(3);
        _columnsScreenshot.put("stitchedScreenshotId", new TableInfo.Column("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsScreenshot.put("position", new TableInfo.Column("position", "INTEGER", true, 2, null, 1));
        _columnsScreenshot.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenshot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenshot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenshot = new TableInfo("Screenshot", _columnsScreenshot, _foreignKeysScreenshot, _indicesScreenshot);
        final TableInfo _existingScreenshot = TableInfo.read(_db, "Screenshot");
        if (! _infoScreenshot.equals(_existingScreenshot)) {
          return new RoomOpenHelper.ValidationResult(false, "Screenshot(com.seldazo.stitchandshare.data.dataSource.database.entity.ScreenshotEntity).\n"
                  + " Expected:\n" + _infoScreenshot + "\n"
                  + " Found:\n" + _existingScreenshot);
        }
        // Besides id, six columns are declared without NOT NULL (tagId, plane, cropping, title,
        // description, opinion) and are expected nullable here.
        final HashMap<String, TableInfo.Column> _columnsStitchedScreenshot = new HashMap<String, TableInfo.Column>(10);
        _columnsStitchedScreenshot.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsStitchedScreenshot.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        _columnsStitchedScreenshot.put("modificationDate", new TableInfo.Column("modificationDate", "INTEGER", true, 0, null, 1));
        _columnsStitchedScreenshot.put("creditsSpentLocally", new TableInfo.Column("creditsSpentLocally", "INTEGER", true, 0, null, 1));
        _columnsStitchedScreenshot.put("plane", new TableInfo.Column("plane", "INTEGER", false, 0, null, 1));
        _columnsStitchedScreenshot.put("cropping", new TableInfo.Column("cropping", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("opinion", new TableInfo.Column("opinion", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStitchedScreenshot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStitchedScreenshot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStitchedScreenshot = new TableInfo("StitchedScreenshot", _columnsStitchedScreenshot, _foreignKeysStitchedScreenshot, _indicesStitchedScreenshot);
        final TableInfo _existingStitchedScreenshot = TableInfo.read(_db, "StitchedScreenshot");
        if (! _infoStitchedScreenshot.equals(_existingStitchedScreenshot)) {
          return new RoomOpenHelper.ValidationResult(false, "StitchedScreenshot(com.seldazo.stitchandshare.data.dataSource.database.entity.StitchedScreenshotEntity).\n"
                  + " Expected:\n" + _infoStitchedScreenshot + "\n"
                  + " Found:\n" + _existingStitchedScreenshot);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(7);
        // Tag is keyed by a TEXT id. Its uploadDate, expiryIntention and reuploadRequest columns
        // are the nullable ones, as in its CREATE statement.
        _columnsTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTag.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTag.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsTag.put("uploadDate", new TableInfo.Column("uploadDate", "INTEGER", false, 0, null, 1));
        _columnsTag.put("isUpdating", new TableInfo.Column("isUpdating", "INTEGER", true, 0, null, 1));
        _columnsTag.put("expiryIntention", new TableInfo.Column("expiryIntention", "INTEGER", false, 0, null, 1));
        _columnsTag.put("reuploadRequest", new TableInfo.Column("reuploadRequest", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "Tag");
        if (! _infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "Tag(com.seldazo.stitchandshare.data.dataSource.database.entity.TagEntity).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // Reached only after all eight comparisons pass.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "aee5d38142b71d62848c16079a3537e4", "c76cd7c14c49a26f59ddc3a3e21ae98e");
    // A null name is passed through unchanged, which SupportSQLiteOpenHelper treats as an
    // in-memory database.
    final Context context = configuration.context;
    final String name = configuration.name;
    // Fails before any helper is built when no context was supplied.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The first false (useNoBackupDirectory) is passed to the helper configuration unchanged; the
    // second (allowDataLossOnRecovery) is the library's default.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
    // The configured factory builds the concrete helper, which calls the RoomOpenHelper callback
    // on create, upgrade and open.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * There are no FTS shadow tables or views, so both maps are empty. Observers can only be
   * notified about the eight tables listed, and each name must match one used in createAllTables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Chunk","ChunkStitcherResult","Credit","ExternalApp","Scroll","Screenshot","StitchedScreenshot","Tag");
  }

  /**
   * Empties every table but keeps the schema and the master table row.
   */
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed, because
    // it blocks through the deletes, checkpoint and vacuum.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back, so no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Chunk`");
      _db.execSQL("DELETE FROM `ChunkStitcherResult`");
      _db.execSQL("DELETE FROM `Credit`");
      _db.execSQL("DELETE FROM `ExternalApp`");
      _db.execSQL("DELETE FROM `Scroll`");
      _db.execSQL("DELETE FROM `Screenshot`");
      _db.execSQL("DELETE FROM `StitchedScreenshot`");
      _db.execSQL("DELETE FROM `Tag`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failure, so the checkpoint and vacuum below are
      // attempted even after a rollback.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When clearAllTables runs within an outer
      // transaction, the file is therefore left at its old size.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file, giving back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking. The unsynchronized read serves every call after the first, and
   * the second check inside the lock keeps two racing threads from each building a ChunkDaoImpl.
   */
  @Override
  public ChunkDao chunkDao() {
    if (chunkDao != null) {
      return chunkDao;
    } else {
      synchronized(this) {
        if(chunkDao == null) {
          chunkDao = new ChunkDaoImpl(this);
        }
        return chunkDao;
      }
    }
  }

  /**
   * Uses the same locked lazy creation as chunkDao(), storing the StitchedScreenshotDao_Impl it
   * builds in scrollDao.
   */
  @Override
  public ChunkFlowDao stitchedScreenshotDao() {
    if (scrollDao != null) {
      return scrollDao;
    } else {
      synchronized(this) {
        if(scrollDao == null) {
          scrollDao = new StitchedScreenshotDao_Impl(this);
        }
        return scrollDao;
      }
    }
  }

  /**
   * Uses the same pattern, with the screenshotDao field holding the TagDaoImpl it builds.
   */
  @Override
  public TagDao tagDao() {
    if (screenshotDao != null) {
      return screenshotDao;
    } else {
      synchronized(this) {
        if(screenshotDao == null) {
          screenshotDao = new TagDaoImpl(this);
        }
        return screenshotDao;
      }
    }
  }

  /**
   * Builds at most one CreditDaoImpl per database, using the same locked lazy creation as
   * chunkDao().
   */
  @Override
  public CreditDao creditDao() {
    if (creditDao != null) {
      return creditDao;
    } else {
      synchronized(this) {
        if(creditDao == null) {
          creditDao = new CreditDaoImpl(this);
        }
        return creditDao;
      }
    }
  }

  /**
   * Builds at most one ExternalAppDaoImpl per database, using the same locked lazy creation as
   * chunkDao().
   */
  @Override
  public ExternalAppDao externalAppDao() {
    if (externalAppDao != null) {
      return externalAppDao;
    } else {
      synchronized(this) {
        if(externalAppDao == null) {
          externalAppDao = new ExternalAppDaoImpl(this);
        }
        return externalAppDao;
      }
    }
  }

  /**
   * Builds a ChunkResultDao on the first call, returns it as BaseDao and caches it in
   * chunkStitcherResultDao for later calls.
   */
  @Override
  public BaseDao chunkStitcherResultDao() {
    if (chunkStitcherResultDao != null) {
      return chunkStitcherResultDao;
    } else {
      synchronized(this) {
        if(chunkStitcherResultDao == null) {
          chunkStitcherResultDao = new ChunkResultDao(this);
        }
        return chunkStitcherResultDao;
      }
    }
  }
}
