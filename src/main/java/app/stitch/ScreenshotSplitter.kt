/*
 * Declares suspending splitting of a screenshot collection into a count of files.
 */
package app.stitch

import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import java.io.File

interface ScreenshotSplitter {
    suspend fun splitCollection(collection: ScreenshotCollection, count: Int): List<File>
}
