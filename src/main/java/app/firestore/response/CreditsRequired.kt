/*
 * Backend reply that also states how many credits an action requires.
 */
package app.firestore.response

class CreditsRequired(o: Any?) : BackendResponse(o) {
    val creditsRequired = data["credits_required"] as Int
}
