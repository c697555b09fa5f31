/*
 * Uploads a local zip file to the root of Firebase Storage under a fresh random UUID name, typed
 * as application/zip, and returns the running UploadTask so the caller can follow progress and
 * completion.
 */
package app.crop.provider

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import java.util.UUID

class FirebaseStorageDataSource(val firebaseStorage: FirebaseStorage) {

    fun uploadZip(uri: Uri): UploadTask {
        val metadata = StorageMetadata.Builder().setContentType("application/zip").build()
        val reference = firebaseStorage.reference.child("${UUID.randomUUID()}.zip")
        // Starts the upload
        val uploadTask = reference.putFile(uri, metadata)
        return uploadTask
    }
}
