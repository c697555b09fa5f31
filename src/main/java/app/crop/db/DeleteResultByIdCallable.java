package app.crop.db;

import java.util.concurrent.Callable;

/**
 * Deletes every result row for one screenshot id in a transaction.
 */
public class DeleteResultByIdCallable implements Callable {
    public final ChunkResultDao dao;
    public final long id;

    public DeleteResultByIdCallable(ChunkResultDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        s.x.a.f.f statement = this.dao.deleteStatement.a();
        statement.f.bindLong(1, this.id);
        this.dao.database.c();
        try {
            statement.b();
            this.dao.database.l();
            return x.j.a;
        } finally {
            this.dao.database.g();
            // The shared statement's flag is cleared only if this statement is that cached
            // statement.
            s.v.p_2 query = this.dao.deleteStatement;
            if (statement == query.c) {
                query.a.set(false);
            }
        }
    }
}
