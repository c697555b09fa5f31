/*
 * Runs a bound query and maps only its first row to an ExternalAppEntity, or returns null when
 * there is no row. It reads the same three columns as ApplicationUsageListLoader, and the
 * ExternalAppDaoImpl supplies the database and the date converter.
 */
package app.crop.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.cache.ExternalAppEntity;

import java.util.Date;
import java.util.concurrent.Callable;

public class ApplicationUsageLoader implements Callable {
  public final RoomSQLiteQuery __query;
  public final ExternalAppDaoImpl dao;

  public ApplicationUsageLoader(ExternalAppDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.__query = query;
  }

  @Override
  public Object call() {
      Cursor _cursor = DBUtil.query(dao.db, __query, false, null);
      try {
        final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
        final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
        final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsed");
        final ExternalAppEntity _result;
        // Rows after the first are ignored, so a query matching several apps yields only the first
        // in the query's order.
        if(_cursor.moveToFirst()) {
          final String _tmpAppId;
          _tmpAppId = _cursor.getString(_cursorIndexOfApplicationId);
          final int _tmpUsageCount;
          _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfLastUsed)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLastUsed);
          }
          final Date _tmpLastUsed;
          _tmpLastUsed = dao.dateConverter.fromTimestamp(_tmp);
          _result = new ExternalAppEntity(_tmpAppId,_tmpUsageCount,_tmpLastUsed);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Runs on both the found and the not-found path, so the pooled query is handed back once
        // per call.
        _cursor.close();
        __query.release();
      }
  }
}
