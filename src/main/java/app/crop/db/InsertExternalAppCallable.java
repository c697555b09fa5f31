/*
 * Writes one external-app usage record through the DAO's INSERT OR REPLACE adapter, inside a
 * transaction. The write commits only when the insert returns normally; otherwise endTransaction
 * rolls it back.
 */
package app.crop.db;

import app.cache.ExternalAppEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class InsertExternalAppCallable implements Callable<Unit> {
  public final ExternalAppDaoImpl dao;

  public final ExternalAppEntity entity;

  public InsertExternalAppCallable(ExternalAppDaoImpl dao, ExternalAppEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Unit call() throws Exception {
    dao.db.beginTransaction();
    try {
      dao.externalAppInsertionAdapter.insert(entity);
      dao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.db.endTransaction();
    }
  }
}
