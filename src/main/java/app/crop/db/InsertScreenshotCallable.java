package app.crop.db;

import app.cache.StitchedScreenshotEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one StitchedScreenshotEntity inside a transaction and returns the id of the new row as a
 * long.
 */
public class InsertScreenshotCallable implements Callable {
  public final StitchedScreenshotEntity entity;
  public final StitchedScreenshotDao_Impl dao;

  public InsertScreenshotCallable(StitchedScreenshotDao_Impl dao, StitchedScreenshotEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object call() {
      dao.database.c();
      try {
        final s.v.e<StitchedScreenshotEntity> _adapter = dao.insertionAdapter;
        // The statement comes from the adapter and must be handed back in the finally block, even
        // if binding or executing fails.
        final s.x.a.f.f _stmt = _adapter.a();
        long _result;
        try {
          _adapter.d(_stmt, entity);
          _result = _stmt.a();
        } finally {
          // Releases the shared statement
          _adapter.c(_stmt);
        }
        // Without this call, the insert is rolled back when the transaction ends.
        dao.database.l();
        return _result;
      } finally {
        dao.database.g();
      }
  }
}
