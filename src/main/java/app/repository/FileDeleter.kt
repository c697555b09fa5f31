/*
 * Declares a blocking deletion of a single file.
 */
package app.repository

import java.io.File

interface FileDeleter {
    fun deleteFile(file: File)
}
