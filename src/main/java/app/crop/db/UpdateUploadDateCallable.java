/*
 * Sets the uploadDate of one tag by id, storing the converter's timestamp. It binds the DAO's
 * shared update statement, runs it in a transaction, and releases the statement in finally once
 * the transaction has ended.
 */
package app.crop.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class UpdateUploadDateCallable implements Callable<Unit> {
  public final TagDaoImpl tagDao;

  public final Date date;

  public final String id;

  public UpdateUploadDateCallable(TagDaoImpl tagDao, Date date, String id) {
    this.tagDao = tagDao;
    this.date = date;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = tagDao.updateUploadDateStatement.acquire();
    int _argIndex = 1;
    // A null date, or a null timestamp from the converter, binds NULL, which clears the column.
    final Long _tmp = tagDao.dateConverter.toTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null id binds NULL; id == NULL is never true, so nothing changes.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Commits only if executeUpdateDelete returns normally; otherwise endTransaction rolls back.
    tagDao.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      tagDao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      tagDao.db.endTransaction();
      tagDao.updateUploadDateStatement.release(_stmt);
    }
  }
}
