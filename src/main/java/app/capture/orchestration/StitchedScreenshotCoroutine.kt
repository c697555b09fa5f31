/*
 * Emits the current screenshots, then receives lists from screenshotsChannel without end and emits
 * each one. An empty list starts scrollCalculator. A non-empty list first adds frames for unseen
 * URIs, then fills in missing scrolls and emits the list again after each one. The function never
 * returns on its own.
 */
package app.capture.orchestration

import app.stitch.StitchMode
import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.Scroll
import kotlinx.coroutines.flow.FlowCollector
import app.util.pathUri

internal suspend fun DallaDexOrchestrator.collectStitchedScreenshots(flow: FlowCollector<List<ManualStitchedScreenshot>>) {
    //Send current screenshots
    val addNextScreenshots: (ManualStitchedScreenshot) -> Unit = {
        if (copiedUris.none { existing -> existing.pathUri(context) == it.originalUri.pathUri(context) }) {
            // Each screenshot is added once, because its path is compared with every copied URI
            // and copiedUris records it after the frame is added.
            val bitmap = it.loadBitmap()
            try {
                // The bitmap is stored back in finally even if the calculator throws.
                bitmapPool.retain(bitmap)
                scrollCalculator.addFrame(bitmap)
                scrollCalculator.setMode(StitchMode.Manual)

                copiedUris.add(it.originalUri)
            } finally {
                bitmapPool.store(bitmap)
            }
        }
    }
    flow.emit(screenshots)

    // Waits for the first queued list, then keeps receiving lists as they arrive.
    var value = screenshotsChannel.receive()
    flow.emit(value)

    while (true) {
        if (value.isEmpty()) {
            scrollCalculator.start()
        } else {
            value.forEach(addNextScreenshots)
            // Calculate Scroll
            value.forEachIndexed { index, screenshot ->
                if (screenshot.calculatedScroll == null || screenshot.calculatedScroll == Scroll.NoMatch) {
                    // Only missing or NoMatch scrolls are computed. The first item gets a zero
                    // offset, and each other item is compared with the one before it.
                    val scroll =
                        if (index != 0) {
                            val first = value[index - 1].loadBitmap()
                            val second = value[index].loadBitmap()
                            try {
                                bitmapPool.retain(first)
                                bitmapPool.retain(second)
                                scrollCalculator.detectScroll(first, second, null)
                            } finally {
                                bitmapPool.store(first)
                                bitmapPool.store(second)
                            }
                        } else {
                            Scroll.Match(0, 0)
                        }
                    screenshot.calculatedScroll = scroll

                    // Sending Scroll
                    flow.emit(value)
                }
            }
        }
        // Waits for the next list, so lists added later reach the collector too.
        value = screenshotsChannel.receive()
        flow.emit(value)
    }
}
