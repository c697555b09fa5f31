package app.data.repository

import app.cache.ChunkEntity
import app.crop.db.ChunkDao
import app.repository.ChunkSaver
import com.seldazo.stitchandshare.domain.entity.ChunkState
import java.io.File

class ChunkRepositoryImpl(
    private val chunkDao: ChunkDao,
) : ChunkSaver {
    /**
     * Each file's position in the list becomes its sortIndex, so the caller's order is the stitch
     * order. Every chunk starts as LOCAL_ONLY, and an empty list inserts nothing.
     */
    override suspend fun insert(stitchedScreenshotId: Long, chunks: List<File>) {
        chunks.mapIndexed { index, chunkFile ->
            chunkDao.insertAll(
                ChunkEntity(
                    stitchedScreenshotId = stitchedScreenshotId,
                    sortIndex = index,
                    file = chunkFile,
                    state = ChunkState.LOCAL_ONLY
                )
            )
        }
    }
}
