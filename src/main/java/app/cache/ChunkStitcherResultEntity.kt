/*
 * Read-only cache record of a stitched result file, holding the screenshot id, an options hash
 * code and a creation date.
 */
package app.cache

import java.io.File
import java.util.Date

data class ChunkStitcherResultEntity(
    @JvmField
    val stitchedScreenshotId: Long,
    @JvmField
    val chunkStitcherOptionsHashCode: Int,
    @JvmField
    val file: File,
    @JvmField
    val creationDate: Date
)
