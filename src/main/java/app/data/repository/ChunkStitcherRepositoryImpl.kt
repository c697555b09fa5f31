/*
 * Produces a stitched image file for a screenshot and a set of options, reusing a stored result
 * when it can. stitchChunks first looks up a stored result by screenshot id and the options' hash
 * code, and returns its file if that file still exists. Otherwise createThumbnail waits for the
 * screenshot to have a plane, turns its chunk paths into files and hands them to the merger. A
 * non-null merged file is then recorded with the current date under the same key, so later calls
 * with equal options reuse it.
 */
package app.data.repository

import app.cache.ChunkStitcherResultEntity
import app.crop.db.BaseDao
import app.repository.ChunkStitcher
import app.repository.StitchedScreenshotRepository
import app.stitch.ChunkMerger
import com.seldazo.stitchandshare.domain.entity.ChunkStitcherOptions
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import kotlinx.coroutines.flow.first
import java.io.File
import java.util.Date

class ChunkStitcherRepositoryImpl(
    private val chunkStitcherResultDao: BaseDao,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
    private val chunkStitcher: ChunkMerger
) : ChunkStitcher {
    override suspend fun stitchChunks(
        stitchedScreenshotId: Long,
        chunkStitcherOptions: ChunkStitcherOptions
    ): File? {
        // The options are keyed by hashCode, so equal options always hit the same entry, and a
        // stale entry whose file was deleted falls through to a new merge.
        val chunkStitcherResult = chunkStitcherResultDao.findBy(
            stitchedScreenshotId = stitchedScreenshotId,
            chunkStitcherOptionsHashCode = chunkStitcherOptions.hashCode()
        )

        // Reuse a previously stitched file if it is still on disk
        if (chunkStitcherResult?.file?.exists() == true)
            return chunkStitcherResult.file

        val thumbnail = createThumbnail(
            stitchedScreenshotId = stitchedScreenshotId,
            chunkStitcherOptions = chunkStitcherOptions
        )

        // If merging yields null, nothing is stored and null is returned.
        thumbnail?.apply {
            chunkStitcherResultDao.insertAll(
                ChunkStitcherResultEntity(
                    stitchedScreenshotId = stitchedScreenshotId,
                    chunkStitcherOptionsHashCode = chunkStitcherOptions.hashCode(),
                    file = this,
                    creationDate = Date()
                )
            )
        } ?: return null

        return thumbnail
    }

    suspend fun createThumbnail(
        stitchedScreenshotId: Long,
        chunkStitcherOptions: ChunkStitcherOptions
    ): File? {
        val screenshot = stitchedScreenshotRepository.observeScreenshot(
            stitchedScreenshotLookup = StitchedScreenshotLookup(stitchedScreenshotId)
        )
            .first {
                // first suspends until an emission carries a plane, so null screenshots and
                // screenshots without a plane are skipped rather than ending the wait.
                it?.plane != null
            }

        return screenshot
            ?.plane
            ?.let { plane ->
                screenshot
                    .screenshotChunks
                    .map {
                        // A chunk with a null path makes requireNotNull throw
                        // IllegalArgumentException, which aborts the whole merge.
                        File(requireNotNull(it.path))
                    }
                    .let {
                        // The chunks are passed in the order the screenshot lists them.
                        chunkStitcher.mergeChunks(
                            chunks = it,
                            plane = plane,
                            options = chunkStitcherOptions
                        )
                    }
            }
    }
}
