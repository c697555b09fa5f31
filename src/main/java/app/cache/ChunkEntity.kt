/*
 * Read-only cache record linking one chunk file, with its position and state, to a stitched
 * screenshot id.
 */
package app.cache

import com.seldazo.stitchandshare.domain.entity.ChunkState
import java.io.File

data class ChunkEntity(
    @JvmField
    val stitchedScreenshotId: Long,
    @JvmField
    val position: Int,
    @JvmField
    val file: File,
    @JvmField
    val chunkState: ChunkState,
)
