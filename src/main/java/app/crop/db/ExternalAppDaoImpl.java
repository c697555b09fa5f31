package app.crop.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.cache.ExternalAppEntity;
import app.converter.DateConverter;

/**
 * Room DAO for ExternalApp rows keyed by applicationId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExternalAppDaoImpl extends ExternalAppDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<ExternalAppEntity> externalAppInsertionAdapter;

  public final DateConverter dateConverter = new DateConverter();

  public ExternalAppDaoImpl(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR REPLACE overwrites the row on a key conflict, so the usage count and last-used
    // time come entirely from the entity rather than being added to the stored values.
    this.externalAppInsertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `ExternalApp` (`applicationId`,`usageCount`,`lastUsed`) VALUES (?,?,?)";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, Object entity) {
        final ExternalAppEntity value = (ExternalAppEntity) entity;
        // A null applicationId is bound as NULL, not skipped.
        if (value.applicationId == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.applicationId);
        }
        stmt.f.bindLong(2, value.usageCount);
        // A null lastUsed stores NULL.
        final Long _tmp = dateConverter.toTimestamp(value.lastUsed);
        if (_tmp == null) {
          stmt.f.bindNull(3);
        } else {
          stmt.f.bindLong(3, _tmp);
        }
      }
    };
  }
}
