package app.crop.db;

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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps StitchedScreenshot rows to entities and loads their Tag and Chunk relations in bulk, using
 * one converter instance of each kind per DAO.
 */
@SuppressWarnings("unchecked")
public final class StitchedScreenshotDao_Impl extends StitchedScreenshotDao {
  public final s.v.k database;

  public final s.v.e<StitchedScreenshotEntity> insertionAdapter;

  public final DateConverter dateConverter = new DateConverter();

  public final PlaneConverter planeConverter = new PlaneConverter();

  public final CroppingConverter croppingConverter = new CroppingConverter();

  public final OpinionConverter opinionConverter = new OpinionConverter();

  public final TagStateConverter tagStateConverter = new TagStateConverter();

  public final ExpiryIntentionConverter expiryIntentionConverter = new ExpiryIntentionConverter();

  public final ReuploadRequestConverter reuploadRequestConverter = new ReuploadRequestConverter();

  public final FileConverter fileConverter = new FileConverter();

  public final ChunkStateConverter chunkStateConverter = new ChunkStateConverter();

  public final s.v.p_2 updatePlaneQuery;

  public final s.v.p_2 updateCroppingQuery;

  public final s.v.p_2 updateTagIdQuery;

  public final s.v.p_2 updateCreditsSpentQuery;

  public final s.v.p_2 updateTitleQuery;

  public final s.v.p_2 updateDescriptionQuery;

  public final s.v.p_2 deleteQuery;

  public final s.v.p_2 deleteOrphanedQuery;

  public StitchedScreenshotDao_Impl(s.v.k __db) {
    super();
    this.database = __db;
    this.insertionAdapter = new s.v.e<StitchedScreenshotEntity>(__db) {
      @Override
      public String b() {
        // With OR ABORT, a conflicting insert fails and does not replace an existing row.
        return "INSERT OR ABORT INTO `StitchedScreenshot` (`id`,`tagId`,`creationDate`,`modificationDate`,`creditsSpentLocally`,`plane`,`cropping`,`title`,`description`,`opinion`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(s.x.a.f.f stmt, StitchedScreenshotEntity value) {
        // A null id binds NULL, which leaves SQLite to assign the row id.
        if (value.id == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindLong(1, value.id);
        }
        if (value.tagId == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.tagId);
        }
        final Long _tmp;
        _tmp = dateConverter.toTimestamp(value.creationDate);
        if (_tmp == null) {
          stmt.f.bindNull(3);
        } else {
          stmt.f.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = dateConverter.toTimestamp(value.modificationDate);
        if (_tmp_1 == null) {
          stmt.f.bindNull(4);
        } else {
          stmt.f.bindLong(4, _tmp_1);
        }
        stmt.f.bindLong(5, value.creditsSpentLocally);
        final long _tmp_2;
        // A null plane is stored as -1 rather than NULL, so the column always holds an integer; on
        // the way back in, -1 is passed to planeConverter.fromInt.
        _tmp_2 = value.plane != null ? value.plane.ordinal() : -1;
        stmt.f.bindLong(6, _tmp_2);
        final String _tmp_3;
        _tmp_3 = croppingConverter.toText(value.cropping);
        if (_tmp_3 == null) {
          stmt.f.bindNull(7);
        } else {
          stmt.f.bindString(7, _tmp_3);
        }
        if (value.title == null) {
          stmt.f.bindNull(8);
        } else {
          stmt.f.bindString(8, value.title);
        }
        if (value.description == null) {
          stmt.f.bindNull(9);
        } else {
          stmt.f.bindString(9, value.description);
        }
        final long _tmp_4;
        // A null opinion is stored as -1 in the same way as plane.
        _tmp_4 = value.opinion != null ? value.opinion.ordinal() : -1;
        stmt.f.bindLong(10, _tmp_4);
      }
    };
    this.updatePlaneQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE StitchedScreenshot SET plane = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateCroppingQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE StitchedScreenshot SET cropping = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateTagIdQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE StitchedScreenshot SET tagId = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateCreditsSpentQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        // This sets the flag to the constant 1 and takes only the id parameter.
        final String _query = "UPDATE StitchedScreenshot SET creditsSpentLocally = 1 WHERE id == ?";
        return _query;
      }
    };
    this.updateTitleQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE StitchedScreenshot SET title = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateDescriptionQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        final String _query = "UPDATE StitchedScreenshot SET description = ? WHERE id == ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.deleteQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM StitchedScreenshot WHERE id == ?";
        return _query;
      }
    };
    this.deleteOrphanedQuery = new s.v.p_2(__db) {
      @Override
      public String b() {
        // Deletes screenshots that have no Chunk rows and were created at or before the given
        // timestamp. The left join gives count NULL exactly when no chunk references the id.
        final String _query = "DELETE FROM StitchedScreenshot WHERE id IN  (SELECT StitchedScreenshot.id FROM StitchedScreenshot LEFT JOIN (SELECT Chunk.stitchedScreenshotId, Count(Chunk.stitchedScreenshotId) as count FROM Chunk GROUP BY Chunk.stitchedScreenshotId) ON stitchedScreenshotId = StitchedScreenshot.id WHERE count IS NULL AND creationDate <= ?)";
        return _query;
      }
    };
  }

  @Override
  public p.a.k2.c<StitchedScreenshotWithTagAndChunks> observeChunks(final long id) {
    final String _sql = "SELECT * FROM StitchedScreenshot WHERE id == ?";
    final s.v.m _statement = s.v.m.d(_sql, 1);
    int _argIndex = 1;
    _statement.e(_argIndex, id);
    return s.v.c.a(database, true, new String[]{"Tag", "Chunk", "StitchedScreenshot"}, new Callable<StitchedScreenshotWithTagAndChunks>() {
      @Override
      public StitchedScreenshotWithTagAndChunks call() {
        // The main query and the two relation loads run in one transaction, so the tag and chunks
        // match the screenshot row.
        database.c();
        try {
          final Cursor _cursor = s.v.t.b.b(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = s.b.k.t_2.i0(_cursor, "id");
            final int _cursorIndexOfTagId = s.b.k.t_2.i0(_cursor, "tagId");
            final int _cursorIndexOfCreationDate = s.b.k.t_2.i0(_cursor, "creationDate");
            final int _cursorIndexOfModificationDate = s.b.k.t_2.i0(_cursor, "modificationDate");
            final int _cursorIndexOfCreditsSpentLocally = s.b.k.t_2.i0(_cursor, "creditsSpentLocally");
            final int _cursorIndexOfPlane = s.b.k.t_2.i0(_cursor, "plane");
            final int _cursorIndexOfCropping = s.b.k.t_2.i0(_cursor, "cropping");
            final int _cursorIndexOfTitle = s.b.k.t_2.i0(_cursor, "title");
            final int _cursorIndexOfDescription = s.b.k.t_2.i0(_cursor, "description");
            final int _cursorIndexOfOpinion = s.b.k.t_2.i0(_cursor, "opinion");
            final s.e.a<String, TagEntity> _collectionTag = new s.e.a<>();
            final s.e.e<ArrayList<ChunkEntity>> _collectionChunk = new s.e.e<>(10);
            // The first pass only collects keys: non-null tag ids and screenshot ids, each with an
            // empty chunk list ready to be filled.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTagId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfTagId);
                _collectionTag.put(_tmpKey, null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChunkEntity> _item = _collectionChunk.f(_tmpKey_1);
              if (_item == null) {
                _item = new ArrayList<ChunkEntity>();
                _collectionChunk.i(_tmpKey_1, _item);
              }
            }
            // The cursor is rewound so the second pass can read the row again after the relations
            // have been loaded.
            _cursor.moveToPosition(-1);
            loadTags(_collectionTag);
            loadChunks(_collectionChunk);
            final StitchedScreenshotWithTagAndChunks _result;
            // Only the first row becomes the result; if there is no matching row, null is emitted.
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
                // This can be null if no Tag row exists for a non-null tagId.
                _tmpTagEntity_1 = _collectionTag.get(_tmp_5);
              } else {
                _tmpTagEntity_1 = null;
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChunkEntity> _tmpChunksCollection = _collectionChunk.f(_tmpKey_2);
              // A screenshot with no chunks still gets an empty list, never null.
              if (_tmpChunksCollection == null) {
                _tmpChunksCollection = new ArrayList<ChunkEntity>();
              }
              _result = new StitchedScreenshotWithTagAndChunks(_tmpId,_tmpTagId,_tmpCreationDate,_tmpModificationDate,_tmpCreditsSpentLocally,_tmpPlane,_tmpCropping,_tmpTitle,_tmpDescription,_tmpOpinion,_tmpTagEntity_1,_tmpChunksCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful only after the result is built; an exception
            // makes the finally block end it without success.
            database.l();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.g();
        }
      }

      // The query is released only when this callable is garbage collected
      @Override
      public void finalize() {
        _statement.k();
      }
    });
  }

  @Override
  public p.a.k2.c<StitchedScreenshotWithTagAndChunks> observeChunksByTag(final String tagId) {
    final String _sql = "SELECT * FROM StitchedScreenshot WHERE tagId == ?";
    final s.v.m _statement = s.v.m.d(_sql, 1);
    int _argIndex = 1;
    if (tagId == null) {
      _statement.f(_argIndex);
    } else {
      _statement.g(_argIndex, tagId);
    }
    return s.v.c.a(database, true, new String[]{"Tag", "Chunk", "StitchedScreenshot"}, new Callable<StitchedScreenshotWithTagAndChunks>() {
      @Override
      public StitchedScreenshotWithTagAndChunks call() {
        database.c();
        try {
          final Cursor _cursor = s.v.t.b.b(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = s.b.k.t_2.i0(_cursor, "id");
            final int _cursorIndexOfTagId = s.b.k.t_2.i0(_cursor, "tagId");
            final int _cursorIndexOfCreationDate = s.b.k.t_2.i0(_cursor, "creationDate");
            final int _cursorIndexOfModificationDate = s.b.k.t_2.i0(_cursor, "modificationDate");
            final int _cursorIndexOfCreditsSpentLocally = s.b.k.t_2.i0(_cursor, "creditsSpentLocally");
            final int _cursorIndexOfPlane = s.b.k.t_2.i0(_cursor, "plane");
            final int _cursorIndexOfCropping = s.b.k.t_2.i0(_cursor, "cropping");
            final int _cursorIndexOfTitle = s.b.k.t_2.i0(_cursor, "title");
            final int _cursorIndexOfDescription = s.b.k.t_2.i0(_cursor, "description");
            final int _cursorIndexOfOpinion = s.b.k.t_2.i0(_cursor, "opinion");
            final s.e.a<String, TagEntity> _collectionTag = new s.e.a<>();
            final s.e.e<ArrayList<ChunkEntity>> _collectionChunk = new s.e.e<>(10);
            // The first pass collects the relation keys for all matching rows, even though only
            // the first row is returned.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTagId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfTagId);
                _collectionTag.put(_tmpKey, null);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ChunkEntity> _item = _collectionChunk.f(_tmpKey_1);
              if (_item == null) {
                _item = new ArrayList<ChunkEntity>();
                _collectionChunk.i(_tmpKey_1, _item);
              }
            }
            // The cursor is rewound for the second pass after the relations have been filled.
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
              ArrayList<ChunkEntity> _tmpChunksCollection = _collectionChunk.f(_tmpKey_2);
              if (_tmpChunksCollection == null) {
                _tmpChunksCollection = new ArrayList<ChunkEntity>();
              }
              _result = new StitchedScreenshotWithTagAndChunks(_tmpId,_tmpTagId,_tmpCreationDate,_tmpModificationDate,_tmpCreditsSpentLocally,_tmpPlane,_tmpCropping,_tmpTitle,_tmpDescription,_tmpOpinion,_tmpTagEntity_1,_tmpChunksCollection);
            } else {
              _result = null;
            }
            database.l();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.g();
        }
      }

      // The query is released only when this callable is garbage collected
      @Override
      public void finalize() {
        _statement.k();
      }
    });
  }

  /**
   * Fills the values of the given map in place, keyed by tag id. Keys with no matching Tag row
   * keep a null value.
   */
  public final void loadTags(final s.e.a<String, TagEntity> _map) {
    final Set<String> _mapIndex = _map.keySet();
    if (_mapIndex.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.h > 999) {
      // Each batch is loaded into a temporary map and then merged back into the caller's map. For
      // example, 2500 keys make calls of 999, 999 and 502 keys.
      s.e.a<String, TagEntity> _tmpInnerMap = new s.e.a<>(999);
      int _tmpIndex = 0;
      int _tmpIndex_1;
      _tmpIndex_1 = 0;
      while(_tmpIndex_1 < _map.h) {
        _tmpInnerMap.put(_map.h(_tmpIndex_1), null);
        _tmpIndex++;
        _tmpIndex_1++;
        if(_tmpIndex == 999) {
          loadTags(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends TagEntity>) _tmpInnerMap);
          _tmpInnerMap = new s.e.a<>(999);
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
    _stringBuilder.append("SELECT `id`,`url`,`state`,`uploadDate`,`isUpdating`,`expiryIntention`,`reuploadRequest` FROM `Tag` WHERE `id` IN (");
    final int _inputSize = _mapIndex.size();
    s.v.t.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final s.v.m _stmt = s.v.m.d(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapIndex) {
      if (_item == null) {
        _stmt.f(_argIndex);
      } else {
        _stmt.g(_argIndex, _item);
      }
      _argIndex++;
    }
    // The IN list binds one parameter for each key, which is why batches hold at most 999 keys.
    final Cursor _cursor = s.v.t.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = s.b.k.t_2.h0(_cursor, "id");
      // If the id column is missing from the result, nothing can be matched, so all values stay
      // null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = s.b.k.t_2.h0(_cursor, "id");
      final int _cursorIndexOfUrl = s.b.k.t_2.h0(_cursor, "url");
      final int _cursorIndexOfState = s.b.k.t_2.h0(_cursor, "state");
      final int _cursorIndexOfUploadDate = s.b.k.t_2.h0(_cursor, "uploadDate");
      final int _cursorIndexOfIsUpdating = s.b.k.t_2.h0(_cursor, "isUpdating");
      final int _cursorIndexOfExpiryIntention = s.b.k.t_2.h0(_cursor, "expiryIntention");
      final int _cursorIndexOfReuploadRequest = s.b.k.t_2.h0(_cursor, "reuploadRequest");
      while(_cursor.moveToNext()) {
        if(!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows whose id is not one of the requested keys are skipped.
          if (_map.containsKey(_tmpKey)) {
            final TagEntity _item_1;
            final String _tmpId;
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
   * Appends chunks to the lists already stored in the map for each screenshot id. The lists are
   * filled in place, so nothing needs to be merged back.
   */
  public final void loadChunks(final s.e.e<ArrayList<ChunkEntity>> _map) {
    if(_map.j() == 0) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.j() > 999) {
      s.e.e<ArrayList<ChunkEntity>> _tmpInnerMap = new s.e.e<>(999);
      int _tmpIndex = 0;
      int _tmpIndex_1;
      _tmpIndex_1 = 0;
      while(_tmpIndex_1 < _map.j()) {
        // The inner map shares the same list objects as the outer map, so chunks added during a
        // batch appear in the caller's lists.
        _tmpInnerMap.i(_map.h(_tmpIndex_1), _map.k(_tmpIndex_1));
        _tmpIndex++;
        _tmpIndex_1++;
        if(_tmpIndex == 999) {
          loadChunks(_tmpInnerMap);
          _tmpInnerMap = new s.e.e<>(999);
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
    final int _inputSize = _map.j();
    s.v.t.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final s.v.m _stmt = s.v.m.d(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map index order; their order does not matter for the IN filter.
    for (int i = 0; i < _map.j(); i++) {
        long _item = _map.h(i);
        _stmt.e(_argIndex, _item);
        _argIndex ++;
    }
    final Cursor _cursor = s.v.t.b.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = s.b.k.t_2.h0(_cursor, "stitchedScreenshotId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStitchedScreenshotId = s.b.k.t_2.h0(_cursor, "stitchedScreenshotId");
      final int _cursorIndexOfPosition = s.b.k.t_2.h0(_cursor, "position");
      final int _cursorIndexOfFile = s.b.k.t_2.h0(_cursor, "file");
      final int _cursorIndexOfChunkState = s.b.k.t_2.h0(_cursor, "chunkState");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Chunks whose screenshot id is not in this batch are skipped.
        final ArrayList<ChunkEntity> _tmpRelation = _map.f(_tmpKey);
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
            // The stored integer is used directly as an ordinal, so a value outside the ChunkState
            // range throws ArrayIndexOutOfBoundsException.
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
}
