/*
 * Extends StitchEngine with a settable output file, a title, event tracking and item removal.
 */
package app.stitch

import java.io.File

interface ScreenshotExporter : StitchEngine {
    var outputFile: File

    fun setTitle(title: String)

    fun trackEvent(event: String, params: Map<String, String>)

    fun removeItem(key: String)
}
