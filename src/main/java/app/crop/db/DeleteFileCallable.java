/*
 * Runs the DAO's shared updateDescriptionQuery statement with a file name at index 1 and a
 * timestamp at index 2 inside its own transaction, then returns Unit.
 */
package app.crop.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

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
        SupportSQLiteStatement statement = this.dao.updateDescriptionQuery.acquire();
        String fileName = this.fileName;
        // A null name is bound as SQL NULL because bindString does not accept null.
        if (fileName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileName);
        }
        // The timestamp is a primitive long, so it is always bound directly.
        statement.bindLong(2, this.timestamp);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            SharedSQLiteStatement query = this.dao.updateDescriptionQuery;
            // Handing the statement back in finally keeps it reusable after a failed update.
            query.release(statement);
        }
    }
}
