/*
 * Runs the DAO's shared deleteQuery statement with one screenshot id in its own transaction and
 * returns Unit, releasing the statement afterwards.
 */
package app.crop.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteByStitchedIdCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final long stitchedId;

    public DeleteByStitchedIdCallable(StitchedScreenshotDao_Impl dao, long stitchedId) {
        this.dao = dao;
        this.stitchedId = stitchedId;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // The statement is shared by the DAO, so it is bound here and handed back in the finally
        // block even when the delete throws.
        SupportSQLiteStatement statement = this.dao.deleteQuery.acquire();
        statement.bindLong(1, this.stitchedId);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            // Reached only after a successful execute; otherwise endTransaction rolls back.
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            SharedSQLiteStatement query = this.dao.deleteQuery;
            query.release(statement);
        }
    }
}
