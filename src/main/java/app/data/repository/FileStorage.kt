package app.data.repository

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.di.helper.AppFolders
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class FileStorage(
    private val appContext: Context,
    folders: AppFolders
) : app.repository.FileStorage {
    /**
     * Format is an int entry count followed by alternating key and value objects; readMap expects
     * exactly this order.
     */
    override fun <A : Serializable, B : Serializable> writeMap(map: Map<A, B>, file: File) {
        FileOutputStream(file).use { fos ->
            ObjectOutputStream(fos).use { oos ->
                oos.writeInt(map.size)

                map.entries.forEach { entry ->
                    oos.writeObject(entry.key)
                    oos.writeObject(entry.value)
                }
            }
        }
    }

    /**
     * Only FileNotFoundException is caught and turned into null; other I/O failures propagate to
     * the caller.
     */
    override suspend fun copyUriToFile(uri: Uri): android.net.Uri? = try {
        saveToGallery(uri)
    } catch (e: FileNotFoundException){
        Timber.e(e)
        null
    }

    /**
     * Assumes file exist and has correct format
     * (could crash otherwise)
     */
    override fun <Key : Serializable, Value : Serializable> readMap(
        file: File
    ): Map<Key, Value> {
        // The size read first presizes the map, and exactly that many key/value pairs are then
        // read back in order.
        return FileInputStream(file).use { fos ->
            ObjectInputStream(fos).use { ois ->
                val size = ois.readInt()

                // LinkedHashMap keeps the order entries were written in; a duplicate key would
                // overwrite the earlier value.
                val map = LinkedHashMap<Key, Value>(size)
                for (i in 0 until size) {
                    // Casts are unchecked because of erasure, so a type mismatch surfaces later
                    // where the entry is used, not here.
                    val key = ois.readObject() as Key
                    val value = ois.readObject() as Value

                    map[key] = value
                }

                return@use map
            }
        }
    }

    /**
     * Assumes file exist and has correct format
     * (could crash otherwise)
     */
    override fun <T : Serializable> readList(file: File): List<T> {
        return FileInputStream(file).use { fos ->
            ObjectInputStream(fos).use { ois ->
                val size = ois.readInt()

                // Same layout as writeList: an int count, then that many objects.
                val list = ArrayList<T>(size)
                for (i in 0 until size) {
                    val value = ois.readObject() as T

                    list.add(value)
                }

                return@use list
            }
        }
    }

    /**
     * The count written first lets readList presize and know when to stop.
     */
    override fun writeList(list: List<Serializable>, file: File) {
        FileOutputStream(file).use { fos ->
            ObjectOutputStream(fos).use { oos ->
                oos.writeInt(list.size)

                list.forEach { element -> oos.writeObject(element) }
            }
        }
    }

    fun saveToGallery(source: android.net.Uri): android.net.Uri? {
        // From Android 10 on, the entry is made first and written through the resolver: _data may not be set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val entry = appContext.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                this.put(MediaStore.Images.Media.DISPLAY_NAME, "StitchedScreenshot-${System.currentTimeMillis()}.png")
                this.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                this.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/Screenshots")
            }) ?: return null
            appContext.contentResolver.openInputStream(source)!!.use { input ->
                appContext.contentResolver.openOutputStream(entry)!!.use { input.copyTo(it) }
            }
            return entry
        }
        val screenshotsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Returns null when the public pictures directory is unavailable.
        return if (screenshotsFolder != null) {
            val newFolder = File(screenshotsFolder, "Screenshots").apply {
                mkdirs()
            }
            // The millisecond timestamp keeps each saved image name distinct from earlier ones.
            val destinationFile = File(newFolder, "StitchedScreenshot-${System.currentTimeMillis()}.png")
            val destinationStream = destinationFile.outputStream()

            // Copies the content behind the Uri into the new file; a missing source throws
            // FileNotFoundException.
            appContext.contentResolver.openInputStream(source)!!.use { input -> destinationStream.use { input.copyTo(it) } }

            // The file is registered with MediaStore so it appears in the gallery; the returned
            // Uri is that new entry.
            return ContentValues().apply {
                this.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                this.put(MediaStore.Images.Media.DATA, destinationFile.absolutePath)
            }.let {
                appContext.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    it
                )
            }
        }
        else
            null
    }
}
