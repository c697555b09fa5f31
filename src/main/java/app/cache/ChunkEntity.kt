package app.cache

import com.seldazo.stitchandshare.domain.entity.ChunkState
import java.io.File

/**
 * Cache row for one chunk, identified by its screenshot id and position.
 */
data class ChunkEntity(
    val stitchedScreenshotId: Long,
    val position: Int,
    val file: File,
    val chunkState: ChunkState,
)
