/*
 * Declares suspend operations on ChunkStitcherResultEntity rows grouped by stitched screenshot id,
 * with a lookup by that id plus an options hash code.
 */
package app.crop.db

import androidx.room.Dao
import app.cache.ChunkStitcherResultEntity

@Dao
abstract class BaseDao {
    abstract suspend fun findBy(stitchedScreenshotId: Long, chunkStitcherOptionsHashCode: Int): ChunkStitcherResultEntity?

    abstract suspend fun insertAll(result: ChunkStitcherResultEntity)

    abstract suspend fun results(stitchedScreenshotId: Long): List<ChunkStitcherResultEntity>

    abstract suspend fun clear(stitchedScreenshotId: Long)
}
