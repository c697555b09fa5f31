package app.crop.db;

import java.util.concurrent.Callable;

/**
 * Runs the dao's deleteQuery for a single stitched id inside a transaction. An id with no matching
 * row changes nothing.
 */
public class DeleteByStitchedIdCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final long stitchedId;

    public DeleteByStitchedIdCallable(StitchedScreenshotDao_Impl dao, long stitchedId) {
        this.dao = dao;
        this.stitchedId = stitchedId;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        s.x.a.f.f statement = this.dao.deleteQuery.a();
        statement.f.bindLong(1, this.stitchedId);
        this.dao.database.c();
        try {
            statement.b();
            this.dao.database.l();
            return x.j.a;
        } finally {
            this.dao.database.g();
            // The flag is cleared only if the cached statement is the one that was used.
            s.v.p_2 query = this.dao.deleteQuery;
            if (statement == query.c) {
                query.a.set(false);
            }
        }
    }
}
