package app.crop.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.cache.StitchedScreenshotEntity
import app.data.db.entity.StitchedScreenshotWithTag
import app.data.db.entity.StitchedScreenshotWithTagAndChunks
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Plane
import java.util.Date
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

    abstract suspend fun insertScreenshot(entity: StitchedScreenshotEntity): Long

    abstract suspend fun updatePlane(plane: Plane?, id: Long)

    abstract suspend fun saveCropping(cropping: Cropping?, id: Long)

    /** Sets the tagId. */
    abstract suspend fun setPathTimestamp(tagId: String?, id: Long)

    /** Sets the title. */
    abstract suspend fun setFileTimestamp(title: String?, id: Long)

    /** Sets the description. */
    abstract suspend fun deleteFile(description: String?, id: Long)

    /** Marks the credits of the screenshot as spent locally. */
    abstract suspend fun deleteOlderThan(id: Long)

    abstract suspend fun deleteByStitchedId(id: Long)

    /** Deletes the chunk-less screenshots created at or before [date]. */
    abstract suspend fun insertCreationDate(date: Date)

    abstract fun observeEntries(): Flow<List<StitchedScreenshotWithTag>>

    /** The newest screenshot's id, or null when there is none. */
    abstract fun observeFirstId(): Flow<Long?>
}
