/*
 * Saves a list of chunk files as rows tied to one stitched screenshot through the chunk DAO,
 * marking each LOCAL_ONLY and ordering them by their index in the list.
 */
package app.data.repository

import app.cache.ChunkEntity
import app.crop.db.ChunkDao
import app.repository.ChunkSaver
import com.seldazo.stitchandshare.domain.entity.ChunkState
import java.io.File

class ChunkRepositoryImpl(
    private val chunkDao: ChunkDao,
) : ChunkSaver {
    override suspend fun saveChunks(stitchedScreenshotId: Long, chunks: List<File>) {
        // Each chunk is inserted in its own insertAll call, so an empty list writes nothing and
        // the file at index 0 gets position 0.
        chunks.mapIndexed { index, chunkFile ->
            chunkDao.insertAll(arrayOf(
                ChunkEntity(
                    stitchedScreenshotId = stitchedScreenshotId,
                    position = index,
                    file = chunkFile,
                    chunkState = ChunkState.LOCAL_ONLY
                ))
            )
        }
    }
}
