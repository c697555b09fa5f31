package app.crop.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.data.db.entity.StitchedScreenshotWithTagAndChunks
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for chunk with flow supporting.
 */
@Dao
abstract class ChunkFlowDao {

    /**
     * Observes the stitched screenshot with its tag and chunks for the given id as a Flow.
     */
    @Transaction
    @Query("SELECT * FROM Chunk WHERE StitchedScreenshotWithTagAndChunksId = :id")
    abstract fun observeChunks(id: Long): Flow<StitchedScreenshotWithTagAndChunks?>

    /**
     * Observes the stitched screenshot with its tag and chunks for the given tag id as a Flow.
     *
     * @param tagId The ID of the tag.
     * @return A Flow of the StitchedScreenshotWithTagAndChunks with the given tag ID.
     */
    @Transaction
    @Query("SELECT * FROM Chunk WHERE tagId = :tagId")
    abstract fun observeChunksByTag(tagId: String): Flow<StitchedScreenshotWithTagAndChunks?>

}
