package app.capture.orchestration

import android.graphics.Bitmap
import com.seldazo.stitchandshare.domain.entity.Scroll
import kotlinx.coroutines.Deferred
import java.io.File

/**
 * Container class to hold screenshot data during processing
 */
internal data class ScreenshotContainer(
    var bitmap: Bitmap? = null,
    var scroll: Scroll.Match? = null,
    var reference: File? = null,
    var task: Deferred<Unit>? = null
)
