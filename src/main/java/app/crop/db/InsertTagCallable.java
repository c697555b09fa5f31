/*
 * Inserts one tag inside a transaction through the DAO's INSERT OR ABORT adapter. A constraint
 * clash makes insert throw, so setTransactionSuccessful is skipped, the change rolls back and the
 * exception reaches the suspended caller.
 */
package app.crop.db;

import app.cache.TagEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class InsertTagCallable implements Callable<Unit> {
  public final TagDaoImpl tagDao;

  public final TagEntity entity;

  public InsertTagCallable(TagDaoImpl tagDao, TagEntity entity) {
    this.tagDao = tagDao;
    this.entity = entity;
  }

  @Override
  public Unit call() throws Exception {
    tagDao.db.beginTransaction();
    try {
      tagDao.tagInsertionAdapter.insert(entity);
      tagDao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      tagDao.db.endTransaction();
    }
  }
}
