package app.crop.db;

import android.database.Cursor;

import app.cache.ChunkStitcherResultEntity;

import java.io.File;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Reads at most one result, the first row. It returns null when there are no rows.
 */
public class QueryResultCallable implements Callable {
    public final ChunkResultDao dao;
    public final s.v.m query;

    public QueryResultCallable(ChunkResultDao dao, s.v.m query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Long creationTimestamp = null;
        ChunkStitcherResultEntity result = null;
        Cursor cursor = s.v.t.b.b(this.dao.database, this.query, false, null);
        try {
            int idIndex = s.b.k.t_2.i0(cursor, "stitchedScreenshotId");
            int hashCodeIndex = s.b.k.t_2.i0(cursor, "chunkStitcherOptionsHashCode");
            int fileIndex = s.b.k.t_2.i0(cursor, "file");
            int creationDateIndex = s.b.k.t_2.i0(cursor, "creationDate");
            if (cursor.moveToFirst()) {
                long stitchedScreenshotId = cursor.getLong(idIndex);
                int optionsHashCode = cursor.getInt(hashCodeIndex);
                String path = cursor.getString(fileIndex);
                File file = this.dao.fileConverter.stringToFile(path);
                // A NULL creation date stays null and goes to the converter as null.
                if (!cursor.isNull(creationDateIndex)) {
                    creationTimestamp = cursor.getLong(creationDateIndex);
                }
                Date creationDate = this.dao.dateConverter.timestampToDate(creationTimestamp);
                result = new ChunkStitcherResultEntity(stitchedScreenshotId, optionsHashCode, file, creationDate);
            }
        } finally {
            cursor.close();
            // Releases the query after the cursor has been closed. The callable cannot be run
            // twice.
            this.query.k();
        }
        return result;
    }
}
