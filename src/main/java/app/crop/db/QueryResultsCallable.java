package app.crop.db;

import android.database.Cursor;

import app.cache.ChunkStitcherResultEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Reads every result row. No rows gives an empty list, never null.
 */
public class QueryResultsCallable implements Callable {
    public final ChunkResultDao dao;
    public final s.v.m query;

    public QueryResultsCallable(ChunkResultDao dao, s.v.m query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = s.v.t.b.b(this.dao.database, this.query, false, null);
        ArrayList<ChunkStitcherResultEntity> results;
        try {
            int idIndex = s.b.k.t_2.i0(cursor, "stitchedScreenshotId");
            int hashCodeIndex = s.b.k.t_2.i0(cursor, "chunkStitcherOptionsHashCode");
            int fileIndex = s.b.k.t_2.i0(cursor, "file");
            int creationDateIndex = s.b.k.t_2.i0(cursor, "creationDate");
            // The list is sized from the row count up front.
            results = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long stitchedScreenshotId = cursor.getLong(idIndex);
                int optionsHashCode = cursor.getInt(hashCodeIndex);
                String path = cursor.getString(fileIndex);
                File file = this.dao.fileConverter.stringToFile(path);
                Long creationTimestamp = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                Date creationDate = this.dao.dateConverter.timestampToDate(creationTimestamp);
                results.add(new ChunkStitcherResultEntity(stitchedScreenshotId, optionsHashCode, file, creationDate));
            }
        } finally {
            cursor.close();
            // Releasing the query here makes the callable single-use.
            this.query.k();
        }
        return results;
    }
}
