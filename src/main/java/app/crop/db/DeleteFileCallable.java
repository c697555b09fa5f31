package app.crop.db;

import java.util.concurrent.Callable;

/**
 * Despite the class name, this runs updateDescriptionQuery, binding a nullable file name and a
 * timestamp in one transaction.
 */
public class DeleteFileCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final String fileName;
    public final long timestamp;

    public DeleteFileCallable(StitchedScreenshotDao_Impl dao, String fileName, long timestamp) {
        this.dao = dao;
        this.fileName = fileName;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        s.x.a.f.f statement = this.dao.updateDescriptionQuery.a();
        String fileName = this.fileName;
        if (fileName == null) {
            statement.f.bindNull(1);
        } else {
            statement.f.bindString(1, fileName);
        }
        statement.f.bindLong(2, this.timestamp);
        this.dao.database.c();
        try {
            statement.b();
            this.dao.database.l();
            return x.j.a;
        } finally {
            // The transaction ends first; the shared statement's flag is then cleared only if this
            // statement is that cached one.
            this.dao.database.g();
            s.v.p_2 query = this.dao.updateDescriptionQuery;
            if (statement == query.c) {
                query.a.set(false);
            }
        }
    }
}
