/*
 * Reads at most one ChunkStitcherResultEntity from a query and returns it, or null when the query
 * has no rows. The query is released in the finally block, so each instance can be called only
 * once.
 */
package app.crop.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.cache.ChunkStitcherResultEntity;

import java.io.File;
import java.util.Date;
import java.util.concurrent.Callable;

public class QueryResultCallable implements Callable {
    public final ChunkResultDao dao;
    public final RoomSQLiteQuery query;

    public QueryResultCallable(ChunkResultDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Declared outside the row branch so a NULL date column leaves it null and the converter
        // receives null.
        Long creationTimestamp = null;
        ChunkStitcherResultEntity result = null;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Column positions are resolved by name, so the code does not depend on the order of
            // columns in SELECT *.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stitchedScreenshotId");
            int hashCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chunkStitcherOptionsHashCode");
            int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file");
            int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
            // Only the first row is mapped; with the screenshot id and hash pair given by
            // ChunkResultDao.findBy a second row would be ignored.
            if (cursor.moveToFirst()) {
                long stitchedScreenshotId = cursor.getLong(idIndex);
                int optionsHashCode = cursor.getInt(hashCodeIndex);
                String path = cursor.getString(fileIndex);
                // The raw path, which may be the placeholder the insert writes for a missing file,
                // is left to the converter to interpret.
                File file = this.dao.fileConverter.toFile(path);
                if (!cursor.isNull(creationDateIndex)) {
                    creationTimestamp = cursor.getLong(creationDateIndex);
                }
                Date creationDate = this.dao.dateConverter.fromTimestamp(creationTimestamp);
                result = new ChunkStitcherResultEntity(stitchedScreenshotId, optionsHashCode, file, creationDate);
            }
        } finally {
            cursor.close();
            // Released after the cursor is closed, whether mapping succeeded or threw.
            this.query.release();
        }
        return result;
    }
}
