/*
 * Records purchases through the addPurchase callable function and reads them back from the
 * Firestore purchases collection, where each document is keyed by the purchase token. A non-zero
 * error code from addPurchase is thrown as BackendException.
 */
package app.crop.provider

import app.BindingAdapters
import app.firestore.model.FirestorePurchase
import app.firestore.model.PurchaseState
import app.firestore.response.BackendResponse
import app.firestore.response.toBackendResponse
import com.seldazo.stitchandshare.data.dataSource.firebase.entity.BackendException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await

class FirebasePurchaseDataSource(
    val firebaseFunctions: FirebaseFunctions,
    val firebaseFirestore: FirebaseFirestore
) {

    suspend fun addPurchase(sku: String, token: String, credits: Int?): BackendResponse {
        val payload = hashMapOf<String, Any>("sku" to sku, "token" to token)

        // The credits key is left out of the payload when credits is null, rather than sent as
        // null.
        credits?.let { payload["credits"] = it }

        val httpsCallableResult = firebaseFunctions.getHttpsCallable("addPurchase").call(payload).await()
        val backendResponse = httpsCallableResult.toBackendResponse()

        if(backendResponse.errorCode != 0) {
            throw BackendException(backendResponse.errorCode)
        }

        return backendResponse
    }

    suspend fun getPurchase(token: String): FirestorePurchase? {
        val documentSnapshot = BindingAdapters.getOrRetryOnPermissionDenied(firebaseFirestore.collection("purchases").document(token), 3, 250L)

        return documentSnapshot?.let {
            // state is uppercased before valueOf so it matches the PurchaseState constant names; a
            // missing state fails checkNotNull and an unmatched one makes valueOf throw.
            return FirestorePurchase(
                credits = it.getLong("credits"),
                state = PurchaseState.valueOf(checkNotNull(it.get("state", String::class.java)).uppercase())
            )
        }
    }
}
