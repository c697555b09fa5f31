/*
 * Writes bitmaps as PNG files into a folder owned by one instance and reads them back by name,
 * doing all file work on the IO dispatcher.
 */
package com.seldazo.stitchandshare.data.implementation

import android.graphics.Bitmap
import app.di.helper.AppFolders
import app.common.extensions.loadBitmap
import app.stitch.ImageStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class BitmapCacheImpl(folders: AppFolders) : ImageStore {
    /**
     * A random UUID subfolder under bitmaps keeps each instance's files apart.
     */
    override var directory: File = File(folders.getSubFolder("bitmaps"), UUID.randomUUID().toString()).apply { mkdirs() }

    override suspend fun clean() {
        withContext(Dispatchers.IO) { directory.deleteRecursively() }
    }

    override suspend fun saveBitmap(file: File, bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            // Recreates the folder because clean deletes it, and later saves must still find it.
            directory.mkdirs()
            file.createNewFile()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    override suspend fun transformBitmap(name: String, bitmap: Bitmap?): Bitmap? = withContext(Dispatchers.IO) {
        val file = File(directory, name)
        // A missing file yields null rather than an error.
        if (file.exists()) {
            return@withContext file.loadBitmap(bitmap)
        }
        return@withContext null
    }

    /**
     * A null name gets a random UUID, giving a fresh path inside the folder.
     */
    override fun resolveFile(name: String?) = File(directory, name ?: UUID.randomUUID().toString())
}
