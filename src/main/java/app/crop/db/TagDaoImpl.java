/*
 * Reads and writes the Tag table for suspend callers. Writes go through CoroutinesRoom.execute
 * with the transaction flag set: inserts use an INSERT OR ABORT adapter, and updates use five
 * shared statements, one per column, each setting a column by id. Reads acquire a pooled query
 * here and hand it to a Callable that maps and releases it. The converters and shared statements
 * are public because the separate Callable classes reuse them. popInactiveFirstOrNull wraps the
 * inherited logic in a Room transaction.
 */
package app.crop.db;


import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.TagEntity;
import app.converter.DateConverter;
import app.converter.ExpiryIntentionConverter;
import app.converter.ReuploadRequestConverter;
import app.converter.TagStateConverter;

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention;
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest;
import com.seldazo.stitchandshare.domain.entity.TagState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDaoImpl extends TagDao {
  public final RoomDatabase db;

  // INSERT OR ABORT: a clash on a key or unique constraint makes the insert throw instead of
  // replacing the stored tag.
  public final EntityInsertionAdapter<TagEntity> tagInsertionAdapter;

  // The converters are shared with the Callable classes, so every read and write encodes values
  // the same way.
  public final TagStateConverter tagStateConverter = new TagStateConverter();

  public final DateConverter dateConverter = new DateConverter();

  public final ExpiryIntentionConverter expiryIntentionConverter = new ExpiryIntentionConverter();

  public final ReuploadRequestConverter reuploadRequestConverter = new ReuploadRequestConverter();

  // Each update statement binds the new value as argument 1 and the tag id as argument 2.
  public final SharedSQLiteStatement updateStateStatement;

  public final SharedSQLiteStatement updateUploadDateStatement;

  public final SharedSQLiteStatement updateExpiryIntentionStatement;

  public final SharedSQLiteStatement updateUpdatingStatement;

  public final SharedSQLiteStatement updateReuploadRequestStatement;

  public TagDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.tagInsertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Tag` (`id`,`url`,`state`,`uploadDate`,`isUpdating`,`expiryIntention`,`reuploadRequest`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object entity) {
        final TagEntity value = (TagEntity) entity;
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        // State is always bound as a number, with no null branch.
        final long _tmp = tagStateConverter.toInt(value.state);
        stmt.bindLong(3, _tmp);
        final Long _tmp_1 = dateConverter.toTimestamp(value.uploadDate);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // Stored as 1 or 0; readers treat any non-zero value as true.
        final int _tmp_2 = value.isUpdating ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final Long _tmp_3 = expiryIntentionConverter.toLong(value.expiryIntention);
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        // When the converter returns null, the column is stored as NULL.
        final String _tmp_4 = reuploadRequestConverter.toText(value.reuploadRequest);
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
      }
    };
    this.updateStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE Tag SET state = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateUploadDateStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE Tag SET uploadDate = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateExpiryIntentionStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE Tag SET expiryIntention = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateUpdatingStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE Tag SET isUpdating = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateReuploadRequestStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "UPDATE Tag SET reuploadRequest = ? WHERE id == ?";
        return _query;
      }
    };
  }

  @Override
  public Object countByState(final TagState state, final Continuation<? super Long> p1) {
    // count(*) always yields exactly one row, for example 3 when three tags have that state, or 0
    // when none do.
    final String _sql = "SELECT count(*) from Tag WHERE state == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tagStateConverter.toInt(state));
    // A read with no transaction. The anonymous Callable closes the cursor and releases the pooled
    // query itself.
    return CoroutinesRoom.execute(db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object updateState(final String id, final TagState state,
      final Continuation<? super Unit> p2) {
    // The Callable takes state before id, which matches the bind order of value first and id
    // second.
    return CoroutinesRoom.execute(db, true, new UpdateTagStateCallable(this, state, id), p2);
  }

  @Override
  public Object setExpiryIntention(final String id, final ExpiryIntention expiryIntention,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateExpiryIntentionStatement.acquire();
        int _argIndex = 1;
        // A null result from the converter binds NULL, which clears the column for that tag.
        final Long _tmp = expiryIntentionConverter.toLong(expiryIntention);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // A null id binds NULL; id == NULL is never true, so no row changes.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        // Binding precedes the transaction. If the update throws, the commit is skipped and
        // endTransaction rolls it back.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Returns the shared statement even when the update fails.
          updateExpiryIntentionStatement.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object setReuploadRequest(final String id,
      final ReuploadRequest.ShowReuploadRequest reuploadRequest,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(db, true, new UpdateReuploadRequestCallable(this, reuploadRequest, id), p2);
  }

  @Override
  public Object popInactiveFirstOrNull(final Continuation<? super TagEntity> p0) {
    // The read and the update of the inherited method run in one transaction.
    return RoomDatabaseKt.withTransaction(db, (continuation) -> TagDaoImpl.super.popInactiveFirstOrNull(continuation), p0);
  }

  @Override
  public Object getFirstByState(final TagState state, final Continuation<? super TagEntity> p1) {
    // With LIMIT 1 and no ORDER BY, the matching row returned is whichever SQLite yields first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Tag WHERE state == ? LIMIT 1", 1);
    _statement.bindLong(1, tagStateConverter.toInt(state));
    return CoroutinesRoom.execute(db, false, new GetTagCallable(this, _statement), p1);
  }

  @Override
  public Object getTagById(final String id, final Continuation<? super TagEntity> p1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Tag WHERE id == ?", 1);
    _statement.bindString(1, id);
    // Resumes with null when no tag has that id.
    return CoroutinesRoom.execute(db, false, new GetTagFromQueryCallable(this, _statement), p1);
  }

  @Override
  public Object insertTag(final TagEntity tag, final Continuation<? super Unit> p1) {
    // Uses INSERT OR ABORT, so inserting a tag that clashes on a constraint fails the call.
    return CoroutinesRoom.execute(db, true, new InsertTagCallable(this, tag), p1);
  }

  @Override
  public Object updateUpdating(final String id, final boolean isUpdating, final Continuation<? super Unit> p2) {
    // The value comes before the id here as well, matching UpdateUpdatingCallable's bind order.
    return CoroutinesRoom.execute(db, true, new UpdateUpdatingCallable(this, isUpdating, id), p2);
  }

  @Override
  public Object updateUploadDate(final String tagId, final java.util.Date date, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(db, true, new UpdateUploadDateCallable(this, date, tagId), p2);
  }
}
