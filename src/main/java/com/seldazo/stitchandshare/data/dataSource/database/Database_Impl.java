package com.seldazo.stitchandshare.data.dataSource.database;

import android.content.Context;

import app.crop.db.BaseDao;
import app.crop.db.ChunkDao;
import app.crop.db.ChunkFlowDao;
import app.crop.db.CreditDao;
import app.crop.db.ExternalAppDao;
import app.crop.db.TagDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import s.v.l;

/**
 * Database implementation for eight tables: opens the SQLite file, creates or drops every table,
 * and checks on open that each table's columns match the entity it maps. Any change to a table
 * needs matching edits in the CREATE statement, the check in g, the table list in e, and both hash
 * strings passed to l.
 */
public final class Database_Impl extends Database {
  public volatile ExternalAppDao externalAppDao;

  public volatile ChunkFlowDao scrollDao;

  public volatile TagDao screenshotDao;

  public volatile CreditDao creditDao;

  public volatile ChunkDao chunkDao;

  public volatile BaseDao chunkStitcherResultDao;

  @Override
  public s.x.a.c f(s.v.d_2 configuration) {
    // The 5 passed to l.a is the schema version; the open helper compares it with the version
    // stored in the file to decide between creating, upgrading and opening as is.
    final l _openCallback = new l(configuration, new l.a(5) {
      @Override
      public void a(s.x.a.b _db) {
        final s.x.a.f.a _sqLiteDatabase = (s.x.a.f.a) _db;
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `Chunk` (`stitchedScreenshotId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `file` TEXT NOT NULL, `chunkState` INTEGER NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `position`))");
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `ChunkStitcherResult` (`stitchedScreenshotId` INTEGER NOT NULL, `chunkStitcherOptionsHashCode` INTEGER NOT NULL, `file` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `chunkStitcherOptionsHashCode`))");
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `Credit` (`tagId` TEXT, `expiryIntention` INTEGER NOT NULL, `requiredCredits` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creationDate` INTEGER NOT NULL)");
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `ExternalApp` (`applicationId` TEXT NOT NULL, `usageCount` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, PRIMARY KEY(`applicationId`))");
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `Scroll` (`stitchedScreenshotId` INTEGER NOT NULL, `previousPosition` INTEGER NOT NULL, `nextPosition` INTEGER NOT NULL, `scroll` TEXT NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `previousPosition`, `nextPosition`))");
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `Screenshot` (`stitchedScreenshotId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `file` TEXT NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `position`))");
        // This is the only table with an AUTOINCREMENT key that is not declared NOT NULL, which is
        // why the check in g expects its id column as nullable.
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `StitchedScreenshot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tagId` TEXT, `creationDate` INTEGER NOT NULL, `modificationDate` INTEGER NOT NULL, `creditsSpentLocally` INTEGER NOT NULL, `plane` INTEGER, `cropping` TEXT, `title` TEXT, `description` TEXT, `opinion` INTEGER)");
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `state` INTEGER NOT NULL, `uploadDate` INTEGER, `isUpdating` INTEGER NOT NULL, `expiryIntention` INTEGER, `reuploadRequest` TEXT, PRIMARY KEY(`id`))");
        // The master table keeps one row, always with id 42, holding the schema hash. INSERT OR
        // REPLACE overwrites that row instead of adding a second one. The hash must equal the
        // first string passed to l, or the file will not be seen as matching this schema.
        _sqLiteDatabase.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _sqLiteDatabase.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aee5d38142b71d62848c16079a3537e4')");
      }

      @Override
      public void b(s.x.a.b _db) {
        final s.x.a.f.a _sqLiteDatabase = (s.x.a.f.a) _db;
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `Chunk`");
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `ChunkStitcherResult`");
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `Credit`");
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `ExternalApp`");
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `Scroll`");
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `Screenshot`");
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `StitchedScreenshot`");
        _sqLiteDatabase.f.execSQL("DROP TABLE IF EXISTS `Tag`");
        if (Database_Impl.this.h_3 != null) {
          for (int _i = 0, _size = Database_Impl.this.h_3.size(); _i < _size; _i++) {
            if (Database_Impl.this.h_3.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void c(s.x.a.b _db) {
        if (Database_Impl.this.h_3 != null) {
          for (int _i = 0, _size = Database_Impl.this.h_3.size(); _i < _size; _i++) {
            if (Database_Impl.this.h_3.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void d(s.x.a.b _db) {
        Database_Impl.this.a_4 = _db;
        Database_Impl.this.i(_db);
        if (Database_Impl.this.h_3 != null) {
          for (int _i = 0, _size = Database_Impl.this.h_3.size(); _i < _size; _i++) {
            Database_Impl.this.h_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(s.x.a.b _db) {
        s.v.t.b.a(_db);
      }

      @Override
      public l.b g(s.x.a.b _db) {
        final HashMap<String, s.v.t.d_2.a> _columnsChunk = new HashMap<String, s.v.t.d_2.a>(4);
        // The initial map size matches the number of columns in the table, 4 here. Keep it in step
        // when columns are added, as is done for each table below.
        _columnsChunk.put("stitchedScreenshotId", new s.v.t.d_2.a("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsChunk.put("position", new s.v.t.d_2.a("position", "INTEGER", true, 2, null, 1));
        _columnsChunk.put("file", new s.v.t.d_2.a("file", "TEXT", true, 0, null, 1));
        _columnsChunk.put("chunkState", new s.v.t.d_2.a("chunkState", "INTEGER", true, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysChunk = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesChunk = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoChunk = new s.v.t.d_2("Chunk", _columnsChunk, _foreignKeysChunk, _indicesChunk);
        // Reads the table's actual layout from the file, so the comparison is against what is
        // stored, not against the CREATE statement.
        final s.v.t.d_2 _existingChunk = s.v.t.d_2.a(_db, "Chunk");
        if (! _infoChunk.equals(_existingChunk)) {
          // A false result makes the open fail, and this message names the table, the entity
          // class, and the expected and found layouts, for tracing which side changed.
          return new l.b(false, "Chunk(com.seldazo.stitchandshare.data.dataSource.database.entity.ChunkEntity).\n"
                  + " Expected:\n" + _infoChunk + "\n"
                  + " Found:\n" + _existingChunk);
        }
        final HashMap<String, s.v.t.d_2.a> _columnsChunkStitcherResult = new HashMap<String, s.v.t.d_2.a>(4);
        _columnsChunkStitcherResult.put("stitchedScreenshotId", new s.v.t.d_2.a("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsChunkStitcherResult.put("chunkStitcherOptionsHashCode", new s.v.t.d_2.a("chunkStitcherOptionsHashCode", "INTEGER", true, 2, null, 1));
        _columnsChunkStitcherResult.put("file", new s.v.t.d_2.a("file", "TEXT", true, 0, null, 1));
        _columnsChunkStitcherResult.put("creationDate", new s.v.t.d_2.a("creationDate", "INTEGER", true, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysChunkStitcherResult = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesChunkStitcherResult = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoChunkStitcherResult = new s.v.t.d_2("ChunkStitcherResult", _columnsChunkStitcherResult, _foreignKeysChunkStitcherResult, _indicesChunkStitcherResult);
        final s.v.t.d_2 _existingChunkStitcherResult = s.v.t.d_2.a(_db, "ChunkStitcherResult");
        if (! _infoChunkStitcherResult.equals(_existingChunkStitcherResult)) {
          return new l.b(false, "ChunkStitcherResult(com.seldazo.stitchandshare.data.dataSource.database.entity.ChunkStitcherResultEntity).\n"
                  + " Expected:\n" + _infoChunkStitcherResult + "\n"
                  + " Found:\n" + _existingChunkStitcherResult);
        }
        final HashMap<String, s.v.t.d_2.a> _columnsCredit = new HashMap<String, s.v.t.d_2.a>(5);
        // tagId is the only nullable column in Credit, matching the CREATE statement where it
        // lacks NOT NULL.
        _columnsCredit.put("tagId", new s.v.t.d_2.a("tagId", "TEXT", false, 0, null, 1));
        _columnsCredit.put("expiryIntention", new s.v.t.d_2.a("expiryIntention", "INTEGER", true, 0, null, 1));
        _columnsCredit.put("requiredCredits", new s.v.t.d_2.a("requiredCredits", "INTEGER", true, 0, null, 1));
        _columnsCredit.put("id", new s.v.t.d_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCredit.put("creationDate", new s.v.t.d_2.a("creationDate", "INTEGER", true, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysCredit = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesCredit = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoCredit = new s.v.t.d_2("Credit", _columnsCredit, _foreignKeysCredit, _indicesCredit);
        final s.v.t.d_2 _existingCredit = s.v.t.d_2.a(_db, "Credit");
        if (! _infoCredit.equals(_existingCredit)) {
          return new l.b(false, "Credit(com.seldazo.stitchandshare.data.dataSource.database.entity.CreditEntity).\n"
                  + " Expected:\n" + _infoCredit + "\n"
                  + " Found:\n" + _existingCredit);
        }
        final HashMap<String, s.v.t.d_2.a> _columnsExternalApp = new HashMap<String, s.v.t.d_2.a>(3);
        _columnsExternalApp.put("applicationId", new s.v.t.d_2.a("applicationId", "TEXT", true, 1, null, 1));
        _columnsExternalApp.put("usageCount", new s.v.t.d_2.a("usageCount", "INTEGER", true, 0, null, 1));
        _columnsExternalApp.put("lastUsed", new s.v.t.d_2.a("lastUsed", "INTEGER", true, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysExternalApp = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesExternalApp = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoExternalApp = new s.v.t.d_2("ExternalApp", _columnsExternalApp, _foreignKeysExternalApp, _indicesExternalApp);
        final s.v.t.d_2 _existingExternalApp = s.v.t.d_2.a(_db, "ExternalApp");
        if (! _infoExternalApp.equals(_existingExternalApp)) {
          return new l.b(false, "ExternalApp(com.seldazo.stitchandshare.data.dataSource.database.entity.ExternalAppEntity).\n"
                  + " Expected:\n" + _infoExternalApp + "\n"
                  + " Found:\n" + _existingExternalApp);
        }
        final HashMap<String, s.v.t.d_2.a> _columnsScroll = new HashMap<String, s.v.t.d_2.a>(4);
        _columnsScroll.put("stitchedScreenshotId", new s.v.t.d_2.a("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsScroll.put("previousPosition", new s.v.t.d_2.a("previousPosition", "INTEGER", true, 2, null, 1));
        _columnsScroll.put("nextPosition", new s.v.t.d_2.a("nextPosition", "INTEGER", true, 3, null, 1));
        _columnsScroll.put("scroll", new s.v.t.d_2.a("scroll", "TEXT", true, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysScroll = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesScroll = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoScroll = new s.v.t.d_2("Scroll", _columnsScroll, _foreignKeysScroll, _indicesScroll);
        final s.v.t.d_2 _existingScroll = s.v.t.d_2.a(_db, "Scroll");
        if (! _infoScroll.equals(_existingScroll)) {
          return new l.b(false, "Scroll(com.seldazo.stitchandshare.data.dataSource.database.entity.ScrollEntity).\n"
                  + " Expected:\n" + _infoScroll + "\n"
                  + " Found:\n" + _existingScroll);
        }
        final HashMap<String, s.v.t.d_2.a> _columnsScreenshot = new HashMap<String, s.v.t.d_2.a>(3);
        _columnsScreenshot.put("stitchedScreenshotId", new s.v.t.d_2.a("stitchedScreenshotId", "INTEGER", true, 1, null, 1));
        _columnsScreenshot.put("position", new s.v.t.d_2.a("position", "INTEGER", true, 2, null, 1));
        _columnsScreenshot.put("file", new s.v.t.d_2.a("file", "TEXT", true, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysScreenshot = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesScreenshot = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoScreenshot = new s.v.t.d_2("Screenshot", _columnsScreenshot, _foreignKeysScreenshot, _indicesScreenshot);
        final s.v.t.d_2 _existingScreenshot = s.v.t.d_2.a(_db, "Screenshot");
        if (! _infoScreenshot.equals(_existingScreenshot)) {
          return new l.b(false, "Screenshot(com.seldazo.stitchandshare.data.dataSource.database.entity.ScreenshotEntity).\n"
                  + " Expected:\n" + _infoScreenshot + "\n"
                  + " Found:\n" + _existingScreenshot);
        }
        final HashMap<String, s.v.t.d_2.a> _columnsStitchedScreenshot = new HashMap<String, s.v.t.d_2.a>(10);
        // false here matches the CREATE for StitchedScreenshot, where id has no NOT NULL even
        // though it is the key.
        _columnsStitchedScreenshot.put("id", new s.v.t.d_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsStitchedScreenshot.put("tagId", new s.v.t.d_2.a("tagId", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("creationDate", new s.v.t.d_2.a("creationDate", "INTEGER", true, 0, null, 1));
        _columnsStitchedScreenshot.put("modificationDate", new s.v.t.d_2.a("modificationDate", "INTEGER", true, 0, null, 1));
        _columnsStitchedScreenshot.put("creditsSpentLocally", new s.v.t.d_2.a("creditsSpentLocally", "INTEGER", true, 0, null, 1));
        _columnsStitchedScreenshot.put("plane", new s.v.t.d_2.a("plane", "INTEGER", false, 0, null, 1));
        _columnsStitchedScreenshot.put("cropping", new s.v.t.d_2.a("cropping", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("title", new s.v.t.d_2.a("title", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("description", new s.v.t.d_2.a("description", "TEXT", false, 0, null, 1));
        _columnsStitchedScreenshot.put("opinion", new s.v.t.d_2.a("opinion", "INTEGER", false, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysStitchedScreenshot = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesStitchedScreenshot = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoStitchedScreenshot = new s.v.t.d_2("StitchedScreenshot", _columnsStitchedScreenshot, _foreignKeysStitchedScreenshot, _indicesStitchedScreenshot);
        final s.v.t.d_2 _existingStitchedScreenshot = s.v.t.d_2.a(_db, "StitchedScreenshot");
        if (! _infoStitchedScreenshot.equals(_existingStitchedScreenshot)) {
          return new l.b(false, "StitchedScreenshot(com.seldazo.stitchandshare.data.dataSource.database.entity.StitchedScreenshotEntity).\n"
                  + " Expected:\n" + _infoStitchedScreenshot + "\n"
                  + " Found:\n" + _existingStitchedScreenshot);
        }
        final HashMap<String, s.v.t.d_2.a> _columnsTag = new HashMap<String, s.v.t.d_2.a>(7);
        _columnsTag.put("id", new s.v.t.d_2.a("id", "TEXT", true, 1, null, 1));
        _columnsTag.put("url", new s.v.t.d_2.a("url", "TEXT", true, 0, null, 1));
        _columnsTag.put("state", new s.v.t.d_2.a("state", "INTEGER", true, 0, null, 1));
        _columnsTag.put("uploadDate", new s.v.t.d_2.a("uploadDate", "INTEGER", false, 0, null, 1));
        _columnsTag.put("isUpdating", new s.v.t.d_2.a("isUpdating", "INTEGER", true, 0, null, 1));
        _columnsTag.put("expiryIntention", new s.v.t.d_2.a("expiryIntention", "INTEGER", false, 0, null, 1));
        _columnsTag.put("reuploadRequest", new s.v.t.d_2.a("reuploadRequest", "TEXT", false, 0, null, 1));
        final HashSet<s.v.t.d_2.b> _foreignKeysTag = new HashSet<s.v.t.d_2.b>(0);
        final HashSet<s.v.t.d_2.d_3> _indicesTag = new HashSet<s.v.t.d_2.d_3>(0);
        final s.v.t.d_2 _infoTag = new s.v.t.d_2("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final s.v.t.d_2 _existingTag = s.v.t.d_2.a(_db, "Tag");
        if (! _infoTag.equals(_existingTag)) {
          return new l.b(false, "Tag(com.seldazo.stitchandshare.data.dataSource.database.entity.TagEntity).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // Reached only when all eight tables match.
        return new l.b(true, null);
      }

      @Override
      public void e(s.x.a.b _db) {
      }
    }, "aee5d38142b71d62848c16079a3537e4", "c76cd7c14c49a26f59ddc3a3e21ae98e");
    final Context context = configuration.b;
    final String name = configuration.c;
    // The context is checked only after the callback has been built, but before any helper is
    // made, so a missing context fails here with a clear message and nothing is opened.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The final false is passed to the helper configuration unchanged. Its meaning is defined by
    // s.x.a.c.b.
    final s.x.a.c.b _sqliteConfig = new s.x.a.c.b(context, name, _openCallback, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public s.v.i e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new s.v.i(this, _shadowTablesMap, _viewTables, "Chunk","ChunkStitcherResult","Credit","ExternalApp","Scroll","Screenshot","StitchedScreenshot","Tag");
  }

}
