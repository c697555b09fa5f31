package app.cache

import java.io.File
import java.util.Date

/**
 * Stitched output cached per screenshot and options hash code; a different hash means different
 * options.
 */
data class ChunkStitcherResultEntity(
    val stitchedScreenshotId: Long,
    val chunkStitcherOptionsHashCode: Int,
    val file: File,
    val creationDate: Date
)
