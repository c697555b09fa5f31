/*
 * Inserts one StitchedScreenshotEntity through the dao's insertion adapter inside a transaction
 * and returns the new row id, for use with CoroutinesRoom.execute.
 */
package app.crop.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.StitchedScreenshotEntity;

import java.util.concurrent.Callable;

public class InsertScreenshotCallable implements Callable {
  public final StitchedScreenshotEntity entity;
  public final StitchedScreenshotDao_Impl dao;

  public InsertScreenshotCallable(StitchedScreenshotDao_Impl dao, StitchedScreenshotEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object call() {
      dao.database.beginTransaction();
      try {
        final EntityInsertionAdapter<StitchedScreenshotEntity> _adapter = dao.insertionAdapter;
        // The adapter binds and runs its shared statement and hands it back, even if binding or
        // executing fails.
        long _result = _adapter.insertAndReturnId(entity);
        // Success is marked only after the insert returns, so a failing insert leaves
        // endTransaction to roll the transaction back.
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        dao.database.endTransaction();
      }
  }
}
