package app.firestore.response

/**
 * Construction throws if the payload is not a map or errorCode is missing or not an Int.
 */
open class BackendResponse(o: Any?) {
    val data = o as HashMap<String, Any>
    val errorCode = data["errorCode"] as Int
}
