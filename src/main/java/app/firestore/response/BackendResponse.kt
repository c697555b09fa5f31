package app.firestore.response

import com.google.firebase.functions.HttpsCallableResult

/**
 * Construction throws if the payload is not a map or errorCode is missing or not an Int.
 */
open class BackendResponse(o: Any?) {
    val data = o as HashMap<String, Any>
    val errorCode = data["errorCode"] as Int
}

/** The backend's reply to a callable function, read as a BackendResponse. */
fun HttpsCallableResult.toBackendResponse(): BackendResponse = BackendResponse(data)
