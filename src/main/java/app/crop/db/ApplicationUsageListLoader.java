/*
 * Runs a bound query against the database held by an ExternalAppDaoImpl and turns every result row
 * into an ExternalAppEntity, returning them as one list. The caller builds and binds the
 * RoomSQLiteQuery, and call consumes it; the dao supplies the database and the converter for the
 * lastUsed column.
 */
package app.crop.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.cache.ExternalAppEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class ApplicationUsageListLoader implements Callable {
  public final RoomSQLiteQuery __query;
  public final ExternalAppDaoImpl dao;

  public ApplicationUsageListLoader(ExternalAppDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.__query = query;
  }

  @Override
  public Object call() {
      // The query is released at the end of this call, so each instance is meant to run once.
      Cursor _cursor = DBUtil.query(dao.db, __query, false, null);
      try {
        final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
        final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usageCount");
        final int _cursorIndexOfLastUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsed");
        // Sized from the row count so the list never needs to grow; an empty result gives an empty
        // list, not null.
        final List<ExternalAppEntity> _result = new ArrayList<ExternalAppEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ExternalAppEntity _item;
          final String _tmpAppId;
          _tmpAppId = _cursor.getString(_cursorIndexOfApplicationId);
          final int _tmpUsageCount;
          _tmpUsageCount = _cursor.getInt(_cursorIndexOfUsageCount);
          final Long _tmp;
          // A NULL lastUsed is handed on as null rather than read with getLong, so the converter
          // sees a missing time.
          if (_cursor.isNull(_cursorIndexOfLastUsed)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLastUsed);
          }
          final Date _tmpLastUsed;
          _tmpLastUsed = dao.dateConverter.fromTimestamp(_tmp);
          _item = new ExternalAppEntity(_tmpAppId,_tmpUsageCount,_tmpLastUsed);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs even when getColumnIndexOrThrow throws for a missing column, so the cursor is
        // closed and the query handed back.
        _cursor.close();
        __query.release();
      }
  }
}
