package app.crop.db;

import java.util.concurrent.Callable;

/**
 * Writes a path, or null, into the row keyed by the timestamp in one transaction.
 */
public class SetPathTimestamp implements Callable<Object> {
    public final StitchedScreenshotDao_Impl owner;
    public final String path;
    public final long timestamp;

    public SetPathTimestamp(StitchedScreenshotDao_Impl owner, String path, long timestamp) {
        this.owner = owner;
        this.path = path;
        this.timestamp = timestamp;
    }

    @Override
    public Object call() {
        s.x.a.f.f statement = owner.updateTagIdQuery.a();

        String path = this.path;
        // A null path is bound as SQL NULL, since bindString cannot take null.
        if (path == null) {
            statement.f.bindNull(1);
        } else {
            statement.f.bindString(1, path);
        }

        long id = timestamp;
        statement.f.bindLong(2, id);

        owner.database.c();
        try {
            statement.b();
            owner.database.l();
            return x.j.a;
        } finally {
            // Ends the transaction even when the update throws, before the statement is released.
            owner.database.g();

            // Releases the shared statement so it can be reused
            s.v.p_2 pool = owner.updateTagIdQuery;
            if (statement == pool.c) {
                pool.a.set(false);
            }
        }
    }
}
