/*
 * Declares a suspending save of a list of chunk files under an id.
 */
package app.repository

import java.io.File

interface ChunkSaver {
    suspend fun saveChunks(id: Long, chunks: List<File>)
}
