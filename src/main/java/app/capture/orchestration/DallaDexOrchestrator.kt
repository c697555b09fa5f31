package app.capture.orchestration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection
import com.seldazo.stitchandshare.domain.entity.Scroll
import d.e.b.d.a.b
import s.b.k.t_2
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
    private val context: Context,
    private val scrollCalculator: StitchEngine,
    private val bitmapPool: BitmapPool,
    private val fileCache: UriImporter,
) {
    private val scope by lazy { b.c(b.d(null, 1)) }
    private val bitmapCache = HashMap<Uri, Bitmap>()
    private val recentUris = LinkedList<Uri>()
    private var lastSize: Size? = null

    private fun ManualStitchedScreenshot.loadBitmap(): Bitmap {
        // Decoded bitmaps are cached by original uri, and each decode reuses a pooled bitmap of
        // the image's size through inBitmap.
        val bitmap = t_2.v0(bitmapCache, originalUri) {
            val size = t_2.l0(uri, context)
            val bitmap = bitmapPool.obtain(size.height, size.width)
            val options = BitmapFactory.Options().apply { inBitmap = bitmap }
            BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri), null, options)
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
    private var screenshotsChannel = b.a<List<ManualStitchedScreenshot>>(-2).apply {
        offer(emptyList())
    }

    fun copyToCache(screenshot: ManualStitchedScreenshot) {
        screenshot.copyTask = b.l(scope) {
            screenshot.copiedUri = fileCache.importUri(screenshot.originalUri)
        }
    }

    /** Returns true if the image [uri] has the same size as the first added image, or if it is the first one. */
    fun isSameSize(uri: Uri): Boolean =
        lastSize?.equals(t_2.l0(uri, context)) ?: run {
            lastSize = t_2.l0(uri, context)
            true
        }

    fun setScreenshots(list: List<ManualStitchedScreenshot>) {
        // This cast throws if the caller passes a list that is not an ArrayList.
        screenshots = list as ArrayList<ManualStitchedScreenshot>
        screenshotsChannel.offer(list)
    }

    suspend fun toScreenshotCollection(): ScreenshotCollection {
        val toMatch: (Scroll) -> Scroll.Match = {
            it as? Scroll.Match ?: Scroll.Match(0, lastSize?.height ?: throw IllegalArgumentException("Required value was null."))
        }

        // Every pending copy is awaited before the scope is cancelled, so no copy is cut off
        // partway.
        screenshots.forEach { it.copyTask?.C() }
        b.q(scope)
        return screenshots.run {
            ScreenshotCollection(map { it.uri }, map { toMatch(it.scroll) })
        }
    }
}
