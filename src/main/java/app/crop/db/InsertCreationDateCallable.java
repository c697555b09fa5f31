/*
 * Converts a Date to an epoch value and runs the DAO's shared deleteOrphanedQuery statement with
 * it as the only argument, inside its own transaction, returning Unit.
 */
package app.crop.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.Date;
import java.util.concurrent.Callable;

public class InsertCreationDateCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final Date date;

    public InsertCreationDateCallable(StitchedScreenshotDao_Impl dao, Date date) {
        this.dao = dao;
        this.date = date;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement statement = this.dao.deleteOrphanedQuery.acquire();
        // Yields null for a null date, which is then bound as SQL NULL, since bindLong cannot take
        // null.
        Long dateToTimestamp = this.dao.dateConverter.toTimestamp(this.date);
        if (dateToTimestamp == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, dateToTimestamp.longValue());
        }
        this.dao.database.beginTransaction();
        try {
            // Runs once per call; the statement is returned to the DAO in finally whatever the
            // outcome.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteOrphanedQuery.release(statement);
        }
    }
}
