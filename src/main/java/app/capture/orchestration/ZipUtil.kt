package app.capture.orchestration

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Utility to compress the contents of a directory into a ZIP archive.
 */
object ZipUtil {

    /**
     * Compresses the contents of a directory into a .zip archive.
     * @param input The directory whose contents are zipped.
     * @param zipFile The target .zip file. Defaults to a ".zip" next to the input.
     * @return The created zip file.
     */
    fun zip(input: File, zipFile: File = File(input.parent, input.name + ".zip")): File {
        val targetZip = zipFile
        // use closes the stream even if adding an entry throws, which also writes the zip's
        // central directory.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(targetZip))).use { zos ->
            addToZip(zos, input, null)
        }
        return targetZip
    }

    /**
     * Recursively adds files/directories to the ZipOutputStream.
     */
    fun addToZip(zos: ZipOutputStream, file: File, relativePath: String?) {
        // listFiles returns null for a plain file or an unreadable directory, so the zip ends up
        // empty.
        val children = file.listFiles()
        if (children != null) {
            for (child in children) {
                // Paths are relative to the input, so the input directory itself is not an entry.
                val entryPath =
                    if (relativePath == null) child.name else "$relativePath${File.separator}${child.name}"
                val entry = ZipEntry(if (child.isDirectory) "$entryPath/" else entryPath)
                entry.time = child.lastModified()
                // A directory's length is platform dependent, yet it is set on its entry as well.
                entry.size = child.length()
                zos.putNextEntry(entry)

                // Directory entries are written before their children, which recursion adds under
                // the directory's path.
                if (child.isDirectory) {
                    addToZip(zos, child, entryPath)
                } else {
                    FileInputStream(child).use { fis ->
                        BufferedInputStream(fis).use { bis ->
                            bis.copyTo(zos)
                        }
                    }
                }
            }
        }
    }
}
