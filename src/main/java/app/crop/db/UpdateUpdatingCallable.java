package app.crop.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Sets the isUpdating flag of one tag by id through the DAO's shared update statement, inside a
 * transaction. The statement is released in finally after the transaction ends.
 */
@SuppressWarnings("unchecked")
public class UpdateUpdatingCallable implements Callable<Unit> {
  public final TagDaoImpl tagDao;

  public final boolean value;

  public final String id;

  public UpdateUpdatingCallable(TagDaoImpl tagDao, boolean value, String id) {
    this.tagDao = tagDao;
    this.value = value;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = tagDao.updateUpdatingStatement.acquire();
    int _argIndex = 1;
    // Stored as 1 for true and 0 for false; the readers map any non-zero value back to true.
    final int _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL and matches no row.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // A throw from the update skips the commit and rolls back.
    tagDao.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      tagDao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      tagDao.db.endTransaction();
      tagDao.updateUpdatingStatement.release(_stmt);
    }
  }
}
