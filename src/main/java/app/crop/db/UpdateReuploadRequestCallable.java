/*
 * Sets the reuploadRequest column of one tag, storing the request as text through the DAO's
 * converter. The value and id are bound to the shared update statement, the update runs in a
 * transaction, and the statement is released after the transaction ends, whether or not the update
 * succeeded.
 */
package app.crop.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.seldazo.stitchandshare.domain.entity.ReuploadRequest;

import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class UpdateReuploadRequestCallable implements Callable<Unit> {
  public final TagDaoImpl tagDao;

  public final ReuploadRequest.ShowReuploadRequest request;

  public final String id;

  public UpdateReuploadRequestCallable(TagDaoImpl tagDao,
      ReuploadRequest.ShowReuploadRequest reuploadRequest, String id) {
    this.tagDao = tagDao;
    this.request = reuploadRequest;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = tagDao.updateReuploadRequestStatement.acquire();
    int _argIndex = 1;
    // When the converter returns null, NULL is bound, which clears the stored request.
    final String _tmp = tagDao.reuploadRequestConverter.toText(request);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null id binds NULL and matches no row, so the update changes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // If executeUpdateDelete throws, the commit is skipped and endTransaction rolls back.
    tagDao.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      tagDao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      tagDao.db.endTransaction();
      // Released after the transaction ends, so the next caller can acquire the shared statement.
      tagDao.updateReuploadRequestStatement.release(_stmt);
    }
  }
}
