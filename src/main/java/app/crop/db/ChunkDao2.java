package app.crop.db;

import android.database.Cursor;

import app.converter.ChunkStateConverter;
import app.converter.FileConverter;
import app.cache.ChunkEntity;

import com.seldazo.stitchandshare.domain.entity.ChunkState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Chunk table access. Every write opens its own transaction and closes it in a finally block, so a
 * failing statement never leaves one open.
 */
public final class ChunkDao2 implements ChunkDao {
    public final s.v.k database;
    public final s.v.p_2 deleteStatement;
    public final s.v.p_2 updateStateByIdStatement;
    public final s.v.p_2 updateStateStatement;
    public final s.v.e<ChunkEntity> insertionAdapter;
    public final FileConverter fileConverter = new FileConverter();
    public final ChunkStateConverter chunkStateConverter = new ChunkStateConverter();

    public ChunkDao2(s.v.k database) {
        this.database = database;
        this.insertionAdapter = new s.v.e<ChunkEntity>(database) {
            @Override // s.v.e
            public String b() {
                // ABORT means a row whose key already exists fails the insert instead of replacing
                // the stored row.
                return "INSERT OR ABORT INTO `Chunk` (`stitchedScreenshotId`,`position`,`file`,`chunkState`) VALUES (?,?,?,?)";
            }

            @Override // s.v.e
            public void d(s.x.a.f.f statement, ChunkEntity chunkEntity) {
                statement.f.bindLong(1, chunkEntity.stitchedScreenshotId);
                statement.f.bindLong(2, chunkEntity.position);
                File file = chunkEntity.file;
                String path;
                // a missing file is stored as a placeholder path
                if (file == null) {
                    path = "__null__";
                } else {
                    path = file.getAbsolutePath();
                }
                statement.f.bindString(3, path);
                // Column four is bound as a long, so the converter's result is stored as an
                // integer in spite of its name.
                statement.f.bindLong(4, ChunkDao2.this.chunkStateConverter.chunkStateToString(chunkEntity.chunkState));
            }
        };
        this.updateStateStatement = new s.v.p_2(database) {
            @Override // s.v.p_2
            public String b() {
                return "UPDATE Chunk SET chunkState = ? WHERE stitchedScreenshotId == ? AND position  == ?";
            }
        };
        this.updateStateByIdStatement = new s.v.p_2(database) {
            @Override // s.v.p_2
            public String b() {
                return "UPDATE Chunk SET chunkState = ? WHERE stitchedScreenshotId == ?";
            }
        };
        this.deleteStatement = new s.v.p_2(database) {
            @Override // s.v.p_2
            public String b() {
                return "DELETE FROM Chunk WHERE stitchedScreenshotId == ?";
            }
        };
    }

    @Override
    public Object getAllIds(x.n.d_2<? super List<Long>> continuation) {
        // Returns screenshot ids that still have chunks but no matching StitchedScreenshot row.
        // GROUP BY lists each orphaned id once, and an empty list means there are none.
        s.v.m query = s.v.m.d("SELECT stitchedScreenshotId FROM Chunk WHERE stitchedScreenshotId NOT IN (SELECT id  FROM StitchedScreenshot) GROUP BY stitchedScreenshotId", 0);
        // The false flag marks this as a read outside a transaction.
        return s.v.c.b(this.database, false, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                Cursor cursor = s.v.t.b.b(ChunkDao2.this.database, query, false, null);
                try {
                    ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
                    }
                    return ids;
                } finally {
                    cursor.close();
                    // Releasing the query here makes the callable single-use: running it a second
                    // time would read a released query.
                    query.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final ChunkEntity[] chunkEntities, x.n.d_2<? super x.j> continuation) {
        return s.v.c.b(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                // A single transaction covers the whole array, so if one insert aborts, the rows
                // already inserted in this call are rolled back as well.
                ChunkDao2.this.database.c();
                try {
                    s.v.e<ChunkEntity> adapter = ChunkDao2.this.insertionAdapter;
                    s.x.a.f.f statement = adapter.a();
                    try {
                        for (ChunkEntity chunkEntity : chunkEntities) {
                            adapter.d(statement, chunkEntity);
                            statement.a();
                        }
                    } finally {
                        // The statement goes back to the adapter even when an insert throws,
                        // before the transaction ends.
                        adapter.c(statement);
                    }
                    ChunkDao2.this.database.l();
                    return x.j.a;
                } finally {
                    ChunkDao2.this.database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateProgress(final long stitchedScreenshotId, final int position, final ChunkState state, x.n.d_2<? super x.j> continuation) {
        return s.v.c.b(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                // The bind order must follow the placeholders: state, then screenshot id, then
                // position.
                s.x.a.f.f statement = ChunkDao2.this.updateStateStatement.a();
                statement.f.bindLong(1, ChunkDao2.this.chunkStateConverter.chunkStateToString(state));
                statement.f.bindLong(2, stitchedScreenshotId);
                statement.f.bindLong(3, position);
                ChunkDao2.this.database.c();
                try {
                    statement.b();
                    ChunkDao2.this.database.l();
                    return x.j.a;
                } finally {
                    ChunkDao2.this.database.g();
                    s.v.p_2 query = ChunkDao2.this.updateStateStatement;
                    // The flag is reset only when this is the adapter's cached statement; any
                    // other statement is left as it is.
                    if (statement == query.c) {
                        query.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object updateState(final long stitchedScreenshotId, final ChunkState chunkState, x.n.d_2<? super x.j> continuation) {
        // Sets the state on every chunk of one screenshot. If no chunk matches, nothing changes
        // and no error is raised.
        return s.v.c.b(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                s.x.a.f.f statement = ChunkDao2.this.updateStateByIdStatement.a();
                statement.f.bindLong(1, ChunkDao2.this.chunkStateConverter.chunkStateToString(chunkState));
                statement.f.bindLong(2, stitchedScreenshotId);
                ChunkDao2.this.database.c();
                try {
                    statement.b();
                    ChunkDao2.this.database.l();
                    return x.j.a;
                } finally {
                    ChunkDao2.this.database.g();
                    s.v.p_2 query = ChunkDao2.this.updateStateByIdStatement;
                    if (statement == query.c) {
                        query.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final long stitchedScreenshotId, x.n.d_2<? super x.j> continuation) {
        return s.v.c.b(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                s.x.a.f.f statement = ChunkDao2.this.deleteStatement.a();
                statement.f.bindLong(1, stitchedScreenshotId);
                ChunkDao2.this.database.c();
                try {
                    statement.b();
                    ChunkDao2.this.database.l();
                    return x.j.a;
                } finally {
                    ChunkDao2.this.database.g();
                    s.v.p_2 query = ChunkDao2.this.deleteStatement;
                    if (statement == query.c) {
                        query.a.set(false);
                    }
                }
            }
        }, continuation);
    }
}
