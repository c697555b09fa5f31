/*
 * Backend reply whose data map holds string tag and url entries.
 */
package app.firestore.response

class TagUrlResponse(o: Any?) : BackendResponse(o) {
    val tag = data["tag"] as String
    val url = data["url"] as String
}
