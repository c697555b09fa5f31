package app.crop.db;

import com.seldazo.stitchandshare.domain.entity.Cropping;

import java.util.concurrent.Callable;

/**
 * Binds the crop for one row and runs the update in a transaction, using the statement shared by
 * the owner.
 */
public class SaveCropping implements Callable<Object> {
    public final StitchedScreenshotDao_Impl owner;
    public final Cropping cropping;
    public final long timestamp;

    public SaveCropping(StitchedScreenshotDao_Impl owner, Cropping cropping, long timestamp) {
        this.owner = owner;
        this.cropping = cropping;
        this.timestamp = timestamp;
    }

    @Override
    public Object call() {
        s.x.a.f.f statement = owner.updateCroppingQuery.a();

        String text = owner.croppingConverter.fromCropping(cropping);
        if (text == null) {
            statement.f.bindNull(1);
        } else {
            statement.f.bindString(1, text);
        }

        // The timestamp is the row key bound to the second placeholder.
        long id = timestamp;
        statement.f.bindLong(2, id);

        // The transaction is opened before execution so the finally block always has one to end.
        owner.database.c();
        try {
            statement.b();
            owner.database.l();
            return x.j.a;
        } finally {
            owner.database.g();

            // Releases the shared statement so it can be reused
            s.v.p_2 pool = owner.updateCroppingQuery;
            // Only the shared statement is handed back; another instance is left alone.
            if (statement == pool.c) {
                pool.a.set(false);
            }
        }
    }
}
