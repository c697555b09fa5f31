/*
 * Stores credit rows in the Credit table and reads them back for suspend callers. Each public
 * method wraps its work in a Callable and passes it, with the caller's Continuation, to
 * CoroutinesRoom.execute, which runs it away from the calling thread. Writes pass true and reads
 * pass false for the transaction flag. The converters and the two shared delete statements are
 * public so that the Callable classes in this package can reach them. Each read query is acquired
 * here and then released by the Callable that consumes it, so a query object serves exactly one
 * call.
 */
package app.crop.db;

import androidx.room.RoomSQLiteQuery;
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.CreditEntity;
import app.converter.DateConverter;
import app.converter.ExpiryIntentionConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CreditDaoImpl extends CreditDao {
  public final RoomDatabase db;

  // INSERT OR REPLACE means a row that clashes on a key or unique constraint is deleted and the
  // new one written, rather than the insert failing.
  public final EntityInsertionAdapter<CreditEntity> creditInsertionAdapter;

  public final ExpiryIntentionConverter expiryIntentionConverter = new ExpiryIntentionConverter();

  public final DateConverter dateConverter = new DateConverter();

  // Compiled once and reused across calls. Every acquire must be matched by a release, which is
  // why each user releases in a finally block.
  public final SharedSQLiteStatement deleteOldCreditsStatement;

  public final SharedSQLiteStatement deleteCreditsByTagStatement;

  public CreditDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.creditInsertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // an id of 0 is stored as NULL so that SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `Credit` (`tagId`,`expiryIntention`,`requiredCredits`,`id`,`creationDate`) VALUES (?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object entity) {
        final CreditEntity value = (CreditEntity) entity;
        // A null tagId is stored as SQL NULL, which is the marker that getWithoutTag and
        // deleteCreditsBefore select on.
        if (value.tagId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tagId);
        }
        final Long _tmp = expiryIntentionConverter.toLong(value.expiryIntention);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.requiredCredits);
        // Any non-zero id addresses that exact row, so inserting an entity whose id already exists
        // replaces the stored credit.
        stmt.bindLong(4, value.id);
        final Long _tmp_1 = dateConverter.toTimestamp(value.creationDate);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.deleteOldCreditsStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM Credit WHERE tagId IS NULL AND creationDate <= ?";
        return _query;
      }
    };
    this.deleteCreditsByTagStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM Credit WHERE tagId == ?";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final String tagId, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteCreditsByTagStatement.acquire();
        int _argIndex = 1;
        // A null tagId binds NULL, and tagId == NULL is never true in SQLite, so that call deletes
        // nothing. Untagged rows are removed only through deleteCreditsBefore.
        if (tagId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tagId);
        }
        // Binding happens before the transaction opens. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Runs even on failure, returning the shared statement for the next caller.
          deleteCreditsByTagStatement.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object getWithoutTag(final ExpiryIntention expiryIntention, final Continuation<? super CreditEntity> p1) {
    // The query is pooled. GetCreditCallable releases it after reading, so this object must not be
    // handed to a second execute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Credit WHERE tagId IS NULL AND expiryIntention  == ?", 1);
    // If the converter yields null, NULL is bound. The equality then matches no row and the call
    // resumes with null.
    final Long _tmp = expiryIntentionConverter.toLong(expiryIntention);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    // Read without a transaction; the Callable maps only the first matching row, or returns null.
    return CoroutinesRoom.execute(db, false, new GetCreditCallable(this, _statement), p1);
  }

  @Override
  public Object getByTag(final String tagId, final ExpiryIntention expiryIntention, final Continuation<? super CreditEntity> p2) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Credit WHERE tagId == ? AND expiryIntention  == ?", 2);
    _statement.bindString(1, tagId);
    final Long _tmp = expiryIntentionConverter.toLong(expiryIntention);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp);
    }
    // If several credits share the tag and intention, only the first row returned by SQLite is
    // mapped.
    return CoroutinesRoom.execute(db, false, new GetCreditFromQueryCallable(this, _statement), p2);
  }

  @Override
  public Object insert(final CreditEntity credit, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(db, true, new InsertCreditCallable(this, credit), p1);
  }

  @Override
  public Object deleteCreditsBefore(final java.util.Date date, final Continuation<? super Unit> p1) {
    // Removes only untagged credits created at or before date; tagged credits are left alone.
    return CoroutinesRoom.execute(db, true, new DeleteCreditsBeforeCallable(this, date), p1);
  }
}
