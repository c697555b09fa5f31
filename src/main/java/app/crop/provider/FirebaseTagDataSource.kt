/*
 * Wraps the backend's callable functions for creating, activating, re-dating and deleting tags,
 * and uploads a tag's screenshots to Firebase Storage. Each callable method sends a plain map,
 * awaits the call and converts the result with toBackendResponse. Most of them then return a typed
 * response built from its data, or throw IllegalStateException for any code outside their accepted
 * set. deleteTag returns the raw response instead. createUploadTasks crops screenshots where
 * needed and starts one storage upload per item under the signed-in user's id.
 */
package app.crop.provider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import android.graphics.Rect
import app.BindingAdapters
import androidx.core.net.toFile
import app.firestore.response.BackendResponse
import app.firestore.response.ExpiryDateResponse
import app.firestore.response.TagUrlResponse
import app.firestore.response.toBackendResponse
import app.res.imageSize
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotItem
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.tasks.await
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask

class FirebaseTagDataSource(
    private val firebaseFunctions: FirebaseFunctions,
    private val firebaseStorage: FirebaseStorage,
    private val firebaseUserDataSource: FirebaseUserDataSource,
) {

    suspend fun activateTag(
        tag: String,
        expiryIntention: ExpiryIntention,
        imageCount: Int,
        size: Int,
        orientation: Plane
    ): ExpiryDateResponse {

        // The expiry intention is sent as the string from BindingAdapters, and the orientation as
        // its toString form.
        val data = mapOf(
            "tag" to tag,
            "expiryDate" to BindingAdapters.expiryDateToString(expiryIntention),
            "imageCount" to imageCount,
            "size" to size,
            "orientation" to orientation.toString()
        )

        val result = firebaseFunctions
                .getHttpsCallable("activateTag")
                .call(data)
                .await()
                .toBackendResponse()
        // Codes 0, 1 and 5 count as success here, so the caller gets an ExpiryDateResponse for any
        // of them and an exception otherwise.
        when (result.code) {
            0, 1, 5 -> {
                return ExpiryDateResponse(result.data)
            }
            else -> {
                throw IllegalStateException("Backend returned error code ${result.code}")
            }
        }

    }

    suspend fun createTag(): TagUrlResponse {

        val result = firebaseFunctions
                .getHttpsCallable("createTag")
                .call()
                .await()
                .toBackendResponse()
        // Only code 0 is accepted for creation, which is stricter than activation.
        when (result.code) {
            0 -> {
                return TagUrlResponse(result.data)
            }
            else -> {
                throw IllegalStateException("Backend returned error code ${result.code}")
            }
        }

    }

    suspend fun createUploadTasks(
            tagId: String,
            items: List<StitchedScreenshotItem>
    ): List<UploadTask> {

        val tasks = mutableListOf<UploadTask>()

        for ((position, item) in items.withIndex()) {
            // Each item's list index is stored as its position metadata next to the tag id.
            val metaData = StorageMetadata.Builder()
                .setContentType("image/png")
                .setCustomMetadata(
                        "tag",
                        tagId
                )
                .setCustomMetadata(
                        "position",
                        "$position"
                )
                .build()

            // Each chunk gets a random UUID name under chunks/uid/tagId, so repeated uploads of
            // the same tag don't overwrite each other. The !! throws NullPointerException when no
            // user is signed in.
            val storageRef = firebaseStorage.reference.child(run {
                val firebaseUser = firebaseUserDataSource.getFirebaseUser()
                "chunks/${firebaseUser?.uid!!}/$tagId/${UUID.randomUUID()}"
            })

            val file = item.uri.toFile()

            // An empty Rect means no cropping, so the file is streamed as it is, without decoding.
            val inputStream: InputStream =
                if (item.cropping == Rect()) {
                    FileInputStream(file)
                } else {
                    val size = file.sizeOf()
                    // cropping holds insets from each edge, so right and bottom are subtracted
                    // from the full size. For example, a 1080x2400 image with insets left 0, top
                    // 100, right 0 and bottom 200 becomes Rect(0, 100, 1080, 2200).
                    val bitmap = file.crop(
                        Rect(
                            item.cropping.left,
                            item.cropping.top,
                            size.width - item.cropping.right,
                            size.height - item.cropping.bottom
                        )
                    )
                    ByteArrayOutputStream().let {
                        // PNG is lossless, so the quality value 0 is ignored. The whole cropped
                        // image is held in memory as bytes before upload.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, it)

                        ByteArrayInputStream(it.toByteArray())
                    }
                }

            // putStream queues the upload right away
            tasks.add(
                storageRef.putStream(
                    inputStream,
                    metaData
                )
            )
        }

        // One task per item, in item order; an empty list gives no tasks.
        return tasks
    }

    /**
     * Unlike the other calls, the response comes back without its code being checked, so the
     * caller must inspect errorCode.
     */
    suspend fun deleteTag(tag: String, canBeReUploaded: Boolean): BackendResponse {

        val data = hashMapOf(
            "tag" to tag,
            "canBeReuploaded" to canBeReUploaded
        )

        return firebaseFunctions
                .getHttpsCallable("deleteTag")
                .call(data)
                .await()
                .toBackendResponse()

    }

    suspend fun setExpiryIntentionForTag(tag: String, expiryIntention: ExpiryIntention): ExpiryDateResponse {

        val data = mapOf(
            "tag" to tag,
            "expiryDate" to BindingAdapters.expiryDateToString(expiryIntention)
        )

        // Uses the same expiry string format as activateTag.
        val result = firebaseFunctions
            .getHttpsCallable("setExpiryDateOfTag")
            .call(data)
            .await()
            .toBackendResponse()
        when (result.code) {
            // Only codes 0 and 1 are accepted here; code 5, which activateTag accepts, throws.
            0, 1 -> {
                return ExpiryDateResponse(result.data)
            }
            else -> {
                throw IllegalStateException("Backend returned error code ${result.code}")
            }
        }

    }

}

/** The image's size, read from its header only. */
private fun File.sizeOf(): Size = imageSize()

/** The part of the image inside [rect]. */
private fun File.crop(rect: Rect): Bitmap =
    Bitmap.createBitmap(BitmapFactory.decodeFile(absolutePath), rect.left, rect.top, rect.width(), rect.height())

/** The backend's error code. */
private val BackendResponse.code: Int get() = errorCode
