package app.capture.orchestration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import com.seldazo.stitchandshare.domain.entity.Scroll
import app.util.imageSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.stitch.BitmapPool
import app.stitch.StitchEngine
import app.stitch.UriImporter
import java.util.LinkedList

/**
 * Handles the screenshot collection creation process during manual stitching.
 *
 * Keeps a small cache of decoded screenshot bitmaps and copies the screenshots to the cache.
 */
class DallaDexOrchestrator(
    internal val context: Context,
    internal val scrollCalculator: StitchEngine,
    internal val bitmapPool: BitmapPool,
    val fileCache: UriImporter,
) {
    private val scope by lazy { CoroutineScope(Job()) }
    private val bitmapCache = HashMap<Uri, Bitmap>()
    private val recentUris = LinkedList<Uri>()
    private var lastSize: Size? = null

    internal fun ManualStitchedScreenshot.loadBitmap(): Bitmap {
        // Decoded bitmaps are cached by original uri, and each decode reuses a pooled bitmap of
        // the image's size through inBitmap.
        val bitmap = bitmapCache.getOrPut(originalUri) {
            val size = uri.imageSize(context)
            val bitmap = bitmapPool.obtain(size.height, size.width)
            val options = BitmapFactory.Options().apply { inBitmap = bitmap }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            bitmap
        }

        // remove uri from the recent list and add it at the end so it's marked as used recently
        recentUris -= originalUri
        recentUris.addLast(originalUri)

        // remove images from cache if the recent list becomes too big, removing the oldest image
        if (recentUris.size > 3) {
            val element = recentUris.removeFirst()
            bitmapCache.remove(element)?.let(bitmapPool::store)
        }

        return bitmap
    }

    val copiedUris = ArrayList<Uri>()

    var screenshots = ArrayList<ManualStitchedScreenshot>()
    internal var screenshotsChannel = Channel<List<ManualStitchedScreenshot>>(Channel.BUFFERED).apply {
        trySend(emptyList())
    }

    fun copyToCache(screenshot: ManualStitchedScreenshot) {
        screenshot.copyTask = scope.async {
            screenshot.copiedUri = fileCache.importUri(screenshot.originalUri)
        }
    }

    /** Returns true if the image [uri] has the same size as the first added image, or if it is the first one. */
    fun isSameSize(uri: Uri): Boolean =
        lastSize?.equals(uri.imageSize(context)) ?: run {
            lastSize = uri.imageSize(context)
            true
        }

    fun observeScreenshots(): Flow<List<ManualStitchedScreenshot>> = flow { collectStitchedScreenshots(this) }

    /** Adds the images when they all have the size of the first one; returns false otherwise. */
    fun addScreenshots(vararg uris: Uri): Boolean {
        if (!uris.all(::isSameSize)) return false
        updateScreenshots(ArrayList(screenshots + uris.map { ManualStitchedScreenshot(it).also(::copyToCache) }))
        return true
    }

    /** Puts a removed image back at [position]; its successor's scroll is computed again. */
    fun undoRemove(position: Int, uri: Uri) {
        val list = ArrayList(screenshots).apply { add(position, ManualStitchedScreenshot(uri).also(::copyToCache)) }
        list.getOrNull(position + 1)?.calculatedScroll = null
        updateScreenshots(list)
    }

    fun updateScreenshots(list: List<ManualStitchedScreenshot>) {
        // This cast throws if the caller passes a list that is not an ArrayList.
        screenshots = list as ArrayList<ManualStitchedScreenshot>
        screenshotsChannel.trySend(list)
    }

    suspend fun toScreenshotCollection(): ScreenshotCollection {
        val toMatch: (Scroll?) -> Scroll.Match = {
            it as? Scroll.Match ?: Scroll.Match(0, lastSize?.height ?: throw IllegalArgumentException("Required value was null."))
        }

        // Every pending copy is awaited before the scope is cancelled, so no copy is cut off
        // partway.
        screenshots.forEach { it.copyTask?.await() }
        scope.cancel()
        return screenshots.run {
            ScreenshotCollection(map { it.uri }, map { toMatch(it.scroll) })
        }
    }
}
