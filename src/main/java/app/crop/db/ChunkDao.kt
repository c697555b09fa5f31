/*
 * Room DAO for Chunk rows that changes chunk states, inserts and deletes batches of chunks for a
 * screenshot, and lists screenshot ids by chunk state.
 */
package app.crop.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.cache.ChunkEntity
import com.seldazo.stitchandshare.domain.entity.ChunkState

@Dao
interface ChunkDao {
    /**
     * Changes every chunk with this tagId at once, not a single chunk.
     */
    @Query("UPDATE Chunk SET chunkState = :state WHERE tagId = :id")
    suspend fun updateState(id: Long, state: ChunkState)

    @Query("DELETE FROM Chunk WHERE StitchedScreenshotWithTagAndChunksId = :id")
    suspend fun delete(id: Long)

    @Insert
    suspend fun insertAll(chunks: Array<ChunkEntity>)

    /**
     * Targets one chunk, picked by its screenshot id and its chunkNumber.
     */
    @Query("UPDATE Chunk SET chunkState = :state WHERE StitchedScreenshotWithTagAndChunksId = :id AND chunkNumber = :position")
    suspend fun updateProgress(id: Long, position: Int, state: ChunkState)

    /**
     * Returns one id per matching chunk row, so the same screenshot id can appear more than once.
     */
    @Query("SELECT StitchedScreenshotWithTagAndChunksId FROM Chunk WHERE chunkState != 2")
    suspend fun getAllIds(): List<Long>
}
