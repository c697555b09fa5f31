/*
 * Declares suspending stitching of an id's chunks into one file, which may be null.
 */
package app.repository

import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import java.io.File

interface ChunkStitcher {
    suspend fun stitchChunks(id: Long, options: ChunkStitcherOptions): File?
}
