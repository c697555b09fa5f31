/*
 * Sets the state of one tag by id, storing the TagState as the number the DAO's converter gives.
 * It binds the shared update statement and runs the update in a transaction. The statement is
 * released in finally after the transaction ends.
 */
package app.crop.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.seldazo.stitchandshare.domain.entity.TagState;

import kotlin.Unit;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class UpdateTagStateCallable implements Callable<Unit> {
  public final TagDaoImpl tagDao;

  public final TagState state;

  public final String id;

  public UpdateTagStateCallable(TagDaoImpl tagDao, TagState state, String id) {
    this.tagDao = tagDao;
    this.state = state;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = tagDao.updateStateStatement.acquire();
    int _argIndex = 1;
    // The converter's int widens to long for binding; there is no null branch.
    final long _tmp = tagDao.tagStateConverter.toInt(state);
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL; id == NULL never matches, so no row is updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The commit happens only if the update returns normally.
    tagDao.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      tagDao.db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      tagDao.db.endTransaction();
      tagDao.updateStateStatement.release(_stmt);
    }
  }
}
