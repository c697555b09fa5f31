package app.crop.db;

import java.util.concurrent.Callable;

/**
 * Binds a nullable file name and a timestamp to the dao's updateTitleQuery and runs it inside one
 * transaction.
 */
public class SetFileTimestampCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final String fileName;
    public final long timestamp;

    public SetFileTimestampCallable(StitchedScreenshotDao_Impl dao, String fileName, long timestamp) {
        this.dao = dao;
        this.fileName = fileName;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        s.x.a.f.f statement = this.dao.updateTitleQuery.a();
        String fileName = this.fileName;
        if (fileName == null) {
            statement.f.bindNull(1);
        } else {
            statement.f.bindString(1, fileName);
        }
        statement.f.bindLong(2, this.timestamp);
        // The transaction opens only after binding, so a failed bind never leaves a transaction
        // open.
        this.dao.database.c();
        try {
            statement.b();
            this.dao.database.l();
            return x.j.a;
        } finally {
            // The transaction ends before the statement's in-use flag is cleared, and the flag is
            // cleared only when this statement is the shared cached one.
            this.dao.database.g();
            s.v.p_2 query = this.dao.updateTitleQuery;
            if (statement == query.c) {
                query.a.set(false);
            }
        }
    }
}
