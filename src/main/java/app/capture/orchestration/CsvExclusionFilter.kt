/*
 * Accepts every file name except those ending in .csv.
 */
package app.capture.orchestration

import java.io.File
import java.io.FilenameFilter

internal object CsvExclusionFilter: FilenameFilter {
    override fun accept(dir: File, name: String) = !name.endsWith(".csv")
}
