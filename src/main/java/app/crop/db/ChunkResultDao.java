/*
 * Room data access for the ChunkStitcherResult table, which stores result files keyed by
 * screenshot id and an options hash code together with a creation date. The class keeps the insert
 * adapter, the delete statement and the converters as public fields because the work itself is
 * done by separate Callable classes that reach back into them: QueryResultCallable,
 * QueryResultsCallable, InsertResultCallable and DeleteResultByIdCallable. Read queries are built
 * and bound per call and then owned by their callable, which releases them after reading. Every
 * method returns the suspend result of CoroutinesRoom.execute.
 */
package app.crop.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.DateConverter;
import app.converter.FileConverter;
import app.cache.ChunkStitcherResultEntity;

import java.io.File;

public final class ChunkResultDao extends BaseDao {
    public final SharedSQLiteStatement deleteStatement;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ChunkStitcherResultEntity> insertionAdapter;
    public final FileConverter fileConverter = new FileConverter();
    /**
     * Turns creationDate into an epoch value for writing and back again in the query callables.
     */
    public final DateConverter dateConverter = new DateConverter();

    public ChunkResultDao(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE makes a conflict on a unique key replace the old row instead of
        // failing, so saving a result again overwrites it.
        this.insertionAdapter = new EntityInsertionAdapter<ChunkStitcherResultEntity>(database) {
            @Override 
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ChunkStitcherResult` (`stitchedScreenshotId`,`chunkStitcherOptionsHashCode`,`file`,`creationDate`) VALUES (?,?,?,?)";
            }

            @Override 
            protected void bind(SupportSQLiteStatement statement, ChunkStitcherResultEntity chunkStitcherResultEntity) {
                // Bind indexes follow the column list: 1 screenshot id, 2 options hash, 3 file
                // path, 4 creation date.
                statement.bindLong(1, chunkStitcherResultEntity.stitchedScreenshotId);
                statement.bindLong(2, chunkStitcherResultEntity.chunkStitcherOptionsHashCode);
                File file = chunkStitcherResultEntity.file;
                String path;
                // a missing file is stored as a placeholder path
                if (file == null) {
                    path = "__null__";
                } else {
                    path = file.getAbsolutePath();
                }
                statement.bindString(3, path);
                // When the converter yields null, the column is bound as SQL NULL because bindLong
                // cannot take null.
                Long dateToTimestamp = ChunkResultDao.this.dateConverter.toTimestamp(chunkStitcherResultEntity.creationDate);
                if (dateToTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToTimestamp.longValue());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override 
            protected String createQuery() {
                return "DELETE FROM ChunkStitcherResult WHERE stitchedScreenshotId == ?";
            }
        };
    }

  @Override
  public Object findBy(final long stitchedScreenshotId, final int chunkStitcherOptionsHashCode, final Continuation<? super ChunkStitcherResultEntity> continuation) {
    // Both arguments are bound before the query is handed over; QueryResultCallable releases it
    // after one use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChunkStitcherResult WHERE stitchedScreenshotId == ? AND chunkStitcherOptionsHashCode == ?", 2);
    _statement.bindLong(1, stitchedScreenshotId);
    _statement.bindLong(2, chunkStitcherOptionsHashCode);
    // Resolves to null when no row matches the screenshot id and hash pair.
    return CoroutinesRoom.execute(database, false, new QueryResultCallable(this, _statement), continuation);
  }

  @Override
  public Object insertAll(final ChunkStitcherResultEntity result, final Continuation<? super Unit> continuation) {
    // Despite the plural name, this inserts the single entity given, in its own transaction.
    return CoroutinesRoom.execute(database, true, new InsertResultCallable(this, result), continuation);
  }

  @Override
  public Object results(final long stitchedScreenshotId, final Continuation<? super List<ChunkStitcherResultEntity>> continuation) {
    // One argument, bound on the next line; QueryResultsCallable releases the query when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChunkStitcherResult WHERE stitchedScreenshotId == ?", 1);
    _statement.bindLong(1, stitchedScreenshotId);
    // Resolves to an empty list when the screenshot has no stored results.
    return CoroutinesRoom.execute(database, false, new QueryResultsCallable(this, _statement), continuation);
  }

  @Override
  public Object clear(final long stitchedScreenshotId, final Continuation<? super Unit> continuation) {
    // Deletes every result row of the screenshot, whatever its options hash.
    return CoroutinesRoom.execute(database, true, new DeleteResultByIdCallable(this, stitchedScreenshotId), continuation);
  }
}
