package app.crop.db;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Sets the isUpdating flag of one tag, stored as 1 for true and 0 for false.
 */
@SuppressWarnings("unchecked")
public class UpdateUpdatingCallable implements Callable<Unit> {
  public final TagDaoImpl tagDao;

  public final boolean value;

  public final String id;

  public UpdateUpdatingCallable(TagDaoImpl tagDao, boolean value, String id) {
    this.tagDao = tagDao;
    this.value = value;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final FrameworkSQLiteStatement _stmt = tagDao.updateUpdatingStatement.a();
    int _argIndex = 1;
    final int _tmp = value ? 1 : 0;
    _stmt.f.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // With a null id the WHERE clause matches nothing.
    if (id == null) {
      _stmt.f.bindNull(_argIndex);
    } else {
      _stmt.f.bindString(_argIndex, id);
    }
    tagDao.db.c();
    try {
      _stmt.b();
      tagDao.db.l();
      return Unit.INSTANCE;
    } finally {
      // Always ends the transaction and returns the shared statement, even when the update throws.
      tagDao.db.g();
      tagDao.updateUpdatingStatement.c(_stmt);
    }
  }
}
