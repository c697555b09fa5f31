/*
 * Inserts one credit through the DAO's insertion adapter inside a transaction. The insert is
 * committed only if it returns without throwing; otherwise endTransaction in finally rolls it
 * back.
 */
package app.crop.db;

import app.cache.CreditEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class InsertCreditCallable implements Callable<Unit> {
  public final CreditDaoImpl dao;

  public final CreditEntity entity;

  public InsertCreditCallable(CreditDaoImpl dao, CreditEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Unit call() throws Exception {
    // The transaction must open before the adapter runs, so that the finally block has one to end.
    dao.db.beginTransaction();
    try {
      dao.creditInsertionAdapter.insert(entity);
      dao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.db.endTransaction();
    }
  }
}
