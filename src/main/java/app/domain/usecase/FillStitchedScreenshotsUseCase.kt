/*
 * Stores a collection's plane under a stitched screenshot id, then splits the collection into the
 * requested number of chunks and saves them under that same id.
 */
package app.domain.usecase

import app.repository.ChunkSaver
import app.repository.StitchedScreenshotRepository
import app.stitch.ScreenshotSplitter
import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection

class FillStitchedScreenshotsUseCase(
    private val chunkCreator: ScreenshotSplitter,
    private val chunkRepository: ChunkSaver,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
) {

    suspend fun fill(id: Long, collection: ScreenshotCollection, chunkCount: Int) {
        val plane = collection.plane
        stitchedScreenshotRepository.setPlane(id, plane)

        // Splitting starts only after the plane has been stored for this id.
        val chunks = chunkCreator.splitCollection(collection, chunkCount)
        chunkRepository.saveChunks(id, chunks)
    }
}
