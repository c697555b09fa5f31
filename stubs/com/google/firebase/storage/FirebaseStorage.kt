// Stand-in for firebase-storage: FirebaseStorage (default bucket or a gs:// url), StorageReference (child,
// putFile, putStream), StorageMetadata (+ Builder with custom metadata), UploadTask with its TaskSnapshot,
// OnProgressListener, and StorageException, which a failed upload fails with. An upload reads its bytes on a
// background thread into the in-process server (StandInBackend), telling progress listeners on the main thread.
package com.google.firebase.storage

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import com.google.firebase.StandInBackend
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseStorage private constructor(private val bucket: String) {
    val reference: StorageReference get() = StorageReference(bucket, "")

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = getInstance("gs://${StandInBackend.DEFAULT_BUCKET}")

        @JvmStatic
        fun getInstance(url: String): FirebaseStorage {
            require(url.startsWith("gs://")) { "Please use a gs:// URL for your Firebase Storage bucket." }
            val bucket = url.removePrefix("gs://").trimEnd('/')
            return StandInBackend.single("FirebaseStorage:$bucket") { FirebaseStorage(bucket) }
        }
    }
}

class StorageReference internal constructor(val bucket: String, val path: String) {
    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String) = StorageReference(bucket, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun putFile(uri: Uri, metadata: StorageMetadata) = UploadTask(this, metadata) {
        if (uri.scheme == "file") FileInputStream(uri.path!!)
        else FirebaseApp.getInstance().applicationContext.contentResolver.openInputStream(uri)!!
    }

    fun putStream(stream: InputStream, metadata: StorageMetadata) = UploadTask(this, metadata) { stream }
}

class StorageMetadata private constructor(val contentType: String?, private val custom: Map<String, String>) {
    val customMetadataKeys: Set<String> get() = custom.keys
    fun getCustomMetadata(key: String): String? = custom[key]

    class Builder {
        private var contentType: String? = null
        private val custom = LinkedHashMap<String, String>()
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setCustomMetadata(key: String, value: String?) = apply { if (value == null) custom.remove(key) else custom[key] = value }
        fun build() = StorageMetadata(contentType, LinkedHashMap(custom))
    }
}

class StorageException internal constructor(cause: Exception) : FirebaseException(cause.message ?: cause.toString(), cause)

fun interface OnProgressListener<T> {
    fun onProgress(snapshot: T)
}

/** Started as soon as it is made; completes with the last snapshot or fails with the read error. */
class UploadTask internal constructor(
    val storage: StorageReference,
    private val metadata: StorageMetadata,
    open: () -> InputStream
) : Task<UploadTask.TaskSnapshot>() {
    private val source = TaskCompletionSource<TaskSnapshot>()
    private val task = source.task
    private val progressListeners = CopyOnWriteArrayList<OnProgressListener<in TaskSnapshot>>()
    @Volatile
    private var last: TaskSnapshot? = null

    init {
        uploads.execute {
            try {
                val bytes = open().use { it.readBytes() }
                val total = bytes.size.toLong()
                var sent = 0L
                do {
                    sent = minOf(total, sent + CHUNK)
                    progress(TaskSnapshot(sent, total, metadata))
                } while (sent < total)
                StandInBackend.putObject(storage.bucket, storage.path, bytes)
                source.setResult(last)
            } catch (e: Exception) {
                source.setException(StorageException(e))
            }
        }
    }

    private fun progress(snapshot: TaskSnapshot) {
        last = snapshot
        progressListeners.forEach { listener -> main().post { listener.onProgress(snapshot) } }
    }

    fun addOnProgressListener(listener: OnProgressListener<in TaskSnapshot>): UploadTask {
        progressListeners += listener
        last?.let { snapshot -> main().post { listener.onProgress(snapshot) } }
        return this
    }

    override fun isComplete() = task.isComplete
    override fun isSuccessful() = task.isSuccessful
    override fun isCanceled() = task.isCanceled
    override fun getResult(): TaskSnapshot = task.result
    override fun <X : Throwable?> getResult(exceptionType: Class<X>): TaskSnapshot = task.getResult(exceptionType)
    override fun getException(): Exception? = task.exception
    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(listener) }
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(executor, listener) }
    override fun addOnSuccessListener(activity: android.app.Activity, listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(activity, listener) }
    override fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(listener) }
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) = apply { task.addOnFailureListener(executor, listener) }
    override fun addOnFailureListener(activity: android.app.Activity, listener: OnFailureListener) = apply { task.addOnFailureListener(activity, listener) }
    override fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>) = apply { task.addOnCompleteListener { listener.onComplete(this) } }
    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<TaskSnapshot>) = apply { task.addOnCompleteListener(executor) { listener.onComplete(this) } }

    class TaskSnapshot internal constructor(val bytesTransferred: Long, val totalByteCount: Long, val metadata: StorageMetadata?)

    private companion object {
        const val CHUNK = 256 * 1024L
        val uploads: Executor = Executors.newSingleThreadExecutor { Thread(it, "storage-upload").apply { isDaemon = true } }
        fun main() = Handler(Looper.getMainLooper())
    }
}
