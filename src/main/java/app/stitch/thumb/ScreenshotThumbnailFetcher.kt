/*
 * Glide data fetcher that builds a thumbnail by stitching a screenshot's chunks and decoding the
 * top-left width by height region. loadData starts the work in a coroutine on a main-thread scope
 * with a SupervisorJob, and Glide's cleanup and cancel both cancel that scope.
 */
package app.stitch.thumb

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import app.repository.ChunkStitcher
import app.shared.extensions.decodeRegion
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ScreenshotThumbnailFetcher(
    private val repository: ChunkStitcher,
    private val screenshot: StitchedScreenshot,
    private val height: Int,
    private val width: Int,
) :
    DataFetcher<Bitmap> {
    /**
     * Created on first use, so no scope exists until loadData, cleanup or cancel touches it.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java
    override fun cleanup() {
        scope.cancel()
    }

    override fun cancel() {
        scope.cancel()
    }

    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        // The size pairs the thumbnail width with Int.MAX_VALUE as height; the thumbnail height is
        // applied only when the region is cut below.
        val options = ChunkStitcherOptions(
            true,
            false,
            screenshot.cropping,
            Size(width, Int.MAX_VALUE)
        )
        scope.launch {
            try {
                // When stitchChunks returns null, the load is reported as failed.
                repository.stitchChunks(screenshot.reference.id, options)?.let {
                    callback.onDataReady(it.decodeRegion(Rect(0, 0, width, height)))
                } ?: callback.onLoadFailed(Exception("Stitched screenshot unavailable"))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }
    }
}
