/*
 * Calls two backend functions through Firebase callable functions: one spends credits, the other
 * asks how many credits a given tag and expiry need. Both await the call, convert the result with
 * toBackendResponse and throw IllegalStateException on any non-zero error code, so callers only
 * receive successful responses.
 */
package app.crop.provider

import app.BindingAdapters
import app.firestore.response.BackendResponse
import app.firestore.response.CreditsRequired
import app.firestore.response.toBackendResponse
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class FirebaseCreditsDataSource(val firebaseFunctions: FirebaseFunctions) {

    suspend fun consumeCredits(credits: Int): BackendResponse {
        val payload = mapOf("credits" to credits)
        val httpsCallableResult = firebaseFunctions.getHttpsCallable("consumeCredits").call(payload).await()

        val backendResponse = httpsCallableResult.toBackendResponse()

        if(backendResponse.errorCode != 0) {
            throw IllegalStateException("Backend returned error code ${backendResponse.errorCode}")
        }

        return backendResponse
    }

    suspend fun getCreditsRequired(tag: String?, expiryIntention: ExpiryIntention): CreditsRequired {
        // tag may be null and is sent as is, while the expiry intention is sent under the key
        // expiryDate as the string from BindingAdapters.expiryDateToString.
        val payload = hashMapOf("tag" to tag, "expiryDate" to BindingAdapters.expiryDateToString(expiryIntention))
        val httpsCallableResult = firebaseFunctions.getHttpsCallable("getCreditsRequired").call(payload).await()

        val backendResponse = httpsCallableResult.toBackendResponse()

        if(backendResponse.errorCode != 0) {
            throw IllegalStateException("Backend returned error code ${backendResponse.errorCode}")
        }

        return CreditsRequired(backendResponse.data)
    }
}
