/*
 * Maps every row of a query to a ChunkStitcherResultEntity and returns them as a list in cursor
 * order, empty when nothing matches. The query is released in the finally block after one use.
 */
package app.crop.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.cache.ChunkStitcherResultEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public class QueryResultsCallable implements Callable {
    public final ChunkResultDao dao;
    public final RoomSQLiteQuery query;

    public QueryResultsCallable(ChunkResultDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        ArrayList<ChunkStitcherResultEntity> results;
        try {
            // Column positions are resolved once by name before the loop rather than per row.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stitchedScreenshotId");
            int hashCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chunkStitcherOptionsHashCode");
            int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file");
            int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
            // Presized from the row count; zero rows give an empty list, never null.
            results = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long stitchedScreenshotId = cursor.getLong(idIndex);
                int optionsHashCode = cursor.getInt(hashCodeIndex);
                String path = cursor.getString(fileIndex);
                // The path string is handed to the converter as stored, including the placeholder
                // written for a missing file.
                File file = this.dao.fileConverter.toFile(path);
                // A NULL date column becomes null rather than 0 before conversion.
                Long creationTimestamp = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                Date creationDate = this.dao.dateConverter.fromTimestamp(creationTimestamp);
                results.add(new ChunkStitcherResultEntity(stitchedScreenshotId, optionsHashCode, file, creationDate));
            }
        } finally {
            cursor.close();
            // Always released after the cursor is closed, so this instance must not be called
            // twice.
            this.query.release();
        }
        return results;
    }
}
