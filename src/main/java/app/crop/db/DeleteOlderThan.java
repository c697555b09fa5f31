package app.crop.db;

import java.util.concurrent.Callable;

/**
 * Runs the owner's shared update with the timestamp as its only bound value.
 */
public class DeleteOlderThan implements Callable<Object> {
    public final StitchedScreenshotDao_Impl owner;
    public final long timestamp;

    public DeleteOlderThan(StitchedScreenshotDao_Impl owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public Object call() {
        s.x.a.f.f statement = owner.updateCreditsSpentQuery.a();

        long id = timestamp;
        // The statement has one placeholder, so index 1 is the only bind.
        statement.f.bindLong(1, id);

        owner.database.c();
        try {
            statement.b();
            owner.database.l();
            return x.j.a;
        } finally {
            owner.database.g();

            // Releases the shared statement so it can be reused
            s.v.p_2 pool = owner.updateCreditsSpentQuery;
            if (statement == pool.c) {
                pool.a.set(false);
            }
        }
    }
}
