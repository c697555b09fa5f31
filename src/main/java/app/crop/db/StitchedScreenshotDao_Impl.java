/*
 * Reads and writes the StitchedScreenshot table and assembles screenshots together with their Tag
 * row and their Chunk rows. The constructor builds one insertion adapter and a set of shared
 * update and delete statements, which separate callable classes reach through the public fields;
 * the write methods hand those callables to CoroutinesRoom.execute. The observe methods return
 * Flows that re-run a query whenever a listed table changes. For relations they first collect keys
 * from the main rows, then fill them through loadTags and loadChunks inside the same transaction,
 * with the converter fields shared across every path.
 */
package app.crop.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import app.data.db.entity.StitchedScreenshotWithTag;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import app.cache.ChunkEntity;
import app.cache.StitchedScreenshotEntity;
import app.cache.TagEntity;
import app.converter.ChunkStateConverter;
import app.converter.CroppingConverter;
import app.converter.DateConverter;
import app.converter.ExpiryIntentionConverter;
import app.converter.FileConverter;
import app.converter.OpinionConverter;
import app.converter.PlaneConverter;
import app.converter.ReuploadRequestConverter;
import app.converter.TagStateConverter;
import app.data.db.entity.StitchedScreenshotWithTagAndChunks;

import com.seldazo.stitchandshare.domain.entity.ChunkState;
import com.seldazo.stitchandshare.domain.entity.Cropping;
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention;
import com.seldazo.stitchandshare.domain.entity.Opinion;
import com.seldazo.stitchandshare.domain.entity.Plane;
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest;
import com.seldazo.stitchandshare.domain.entity.TagState;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class StitchedScreenshotDao_Impl extends ChunkFlowDao {
  /**
   * Used by this class and by the callables it creates, which open and end their transactions
   * through this field.
   */
  public final RoomDatabase database;

  /**
   * Its bind order must match the column list in createQuery: placeholder n receives the nth
   * listed column, so adding a column means changing both together.
   */
  public final EntityInsertionAdapter<StitchedScreenshotEntity> insertionAdapter;

  /**
   * One converter instance per DAO, shared by the insertion adapter, the row readers and the
   * relation loaders.
   */
  public final DateConverter dateConverter = new DateConverter();

  public final PlaneConverter planeConverter = new PlaneConverter();

  public final CroppingConverter croppingConverter = new CroppingConverter();

  public final OpinionConverter opinionConverter = new OpinionConverter();

  public final TagStateConverter tagStateConverter = new TagStateConverter();

  public final ExpiryIntentionConverter expiryIntentionConverter = new ExpiryIntentionConverter();

  public final ReuploadRequestConverter reuploadRequestConverter = new ReuploadRequestConverter();

  public final FileConverter fileConverter = new FileConverter();

  public final ChunkStateConverter chunkStateConverter = new ChunkStateConverter();

  /**
   * Each shared statement holds one SQL text and is handed out through acquire and release by a
   * callable, such as UpdatePlaneCallable does with updatePlaneQuery.
   */
  public final SharedSQLiteStatement updatePlaneQuery;

  public final SharedSQLiteStatement updateCroppingQuery;

  public final SharedSQLiteStatement updateTagIdQuery;

  public final SharedSQLiteStatement updateCreditsSpentQuery;

  public final SharedSQLiteStatement updateTitleQuery;

  public final SharedSQLiteStatement updateDescriptionQuery;

  public final SharedSQLiteStatement deleteQuery;

  public final SharedSQLiteStatement deleteOrphanedQuery;

  public StitchedScreenshotDao_Impl(RoomDatabase __db) {
    super();
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<StitchedScreenshotEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate id, fail this statement
        // with an error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `StitchedScreenshot` (`id`,`tagId`,`creationDate`,`modificationDate`,`creditsSpentLocally`,`plane`,`cropping`,`title`,`description`,`opinion`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StitchedScreenshotEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.tagId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tagId);
        }
        final Long _tmp;
        // Dates pass through dateConverter first; whenever it returns null for a date, the column
        // gets NULL instead of a number.
        _tmp = dateConverter.toTimestamp(value.creationDate);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.toTimestamp(value.modificationDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Bound as a plain number with no null check, unlike the nullable columns around it.
        stmt.bindLong(5, value.creditsSpentLocally);
        final long _tmp_2;
        // Enums are stored by ordinal, with -1 for null; e.g. a plane at ordinal 0 is stored as 0,
        // so the declaration order of the enum is part of the stored format.
        _tmp_2 = value.plane != null ? value.plane.ordinal() : -1;
        stmt.bindLong(6, _tmp_2);
        final String _tmp_3;
        // Cropping is stored as the text croppingConverter produces; a null text binds NULL.
        _tmp_3 = croppingConverter.toText(value.cropping);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        final long _tmp_4;
        // Same ordinal-or-minus-one encoding as plane above.
        _tmp_4 = value.opinion != null ? value.opinion.ordinal() : -1;
        stmt.bindLong(10, _tmp_4);
      }
    };
    this.updatePlaneQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Each of these update statements takes the new value as placeholder 1 and the row id as
        // placeholder 2, and the callable binding it must keep that order.
        final String _query = "UPDATE StitchedScreenshot SET plane = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateCroppingQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE StitchedScreenshot SET cropping = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateTagIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE StitchedScreenshot SET tagId = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateCreditsSpentQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound; the column is set to the constant 1, so this statement can mark
        // credits as spent but never clear the flag.
        final String _query = "UPDATE StitchedScreenshot SET creditsSpentLocally = 1 WHERE id == ?";
        return _query;
      }
    };
    this.updateTitleQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE StitchedScreenshot SET title = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateDescriptionQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE StitchedScreenshot SET description = ? WHERE id == ?";
        return _query;
      }
    };
    this.deleteQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM StitchedScreenshot WHERE id == ?";
        return _query;
      }
    };
    this.deleteOrphanedQuery = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Deletes screenshots that have no Chunk rows and were created at or before the bound
        // cutoff. The inner query counts chunks per screenshot, and the LEFT JOIN leaves count
        // NULL for a screenshot with none. E.g. screenshot 5 with no chunks and an old date is
        // deleted, while screenshot 6 with two chunks is kept. A row whose creationDate is NULL is
        // also kept, because NULL <= ? is never true.
        final String _query = "DELETE FROM StitchedScreenshot WHERE id IN  (SELECT StitchedScreenshot.id FROM StitchedScreenshot LEFT JOIN (SELECT Chunk.stitchedScreenshotId, Count(Chunk.stitchedScreenshotId) as count FROM Chunk GROUP BY Chunk.stitchedScreenshotId) ON stitchedScreenshotId = StitchedScreenshot.id WHERE count IS NULL AND creationDate <= ?)";
        return _query;
      }
    };
  }

  @Override
  public Flow<StitchedScreenshotWithTagAndChunks> observeChunks(final long id) {
    // The query is acquired and bound once when the Flow is built; the callable below reruns the
    // same bound query on every emission.
    final String _sql = "SELECT * FROM StitchedScreenshot WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The flow reruns when Tag, Chunk or StitchedScreenshot changes, since the result mixes all
    // three; leaving a table out would let the emitted value go stale after writes to it.
    return CoroutinesRoom.createFlow(database, true, new String[]{"Tag", "Chunk", "StitchedScreenshot"}, new Callable<StitchedScreenshotWithTagAndChunks>() {
      @Override
      public StitchedScreenshotWithTagAndChunks call() {
        // The transaction keeps the screenshot rows and the tag and chunk lookups that follow on
        // one consistent view of the database.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
            final int _cursorIndexOfCreditsSpentLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "creditsSpentLocally");
            final int _cursorIndexOfPlane = CursorUtil.getColumnIndexOrThrow(_cursor, "plane");
            final int _cursorIndexOfCropping = CursorUtil.getColumnIndexOrThrow(_cursor, "cropping");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "opinion");
            // Keys are gathered first with null or empty values, so loadTags and loadChunks can
            // fill them with one query per batch instead of one per row.
            final ArrayMap<String, TagEntity> _collectionTag = new ArrayMap<>();
            final LongSparseArray<ArrayList<ChunkEntity>> _collectionChunk = new LongSparseArray<>(10);
            while (_cursor.moveToNext()) {
              // A NULL tagId adds no key, so a screenshot without a tag needs no Tag lookup.
              if (!_cursor.isNull(_cursorIndexOfTagId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfTagId);
                _collectionTag.put(_tmpKey, null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChunkEntity> _item = _collectionChunk.get(_tmpKey_1);
              if (_item == null) {
                _item = new ArrayList<ChunkEntity>();
                _collectionChunk.put(_tmpKey_1, _item);
              }
            }
            // Rewinds to before the first row after the key pass, so the reads below start from
            // the beginning.
            _cursor.moveToPosition(-1);
            // Both loaders must run before the result is built, because building reads the filled
            // map values and lists.
            loadTags(_collectionTag);
            loadChunks(_collectionChunk);
            final StitchedScreenshotWithTagAndChunks _result;
            // Only the first row becomes the result; with no matching row the flow emits null.
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTagId;
              _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
              }
              final Date _tmpCreationDate;
              _tmpCreationDate = dateConverter.fromTimestamp(_tmp);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModificationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
              }
              final Date _tmpModificationDate;
              _tmpModificationDate = dateConverter.fromTimestamp(_tmp_1);
              final int _tmpCreditsSpentLocally;
              _tmpCreditsSpentLocally = _cursor.getInt(_cursorIndexOfCreditsSpentLocally);
              final int _tmp_2;
              // Plane and opinion come back as the stored ints and are turned into enums by
              // planeConverter and opinionConverter.
              _tmp_2 = _cursor.getInt(_cursorIndexOfPlane);
              final Plane _tmpPlane;
              _tmpPlane = planeConverter.fromInt(_tmp_2);
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCropping);
              final Cropping _tmpCropping;
              _tmpCropping = croppingConverter.fromText(_tmp_3);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfOpinion);
              final Opinion _tmpOpinion;
              _tmpOpinion = opinionConverter.fromInt(_tmp_4);
              final TagEntity _tmpTagEntity_1;
              if (!_cursor.isNull(_cursorIndexOfTagId)) {
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfTagId);
                // Stays null when the tagId has no matching Tag row, because loadTags replaces
                // values only for ids it finds.
                _tmpTagEntity_1 = _collectionTag.get(_tmp_5);
              } else {
                _tmpTagEntity_1 = null;
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChunkEntity> _tmpChunksCollection = _collectionChunk.get(_tmpKey_2);
              // Falls back to an empty list, so the result's chunk list is never null.
              if (_tmpChunksCollection == null) {
                _tmpChunksCollection = new ArrayList<ChunkEntity>();
              }
              _result = new StitchedScreenshotWithTagAndChunks(_tmpId,_tmpTagId,_tmpCreationDate,_tmpModificationDate,_tmpCreditsSpentLocally,_tmpPlane,_tmpCropping,_tmpTitle,_tmpDescription,_tmpOpinion,_tmpTagEntity_1,_tmpChunksCollection);
            } else {
              _result = null;
            }
            // Reached only after the result is built; an exception above skips it, so
            // endTransaction ends the transaction without marking it successful.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The query is released only when this callable is garbage collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<StitchedScreenshotWithTagAndChunks> observeChunksByTag(final String tagId) {
    // Assembles the result the same way as observeChunks but selects by tag, so several
    // screenshots can match; tags and chunks for all of them are loaded, yet only the first row
    // becomes the result.
    final String _sql = "SELECT * FROM StitchedScreenshot WHERE tagId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tagId binds NULL, and tagId == NULL is never true in SQL, so that flow always emits
    // null.
    if (tagId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagId);
    }
    return CoroutinesRoom.createFlow(database, true, new String[]{"Tag", "Chunk", "StitchedScreenshot"}, new Callable<StitchedScreenshotWithTagAndChunks>() {
      @Override
      public StitchedScreenshotWithTagAndChunks call() {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
            final int _cursorIndexOfCreditsSpentLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "creditsSpentLocally");
            final int _cursorIndexOfPlane = CursorUtil.getColumnIndexOrThrow(_cursor, "plane");
            final int _cursorIndexOfCropping = CursorUtil.getColumnIndexOrThrow(_cursor, "cropping");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOpinion = CursorUtil.getColumnIndexOrThrow(_cursor, "opinion");
            final ArrayMap<String, TagEntity> _collectionTag = new ArrayMap<>();
            final LongSparseArray<ArrayList<ChunkEntity>> _collectionChunk = new LongSparseArray<>(10);
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTagId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfTagId);
                _collectionTag.put(_tmpKey, null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChunkEntity> _item = _collectionChunk.get(_tmpKey_1);
              if (_item == null) {
                _item = new ArrayList<ChunkEntity>();
                _collectionChunk.put(_tmpKey_1, _item);
              }
            }
            _cursor.moveToPosition(-1);
            loadTags(_collectionTag);
            loadChunks(_collectionChunk);
            final StitchedScreenshotWithTagAndChunks _result;
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTagId;
              _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
              }
              final Date _tmpCreationDate;
              _tmpCreationDate = dateConverter.fromTimestamp(_tmp);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModificationDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
              }
              final Date _tmpModificationDate;
              _tmpModificationDate = dateConverter.fromTimestamp(_tmp_1);
              final int _tmpCreditsSpentLocally;
              _tmpCreditsSpentLocally = _cursor.getInt(_cursorIndexOfCreditsSpentLocally);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPlane);
              final Plane _tmpPlane;
              _tmpPlane = planeConverter.fromInt(_tmp_2);
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCropping);
              final Cropping _tmpCropping;
              _tmpCropping = croppingConverter.fromText(_tmp_3);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfOpinion);
              final Opinion _tmpOpinion;
              _tmpOpinion = opinionConverter.fromInt(_tmp_4);
              final TagEntity _tmpTagEntity_1;
              if (!_cursor.isNull(_cursorIndexOfTagId)) {
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfTagId);
                _tmpTagEntity_1 = _collectionTag.get(_tmp_5);
              } else {
                _tmpTagEntity_1 = null;
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChunkEntity> _tmpChunksCollection = _collectionChunk.get(_tmpKey_2);
              if (_tmpChunksCollection == null) {
                _tmpChunksCollection = new ArrayList<ChunkEntity>();
              }
              _result = new StitchedScreenshotWithTagAndChunks(_tmpId,_tmpTagId,_tmpCreationDate,_tmpModificationDate,_tmpCreditsSpentLocally,_tmpPlane,_tmpCropping,_tmpTitle,_tmpDescription,_tmpOpinion,_tmpTagEntity_1,_tmpChunksCollection);
            } else {
              _result = null;
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // The query is released only when this callable is garbage collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public final void loadTags(final ArrayMap<String, TagEntity> _map) {
    final Set<String> _mapIndex = _map.keySet();
    // An empty key set returns at once without running a query.
    if (_mapIndex.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.size() > 999) {
      // The batch size keeps each query within SQLite's default cap of 999 bound parameters. E.g.
      // 2100 keys run as batches of 999, 999 and 102, each loaded recursively into a fresh map.
      ArrayMap<String, TagEntity> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _tmpIndex_1;
      _tmpIndex_1 = 0;
      while(_tmpIndex_1 < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex_1), null);
        _tmpIndex++;
        _tmpIndex_1++;
        if(_tmpIndex == 999) {
          loadTags(_tmpInnerMap);
          // Copies the loaded entities back into the caller's map; keys without a Tag row come
          // back as null and overwrite the same null.
          _map.putAll((Map<? extends String, ? extends TagEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadTags(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends TagEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The IN list gets one placeholder per key from appendPlaceholders, so a batch of 3 keys gives
    // IN (?,?,?).
    _stringBuilder.append("SELECT `id`,`url`,`state`,`uploadDate`,`isUpdating`,`expiryIntention`,`reuploadRequest` FROM `Tag` WHERE `id` IN (");
    final int _inputSize = _mapIndex.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, matching the placeholders one for one.
    for (String _item : _mapIndex) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex yields -1 for a missing column instead of throwing; without the id column
      // no row can be matched, so the method returns and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
      final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndex(_cursor, "uploadDate");
      final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndex(_cursor, "isUpdating");
      final int _cursorIndexOfExpiryIntention = CursorUtil.getColumnIndex(_cursor, "expiryIntention");
      final int _cursorIndexOfReuploadRequest = CursorUtil.getColumnIndex(_cursor, "reuploadRequest");
      while(_cursor.moveToNext()) {
        if(!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only rows for requested keys are stored, each replacing that key's null value.
          if (_map.containsKey(_tmpKey)) {
            final TagEntity _item_1;
            final String _tmpId;
            // A missing column falls back to null, or to false for isUpdating, rather than
            // failing.
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (_cursorIndexOfUrl == -1) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final TagState _tmpState;
            if (_cursorIndexOfState == -1) {
              _tmpState = null;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfState);
              _tmpState= tagStateConverter.fromInt(_tmp);
            }
            final Date _tmpUploadDate;
            if (_cursorIndexOfUploadDate == -1) {
              _tmpUploadDate = null;
            } else {
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUploadDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUploadDate);
              }
              _tmpUploadDate= dateConverter.fromTimestamp(_tmp_1);
            }
            final boolean _tmpIsUpdating;
            if (_cursorIndexOfIsUpdating == -1) {
              _tmpIsUpdating = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdating);
              // Any non-zero stored value counts as true; e.g. 1 and 2 both give true, and 0 gives
              // false.
              _tmpIsUpdating = _tmp_2 != 0;
            }
            final ExpiryIntention _tmpExpiryIntention;
            if (_cursorIndexOfExpiryIntention == -1) {
              _tmpExpiryIntention = null;
            } else {
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfExpiryIntention)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfExpiryIntention);
              }
              _tmpExpiryIntention= expiryIntentionConverter.fromLong(_tmp_3);
            }
            final ReuploadRequest.ShowReuploadRequest _tmpReuploadRequest;
            if (_cursorIndexOfReuploadRequest == -1) {
              _tmpReuploadRequest = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfReuploadRequest);
              _tmpReuploadRequest= reuploadRequestConverter.fromText(_tmp_4);
            }
            _item_1 = new TagEntity(_tmpId,_tmpUrl,_tmpState,_tmpUploadDate,_tmpIsUpdating,_tmpExpiryIntention,_tmpReuploadRequest);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills, in place, the chunk lists already stored in the map under each screenshot id; an empty
   * map returns at once without a query.
   */
  public final void loadChunks(final LongSparseArray<ArrayList<ChunkEntity>> _map) {
    if(_map.size() == 0) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ChunkEntity>> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _tmpIndex_1;
      _tmpIndex_1 = 0;
      while(_tmpIndex_1 < _map.size()) {
        // Each batch holds the outer map's own list objects, so chunks added by the recursive call
        // land in the caller's lists with no copy back, unlike loadTags.
        _tmpInnerMap.put(_map.keyAt(_tmpIndex_1), _map.valueAt(_tmpIndex_1));
        _tmpIndex++;
        _tmpIndex_1++;
        if(_tmpIndex == 999) {
          loadChunks(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadChunks(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `stitchedScreenshotId`,`position`,`file`,`chunkState` FROM `Chunk` WHERE `stitchedScreenshotId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
        long _item = _map.keyAt(i);
        _stmt.bindLong(_argIndex, _item);
        _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stitchedScreenshotId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStitchedScreenshotId = CursorUtil.getColumnIndex(_cursor, "stitchedScreenshotId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndex(_cursor, "file");
      final int _cursorIndexOfChunkState = CursorUtil.getColumnIndex(_cursor, "chunkState");
      // The query has no ORDER BY, so chunks are appended in the order SQLite returns them; each
      // ChunkEntity carries its position value.
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ChunkEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose screenshot id is not a key in this map are skipped.
        if (_tmpRelation != null) {
          final ChunkEntity _item_1;
          final long _tmpStitchedId;
          if (_cursorIndexOfStitchedScreenshotId == -1) {
            _tmpStitchedId = 0L;
          } else {
            _tmpStitchedId = _cursor.getLong(_cursorIndexOfStitchedScreenshotId);
          }
          final int _tmpPosition;
          if (_cursorIndexOfPosition == -1) {
            _tmpPosition = 0;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final java.io.File _tmpFile;
          if (_cursorIndexOfFile == -1) {
            _tmpFile = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFile);
            _tmpFile = fileConverter.toFile(_tmp);
          }
          final ChunkState _tmpChunkState;
          if (_cursorIndexOfChunkState == -1) {
            _tmpChunkState = null;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChunkState);
            // The stored int is used as an index into ChunkState.values(); e.g. 1 gives the second
            // constant, and a value outside the enum's range throws
            // ArrayIndexOutOfBoundsException, after which the finally block still closes the
            // cursor.
            _tmpChunkState = ChunkState.values()[_tmp_1];
          }
          _item_1 = new ChunkEntity(_tmpStitchedId,_tmpPosition,_tmpFile,_tmpChunkState);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Object insertScreenshot(final StitchedScreenshotEntity entity, final Continuation<? super Long> continuation) {
    // Each write method wraps one callable in CoroutinesRoom.execute with inTransaction true and
    // delivers its result through the continuation; the callable receives this DAO to reach the
    // database and the shared statements.
    return CoroutinesRoom.execute(database, true, new InsertScreenshotCallable(this, entity), continuation);
  }

  @Override
  public Object updatePlane(final Plane plane, final long id, final Continuation<? super Unit> continuation) {
    // UpdatePlaneCallable binds the plane and id into updatePlaneQuery.
    return CoroutinesRoom.execute(database, true, new UpdatePlaneCallable(this, plane, id), continuation);
  }

  @Override
  public Object saveCropping(final Cropping cropping, final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new SaveCropping(this, cropping, id), continuation);
  }

  @Override
  public Object setPathTimestamp(final String tagId, final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new SetPathTimestamp(this, tagId, id), continuation);
  }

  @Override
  public Object setFileTimestamp(final String title, final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new SetFileTimestampCallable(this, title, id), continuation);
  }

  @Override
  public Object deleteFile(final String description, final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new DeleteFileCallable(this, description, id), continuation);
  }

  @Override
  public Object deleteOlderThan(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new DeleteOlderThan(this, id), continuation);
  }

  @Override
  public Object deleteByStitchedId(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new DeleteByStitchedIdCallable(this, id), continuation);
  }

  @Override
  public Object insertCreationDate(final Date date, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new InsertCreationDateCallable(this, date), continuation);
  }

  @Override
  public Flow<List<StitchedScreenshotWithTag>> observeEntries() {
    // Newest creationDate first; the flow watches Tag and StitchedScreenshot but not Chunk, so a
    // change to chunks alone does not re-emit this list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StitchedScreenshot ORDER BY creationDate DESC", 0);
    return CoroutinesRoom.createFlow(database, true, new String[]{"Tag", "StitchedScreenshot"}, new QueryEntriesCallable(this, _statement));
  }

  @Override
  public Flow<Long> observeFirstId() {
    // ORDER BY id DESC LIMIT 1 picks the largest id, e.g. ids 3, 7 and 12 give 12; an empty table
    // gives no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM StitchedScreenshot ORDER BY id DESC LIMIT 1", 0);
    // inTransaction is false here: a single query on a single table, with no relation loading to
    // keep consistent.
    return CoroutinesRoom.createFlow(database, false, new String[]{"StitchedScreenshot"}, new QueryFirstStitchedIdCallable(this, _statement));
  }
}
