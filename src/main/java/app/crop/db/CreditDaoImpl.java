package app.crop.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.cache.CreditEntity;
import app.converter.DateConverter;
import app.converter.ExpiryIntentionConverter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

/**
 * Room DAO for the Credit table. Inserts replace conflicting rows, and two delete statements prune
 * credits by tag or by age.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CreditDaoImpl extends CreditDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<CreditEntity> creditInsertionAdapter;

  public final ExpiryIntentionConverter expiryIntentionConverter = new ExpiryIntentionConverter();

  public final DateConverter dateConverter = new DateConverter();

  public final SharedSQLiteStatement deleteOldCreditsStatement;

  public final SharedSQLiteStatement deleteCreditsByTagStatement;

  public CreditDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.creditInsertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String b() {
        // an id of 0 is stored as NULL so that SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `Credit` (`tagId`,`expiryIntention`,`requiredCredits`,`id`,`creationDate`) VALUES (?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, Object entity) {
        final CreditEntity value = (CreditEntity) entity;
        // Binding positions follow the column order in the INSERT text, with id at position 4 even
        // though it is listed fourth.
        if (value.tagId == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.tagId);
        }
        final Long _tmp = expiryIntentionConverter.toLong(value.expiryIntention);
        if (_tmp == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindLong(2, _tmp);
        }
        stmt.f.bindLong(3, value.requiredCredits);
        // An id of 0 turns into NULL through nullif in the SQL, so new credits get a generated row
        // id; any other id replaces the row that has it.
        stmt.f.bindLong(4, value.id);
        final Long _tmp_1 = dateConverter.toTimestamp(value.creationDate);
        if (_tmp_1 == null) {
          stmt.f.bindNull(5);
        } else {
          stmt.f.bindLong(5, _tmp_1);
        }
      }
    };
    this.deleteOldCreditsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        // Only credits with no tag are pruned, and the comparison includes the boundary date
        // itself; tagged credits are removed by tag instead.
        final String _query = "DELETE FROM Credit WHERE tagId IS NULL AND creationDate <= ?";
        return _query;
      }
    };
    this.deleteCreditsByTagStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM Credit WHERE tagId == ?";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final String tagId, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.b(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final FrameworkSQLiteStatement _stmt = deleteCreditsByTagStatement.a();
        int _argIndex = 1;
        // A null tagId matches no row, so this does not delete the untagged credits.
        if (tagId == null) {
          _stmt.f.bindNull(_argIndex);
        } else {
          _stmt.f.bindString(_argIndex, tagId);
        }
        // The delete commits only when the success mark is reached.
        db.c();
        try {
          _stmt.b();
          db.l();
          return Unit.INSTANCE;
        } finally {
          db.g();
          deleteCreditsByTagStatement.c(_stmt);
        }
      }
    }, p2);
  }
}
