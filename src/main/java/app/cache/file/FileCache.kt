/*
 * Copies content from URIs into uniquely named files inside a per-instance folder, returns their
 * file URIs, and clears imports by deleting that folder, all on the IO dispatcher.
 */
package app.cache.file

import android.content.Context
import android.net.Uri
import app.di.helper.AppFolders
import app.stitch.UriImporter
import app.util.copyTo
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileCache(
  val context: Context,
  folders: AppFolders
) : UriImporter {

  /**
   * A fresh random folder per instance, so clearImports removes only this instance's imports.
   */
  val cacheDir = File(
      folders.getSubFolder("files"),
      UUID.randomUUID().toString()
  )

  override suspend fun importUri(uri: Uri): Uri = withContext(Dispatchers.IO) {
    // Recreated on each import because clearImports deletes the whole folder.
    cacheDir.mkdirs()
    val targetFile = File(cacheDir, UUID.randomUUID().toString())
    targetFile.createNewFile()
    uri.copyTo(context, FileOutputStream(targetFile, true))
    Uri.fromFile(targetFile)
  }

  override suspend fun clearImports() {
    withContext(Dispatchers.IO) {
      cacheDir.deleteRecursively()
    }
  }

}
