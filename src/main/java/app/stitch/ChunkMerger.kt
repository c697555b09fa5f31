/*
 * Declares suspending merging of chunk files along a plane into one file, which may be null.
 */
package app.stitch

import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.Plane
import java.io.File

interface ChunkMerger {
    suspend fun mergeChunks(chunks: List<File>, plane: Plane, options: ChunkStitcherOptions): File?
}
