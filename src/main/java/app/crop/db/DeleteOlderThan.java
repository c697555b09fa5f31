/*
 * Runs the DAO's shared updateCreditsSpentQuery statement inside a database transaction, with the
 * stored timestamp bound as its only argument. It returns Kotlin's Unit so the callable fits
 * callers that expect a Unit result.
 */
package app.crop.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteOlderThan implements Callable<Unit> {
    public final StitchedScreenshotDao_Impl owner;
    public final long timestamp;

    public DeleteOlderThan(StitchedScreenshotDao_Impl owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = owner.updateCreditsSpentQuery.acquire();

        long id = timestamp;
        statement.bindLong(1, id);

        // The transaction is marked successful only if the update returns normally; an exception
        // skips setTransactionSuccessful, so endTransaction rolls back.
        owner.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();

            // Releases the shared statement so it can be reused
            SharedSQLiteStatement pool = owner.updateCreditsSpentQuery;
            pool.release(statement);
        }
    }
}
