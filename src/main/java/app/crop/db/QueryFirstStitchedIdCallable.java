/*
 * Runs a query and returns the first column of its first row as a Long, or null when there are no
 * rows or that value is NULL.
 */
package app.crop.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class QueryFirstStitchedIdCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final RoomSQLiteQuery query;

    public QueryFirstStitchedIdCallable(StitchedScreenshotDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Only the first row is looked at; any further rows are ignored.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query is released only when this callable is collected, so call may run repeatedly
        // on it.
        this.query.release();
    }
}
