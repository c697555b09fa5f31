/*
 * Records per-application usage in the ExternalApp table. insert writes one entity through
 * InsertExternalAppCallable inside a transaction. get and getApplicationUsages each build a pooled
 * read query here and pass it to a loader Callable, which runs without a transaction. The date
 * converter is public so the Callables in this package can share it.
 */
package app.crop.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.ExternalAppEntity;
import app.converter.DateConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExternalAppDaoImpl extends ExternalAppDao {
  public final RoomDatabase db;

  // INSERT OR REPLACE with no generated key: writing an entity that clashes on a key or unique
  // constraint overwrites the earlier row's usageCount and lastUsed instead of failing.
  public final EntityInsertionAdapter<ExternalAppEntity> externalAppInsertionAdapter;

  public final DateConverter dateConverter = new DateConverter();

  public ExternalAppDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.externalAppInsertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ExternalApp` (`applicationId`,`usageCount`,`lastUsed`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object entity) {
        final ExternalAppEntity value = (ExternalAppEntity) entity;
        // A null applicationId is stored as NULL.
        if (value.applicationId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.applicationId);
        }
        stmt.bindLong(2, value.usageCount);
        // A null lastUsed, or a null result from the converter, leaves the column NULL.
        final Long _tmp = dateConverter.toTimestamp(value.lastUsed);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
  }

  @Override
  public Object insert(final ExternalAppEntity value, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(db, true, new InsertExternalAppCallable(this, value), p1);
  }

  @Override
  public Object get(final String applicationId, final Continuation<? super ExternalAppEntity> p1) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExternalApp WHERE applicationId == ?", 1);
    // A null applicationId binds NULL. applicationId == NULL is never true, so no row is found.
    if (applicationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, applicationId);
    }
    return CoroutinesRoom.execute(db, false, new ApplicationUsageLoader(this, _statement), p1);
  }

  @Override
  public Object getApplicationUsages(final Continuation<? super List<ExternalAppEntity>> p0) {
    // Zero bind arguments: the query reads every row, and an empty table is a valid outcome.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExternalApp", 0);
    return CoroutinesRoom.execute(db, false, new ApplicationUsageListLoader(this, _statement), p0);
  }
}
