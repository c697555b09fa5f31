/*
 * Converts a Cropping to text with the DAO's croppingConverter and binds it as parameter 1 of the
 * shared updateCroppingQuery statement, with the timestamp as parameter 2. It then executes the
 * statement in a transaction and returns Unit.
 */
package app.crop.db;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import com.seldazo.stitchandshare.domain.entity.Cropping;

import java.util.concurrent.Callable;

public class SaveCropping implements Callable<Unit> {
    public final StitchedScreenshotDao_Impl owner;
    public final Cropping cropping;
    public final long timestamp;

    public SaveCropping(StitchedScreenshotDao_Impl owner, Cropping cropping, long timestamp) {
        this.owner = owner;
        this.cropping = cropping;
        this.timestamp = timestamp;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement statement = owner.updateCroppingQuery.acquire();

        String text = owner.croppingConverter.toText(cropping);
        // A null result from the converter is bound as SQL NULL, so a cropping with no text form
        // is never passed to bindString.
        if (text == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, text);
        }

        long id = timestamp;
        statement.bindLong(2, id);

        owner.database.beginTransaction();
        try {
            // The affected-row count is ignored; an exception here skips setTransactionSuccessful,
            // so the finally block rolls the change back and still releases the statement.
            statement.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            owner.database.endTransaction();

            // Releases the shared statement so it can be reused
            SharedSQLiteStatement pool = owner.updateCroppingQuery;
            pool.release(statement);
        }
    }
}
