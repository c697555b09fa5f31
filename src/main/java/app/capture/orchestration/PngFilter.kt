/*
 * Accepts only names ending in .png; a null name is rejected.
 */
package app.capture.orchestration

import java.io.File
import java.io.FilenameFilter

internal object PngFilter: FilenameFilter {
    override fun accept(dir: File?, name: String?) = name?.endsWith(".png") == true
}
