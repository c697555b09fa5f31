package app.crop.db;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Despite the class name, this runs deleteOrphanedQuery with a date bound as its only parameter.
 */
public class InsertCreationDateCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final Date date;

    public InsertCreationDateCallable(StitchedScreenshotDao_Impl dao, Date date) {
        this.dao = dao;
        this.date = date;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        s.x.a.f.f statement = this.dao.deleteOrphanedQuery.a();
        Long dateToTimestamp = this.dao.dateConverter.dateToTimestamp(this.date);
        // A date the converter cannot turn into a timestamp is bound as SQL NULL.
        if (dateToTimestamp == null) {
            statement.f.bindNull(1);
        } else {
            statement.f.bindLong(1, dateToTimestamp.longValue());
        }
        this.dao.database.c();
        try {
            statement.b();
            this.dao.database.l();
            return x.j.a;
        } finally {
            this.dao.database.g();
            // Here the statement is handed back through the query's release method rather than by
            // clearing the flag directly.
            this.dao.deleteOrphanedQuery.c(statement);
        }
    }
}
