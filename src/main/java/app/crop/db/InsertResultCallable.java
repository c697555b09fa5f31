package app.crop.db;

import app.cache.ChunkStitcherResultEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one result through the REPLACE adapter, inside its own transaction.
 */
public class InsertResultCallable implements Callable {
    public final ChunkResultDao dao;
    public final ChunkStitcherResultEntity result;

    public InsertResultCallable(ChunkResultDao dao, ChunkStitcherResultEntity result) {
        this.dao = dao;
        this.result = result;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.database.c();
        try {
            this.dao.insertionAdapter.e(this.result);
            this.dao.database.l();
            return x.j.a;
        } finally {
            // The transaction is ended even when the insert throws.
            this.dao.database.g();
        }
    }
}
