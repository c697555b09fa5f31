/*
 * Declares access to stitched screenshots: one-shot counting, flows of the list, a single item and
 * the count, and suspending edits keyed by id, plus archiving by lookup and bulk refresh and
 * clear.
 */
package app.repository

import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.Tag
import kotlinx.coroutines.flow.Flow

interface StitchedScreenshotRepository {
    suspend fun countScreenshots(): Long
    fun observeScreenshots(): Flow<List<StitchedScreenshot>>
    /**
     * The flow element is nullable, so collectors must handle a missing screenshot.
     */
    fun observeScreenshot(stitchedScreenshotLookup: StitchedScreenshotLookup): Flow<StitchedScreenshot?>
    fun observeCount(): Flow<Long>
    suspend fun tagScreenshot(id: Long, tag: Tag)
    suspend fun setPlane(id: Long, plane: Plane)
    suspend fun cropScreenshot(id: Long, cropping: Cropping)
    /**
     * The note accepts null, as does the title in renameScreenshot.
     */
    suspend fun setNote(id: Long, note: String?)
    suspend fun deleteScreenshot(id: Long)
    suspend fun archiveScreenshot(item: StitchedScreenshotLookup)
    suspend fun renameScreenshot(id: Long, title: String?)
    suspend fun refreshAll()
    suspend fun clearAll()
}
