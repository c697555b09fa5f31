/*
 * Room data access for the Chunk table: it inserts chunk rows, sets the state of one chunk or of
 * all chunks of a screenshot, deletes a screenshot's chunks, and lists screenshot ids whose chunks
 * have no matching StitchedScreenshot row. The insert adapter and the three write statements are
 * compiled once in the constructor and shared across calls, so each write acquires its statement,
 * binds it, runs it inside a transaction and releases it in a finally block. Every method hands a
 * Callable to CoroutinesRoom.execute and returns its suspend result. ChunkState is stored as an
 * integer through chunkStateConverter in both the insert and the updates.
 */
package app.crop.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import app.converter.ChunkStateConverter;
import app.converter.FileConverter;
import app.cache.ChunkEntity;

import com.seldazo.stitchandshare.domain.entity.ChunkState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChunkDaoImpl implements ChunkDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement updateStateByIdStatement;
    public final SharedSQLiteStatement updateStateStatement;
    public final EntityInsertionAdapter<ChunkEntity> insertionAdapter;
    public final FileConverter fileConverter = new FileConverter();
    /**
     * Maps ChunkState to the integer written to the chunkState column; the insert and both updates
     * use it, so all writes share one encoding.
     */
    public final ChunkStateConverter chunkStateConverter = new ChunkStateConverter();

    public ChunkDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR ABORT makes a key conflict throw instead of overwriting; inside insertAll that
        // skips setTransactionSuccessful, so the whole batch rolls back.
        this.insertionAdapter = new EntityInsertionAdapter<ChunkEntity>(database) {
            @Override 
            protected String createQuery() {
                return "INSERT OR ABORT INTO `Chunk` (`stitchedScreenshotId`,`position`,`file`,`chunkState`) VALUES (?,?,?,?)";
            }

            @Override 
            protected void bind(SupportSQLiteStatement statement, ChunkEntity chunkEntity) {
                // Bind indexes follow the column list in the query: 1 screenshot id, 2 position, 3
                // file path, 4 state.
                statement.bindLong(1, chunkEntity.stitchedScreenshotId);
                statement.bindLong(2, chunkEntity.position);
                File file = chunkEntity.file;
                String path;
                // a missing file is stored as a placeholder path
                if (file == null) {
                    path = "__null__";
                } else {
                    path = file.getAbsolutePath();
                }
                statement.bindString(3, path);
                statement.bindLong(4, ChunkDaoImpl.this.chunkStateConverter.toInt(chunkEntity.chunkState));
            }
        };
        // Targets a single chunk, identified by the pair of screenshot id and position.
        this.updateStateStatement = new SharedSQLiteStatement(database) {
            @Override 
            protected String createQuery() {
                return "UPDATE Chunk SET chunkState = ? WHERE stitchedScreenshotId == ? AND position  == ?";
            }
        };
        // Targets every chunk of one screenshot at once.
        this.updateStateByIdStatement = new SharedSQLiteStatement(database) {
            @Override 
            protected String createQuery() {
                return "UPDATE Chunk SET chunkState = ? WHERE stitchedScreenshotId == ?";
            }
        };
        // Removes every chunk row of one screenshot.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override 
            protected String createQuery() {
                return "DELETE FROM Chunk WHERE stitchedScreenshotId == ?";
            }
        };
    }

    @Override
    public Object getAllIds(Continuation<? super List<Long>> continuation) {
        // The subquery lists existing screenshot ids, so only chunks left without a parent
        // survive, and GROUP BY returns each orphaned id once; for example chunks under ids 3, 3
        // and 7 with only screenshot 3 present give [7]. The query has no arguments, hence 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT stitchedScreenshotId FROM Chunk WHERE stitchedScreenshotId NOT IN (SELECT id  FROM StitchedScreenshot) GROUP BY stitchedScreenshotId", 0);
        // false means the read does not need a transaction of its own.
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                Cursor cursor = DBUtil.query(ChunkDaoImpl.this.database, query, false, null);
                try {
                    // Presized from the row count, so an empty result gives an empty list rather
                    // than null.
                    ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL id becomes a null element instead of 0, so callers must allow
                        // null entries.
                        ids.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
                    }
                    return ids;
                } finally {
                    cursor.close();
                    // The query goes back to Room's pool only after the cursor is closed; this
                    // runs whether or not reading threw, and must not happen twice.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final ChunkEntity[] chunkEntities, Continuation<? super Unit> continuation) {
        // true marks this as a write, so Room runs it in its transaction context.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                // All rows are inserted in one transaction, so either the whole array is committed
                // or none of it is; an empty array commits an empty transaction.
                ChunkDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter binds and runs each row on its shared statement and hands the
                    // statement back even when an insert throws.
                    ChunkDaoImpl.this.insertionAdapter.insert(chunkEntities);
                    // Only reached when every insert succeeded; endTransaction without this mark
                    // rolls everything back.
                    ChunkDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChunkDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateProgress(final long stitchedScreenshotId, final int position, final ChunkState state, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                // The shared statement must be released in the finally block, or later callers of
                // updateProgress could not reuse it.
                SupportSQLiteStatement statement = ChunkDaoImpl.this.updateStateStatement.acquire();
                // Binding order matches the placeholders: 1 new state, 2 screenshot id, 3
                // position.
                statement.bindLong(1, ChunkDaoImpl.this.chunkStateConverter.toInt(state));
                statement.bindLong(2, stitchedScreenshotId);
                statement.bindLong(3, position);
                ChunkDaoImpl.this.database.beginTransaction();
                try {
                    // A pair that matches no row is not an error; the update simply changes
                    // nothing.
                    statement.executeUpdateDelete();
                    ChunkDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChunkDaoImpl.this.database.endTransaction();
                    SharedSQLiteStatement query = ChunkDaoImpl.this.updateStateStatement;
                    // Released after the transaction ends, on success and on failure alike.
                    query.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateState(final long stitchedScreenshotId, final ChunkState chunkState, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                SupportSQLiteStatement statement = ChunkDaoImpl.this.updateStateByIdStatement.acquire();
                // 1 is the new state and 2 the screenshot id, matching the two placeholders.
                statement.bindLong(1, ChunkDaoImpl.this.chunkStateConverter.toInt(chunkState));
                statement.bindLong(2, stitchedScreenshotId);
                ChunkDaoImpl.this.database.beginTransaction();
                try {
                    // Updates all chunks of the screenshot in one statement; none matching is
                    // fine.
                    statement.executeUpdateDelete();
                    ChunkDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChunkDaoImpl.this.database.endTransaction();
                    SharedSQLiteStatement query = ChunkDaoImpl.this.updateStateByIdStatement;
                    query.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final long stitchedScreenshotId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                // Acquired before the transaction and released in finally, the same protocol as
                // the two updates.
                SupportSQLiteStatement statement = ChunkDaoImpl.this.deleteStatement.acquire();
                statement.bindLong(1, stitchedScreenshotId);
                ChunkDaoImpl.this.database.beginTransaction();
                try {
                    // Deleting a screenshot id with no chunks changes nothing and does not throw.
                    statement.executeUpdateDelete();
                    ChunkDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChunkDaoImpl.this.database.endTransaction();
                    SharedSQLiteStatement query = ChunkDaoImpl.this.deleteStatement;
                    query.release(statement);
                }
            }
        }, continuation);
    }
}
