package app.crop.db;

import app.converter.DateConverter;
import app.converter.FileConverter;
import app.cache.ChunkStitcherResultEntity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ChunkStitcherResult table access. A stored row maps to its entity through the same file and date
 * converters on write and on read.
 */
public final class ChunkResultDao extends ChunkStitcherResultDao {
    public final s.v.p_2 deleteStatement;
    public final s.v.k database;
    public final s.v.e<ChunkStitcherResultEntity> insertionAdapter;
    public final FileConverter fileConverter = new FileConverter();
    public final DateConverter dateConverter = new DateConverter();

    public ChunkResultDao(s.v.k database) {
        this.database = database;
        this.insertionAdapter = new s.v.e<ChunkStitcherResultEntity>(database) {
            @Override // s.v.e
            public String b() {
                // REPLACE means a second result for the same key overwrites the earlier row, so
                // repeated stitching keeps a single stored result.
                return "INSERT OR REPLACE INTO `ChunkStitcherResult` (`stitchedScreenshotId`,`chunkStitcherOptionsHashCode`,`file`,`creationDate`) VALUES (?,?,?,?)";
            }

            @Override // s.v.e
            public void d(s.x.a.f.f statement, ChunkStitcherResultEntity chunkStitcherResultEntity) {
                statement.f.bindLong(1, chunkStitcherResultEntity.stitchedScreenshotId);
                statement.f.bindLong(2, chunkStitcherResultEntity.chunkStitcherOptionsHashCode);
                File file = chunkStitcherResultEntity.file;
                String path;
                // a missing file is stored as a placeholder path
                if (file == null) {
                    // The placeholder keeps the file column non-null; readers have to map the
                    // placeholder text back themselves.
                    path = "__null__";
                } else {
                    path = file.getAbsolutePath();
                }
                statement.f.bindString(3, path);
                Long dateToTimestamp = ChunkResultDao.this.dateConverter.dateToTimestamp(chunkStitcherResultEntity.creationDate);
                if (dateToTimestamp == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindLong(4, dateToTimestamp.longValue());
                }
            }
        };
        // This flag is created and then discarded, so it has no effect.
        new AtomicBoolean(false);
        this.deleteStatement = new s.v.p_2(database) {
            @Override // s.v.p_2
            public String b() {
                return "DELETE FROM ChunkStitcherResult WHERE stitchedScreenshotId == ?";
            }
        };
    }
}
