/*
 * Declares file storage: suspending Uri copying plus blocking read and write of Serializable maps
 * and lists, where readList may return null.
 */
package app.repository

import android.net.Uri
import java.io.File
import java.io.Serializable

interface FileStorage {
    suspend fun copyUriToFile(uri: Uri): Uri?
    fun <K : Serializable, V : Serializable> writeMap(map: Map<K, V>, file: File)
    fun <K : Serializable, V : Serializable> readMap(file: File): Map<K, V>
    fun <T : Serializable> readList(file: File): List<T>?
    fun writeList(list: List<Serializable>, file: File)
}
