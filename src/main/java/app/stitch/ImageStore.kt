/*
 * Declares image storage under a settable directory: resolving names to files, cleaning,
 * transforming and saving bitmaps.
 */
package app.stitch

import android.graphics.Bitmap
import java.io.File

interface ImageStore {
    var directory: File
    fun resolveFile(name: String?): File
    suspend fun clean()
    suspend fun transformBitmap(name: String, bitmap: Bitmap?): Bitmap?
    suspend fun saveBitmap(file: File, bitmap: Bitmap)
}
