/*
 * Deletes untagged credits whose creationDate is at or before a given date, using the DAO's shared
 * delete statement inside one transaction.
 */
package app.crop.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class DeleteCreditsBeforeCallable implements Callable<Unit> {
  public final CreditDaoImpl dao;

  public final Date date;

  public DeleteCreditsBeforeCallable(CreditDaoImpl dao, Date date) {
    this.dao = dao;
    this.date = date;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.deleteOldCreditsStatement.acquire();
    int _argIndex = 1;
    // A null timestamp binds NULL. Since creationDate <= NULL is never true, nothing is deleted.
    final Long _tmp = dao.dateConverter.toTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    dao.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.db.endTransaction();
      // Released after the transaction ends, including when the delete throws.
      dao.deleteOldCreditsStatement.release(_stmt);
    }
  }
}
