/*
 * Turns the first row of a bound Credit query into a CreditEntity, or yields null when nothing
 * matched. Each column is found by name, so the column order of SELECT * is irrelevant, but a
 * missing column throws. The cursor is closed and the pooled query is released in finally, which
 * makes each query single-use.
 */
package app.crop.db;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.cache.CreditEntity;

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention;


import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class GetCreditFromQueryCallable implements Callable<CreditEntity> {
  public final CreditDaoImpl dao;

  public final RoomSQLiteQuery query;

  public GetCreditFromQueryCallable(CreditDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public CreditEntity call() throws Exception {
    // Executes the prepared query against the DAO's database without a cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.db, query, false, null);
    try {
      // Fails fast if the result set lacks any expected column.
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfExpiryIntention = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryIntention");
      final int _cursorIndexOfRequiredCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredCredits");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final CreditEntity _result;
      // Any rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpTagId;
        _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
        final ExpiryIntention _tmpExpiryIntention;
        final Long _tmp;
        // A NULL expiryIntention must be caught with isNull, since getLong cannot return null. The
        // converter then receives a null Long.
        if (_cursor.isNull(_cursorIndexOfExpiryIntention)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfExpiryIntention);
        }
        _tmpExpiryIntention = dao.expiryIntentionConverter.fromLong(_tmp);
        final int _tmpRequiredCredits;
        // No NULL handling is needed here, because the constructor takes a primitive int.
        _tmpRequiredCredits = _cursor.getInt(_cursorIndexOfRequiredCredits);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCreationDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        // A NULL creationDate is handed to the converter as null.
        _tmpCreationDate = dao.dateConverter.fromTimestamp(_tmp_1);
        _result = new CreditEntity(_tmpTagId,_tmpExpiryIntention,_tmpRequiredCredits,_tmpId,_tmpCreationDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The release happens after close, and runs even when reading throws.
      _cursor.close();
      query.release();
    }
  }
}
