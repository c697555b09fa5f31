/*
 * Runs ChunkResultDao's shared delete statement with one screenshot id in its own transaction,
 * returning Unit and releasing the statement afterwards.
 */
package app.crop.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteResultByIdCallable implements Callable {
    public final ChunkResultDao dao;
    public final long id;

    public DeleteResultByIdCallable(ChunkResultDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Acquired before the transaction and released in finally, so a failed delete still
        // returns the shared statement.
        SupportSQLiteStatement statement = this.dao.deleteStatement.acquire();
        statement.bindLong(1, this.id);
        this.dao.database.beginTransaction();
        try {
            // No matching rows is not an error; nothing changes.
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            SharedSQLiteStatement query = this.dao.deleteStatement;
            query.release(statement);
        }
    }
}
