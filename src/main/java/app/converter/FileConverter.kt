/*
 * Turns a stored path string into a File, reading the marker "__null__" as null.
 */
package app.converter

import androidx.room.TypeConverter
import java.io.File

class FileConverter {
    @TypeConverter
    fun toFile(pathName: String): File? {
        return if (pathName == "__null__") null else File(pathName)
    }
}
