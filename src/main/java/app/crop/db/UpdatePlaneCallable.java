/*
 * Writes a new plane into one StitchedScreenshot row using the dao's shared update statement
 * inside a transaction, and returns Unit for CoroutinesRoom.execute.
 */
package app.crop.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import com.seldazo.stitchandshare.domain.entity.Plane;

import java.util.concurrent.Callable;

public class UpdatePlaneCallable implements Callable {
  public final Plane plane;

  public final long id;
  public final StitchedScreenshotDao_Impl dao;

  public UpdatePlaneCallable(StitchedScreenshotDao_Impl dao, Plane plane, long id) {
    this.dao = dao;
    this.plane = plane;
    this.id = id;
  }

  @Override
  public Object call() {
      final SupportSQLiteStatement _stmt = dao.updatePlaneQuery.acquire();
      int _argIndex = 1;
      final long _tmp;
      // Uses the same encoding as the insertion adapter, the enum ordinal or -1 for null; e.g. a
      // Plane at ordinal 2 is stored as 2, so reordering the enum changes what stored rows mean.
      _tmp = plane != null ? plane.ordinal() : -1;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      dao.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        dao.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.database.endTransaction();
        // Released after endTransaction inside finally, so the shared statement goes back for
        // reuse even if the update throws.
        final SharedSQLiteStatement _stmtRelease = dao.updatePlaneQuery;
        _stmtRelease.release(_stmt);
      }
  }
}
