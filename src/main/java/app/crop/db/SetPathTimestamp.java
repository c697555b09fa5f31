/*
 * Binds the stored path, or NULL, as parameter 1 and the timestamp as parameter 2 of the DAO's
 * shared updateTagIdQuery statement. It executes the statement inside a transaction and returns
 * Unit for Kotlin callers.
 */
package app.crop.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class SetPathTimestamp implements Callable<Unit> {
    public final StitchedScreenshotDao_Impl owner;
    public final String path;
    public final long timestamp;

    public SetPathTimestamp(StitchedScreenshotDao_Impl owner, String path, long timestamp) {
        this.owner = owner;
        this.path = path;
        this.timestamp = timestamp;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = owner.updateTagIdQuery.acquire();

        // The local copy shadows the field; a null path is bound as SQL NULL instead of being
        // passed to bindString.
        String path = this.path;
        if (path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, path);
        }

        long id = timestamp;
        statement.bindLong(2, id);

        // Binding happens before beginTransaction, so only the execution itself runs inside the
        // transaction.
        owner.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();

            // Releases the shared statement so it can be reused
            SharedSQLiteStatement pool = owner.updateTagIdQuery;
            pool.release(statement);
        }
    }
}
