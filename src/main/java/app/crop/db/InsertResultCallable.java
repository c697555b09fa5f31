/*
 * Inserts one ChunkStitcherResultEntity through ChunkResultDao's insert adapter inside its own
 * transaction and returns Unit.
 */
package app.crop.db;

import kotlin.Unit;

import app.cache.ChunkStitcherResultEntity;

import java.util.concurrent.Callable;

public class InsertResultCallable implements Callable {
    public final ChunkResultDao dao;
    public final ChunkStitcherResultEntity result;

    public InsertResultCallable(ChunkResultDao dao, ChunkStitcherResultEntity result) {
        this.dao = dao;
        this.result = result;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE means an existing row with the same key is
            // overwritten rather than causing a failure.
            this.dao.insertionAdapter.insert(this.result);
            // Skipped when insert throws, so endTransaction then rolls back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
