/*
 * Signs the app into Firebase once, either with a custom token that a callable backend function
 * issues in exchange for the user's purchase tokens, or anonymously when there are none. The
 * sign-in task is kept so that later user lookups wait for it before reading the current user. The
 * user lookups feed the Firestore user document used by the credits flow and by FCM token
 * registration. Callable responses with a nonzero error code become a BackendException.
 */
package app.crop.provider

import com.seldazo.stitchandshare.data.dataSource.firebase.entity.BackendException
import app.di.helper.snapshotFlowHandler
import app.firestore.model.FirestoreUser
import app.firestore.response.BackendResponse
import app.firestore.response.toBackendResponse
import com.seldazo.stitchandshare.domain.entity.PurchaseTokenWrapper
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FirebaseUserDataSource(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseFirestore: FirebaseFirestore,
    private val firebaseFunctions: FirebaseFunctions
) {

    /**
     * Set only when a sign-in was started; getFirebaseUser awaits it, and it stays null if a user
     * already existed or sign-in could not start.
     */
    private var pendingUserTask: Task<AuthResult>? = null
    private var initialized: Boolean = false


    /**
     * Restores or creates the Firebase user. Runs only once and does nothing
     * if a user is already signed in.
     *
     * @param ownedProductIds Supplies the purchase tokens the user owns.
     * @param onFirebaseUserCreated Called when an anonymous Firebase user is being created.
     */
    suspend fun initializeFirebaseUser(
        ownedProductIds: suspend () -> List<PurchaseTokenWrapper>,
        onFirebaseUserCreated: suspend () -> Unit
    ) {
        if (initialized) return
        // Set before any suspension, so every later call returns at once, even if this first
        // attempt fails.
        initialized = true
        if (firebaseAuth.currentUser != null) return
        pendingUserTask = restoreOrCreateUser(ownedProductIds(), onFirebaseUserCreated)
        pendingUserTask?.await()
    }

    private suspend fun restoreOrCreateUser(
        purchaseTokenWrappers: List<PurchaseTokenWrapper>,
        onFirebaseUserCreated: suspend () -> Unit
    ): Task<AuthResult>? {
        // A FirebaseException while fetching the token aborts sign-in entirely; no anonymous
        // fallback is tried.
        val customToken = try {
            getCustomTokenIfNeeded(purchaseTokenWrappers)
        } catch (e: FirebaseException) {
            Timber.e(e)
            return null
        }
        try {
            // An empty purchase list gives a null token, so an anonymous user is created.
            // onFirebaseUserCreated runs right after the task starts, before it has completed.
            return if (customToken == null) {
                val authResult = firebaseAuth.signInAnonymously()
                onFirebaseUserCreated()
                authResult
            } else {
                firebaseAuth.signInWithCustomToken(customToken)
            }
        } catch (e: FirebaseException) {
            Timber.e(e)
        }
        return null
    }

    suspend fun getFirebaseUser(): FirebaseUser? {
        // If the stored sign-in task failed, await rethrows its exception here.
        pendingUserTask?.await()
        return firebaseAuth.currentUser
    }

    suspend fun getUserDocument(): DocumentReference? {
        // The document id is the user's uid inside "users"; null when nobody is signed in.
        return getFirebaseUser()?.uid?.let { firebaseFirestore.collection("users").document(it) }
    }

    /**
     * The signed-in user's document as it changes; null while no user is signed in.
     */
    fun observeCredits(): Flow<FirestoreUser?> = callbackFlow {
        snapshotFlowHandler(UserDocumentRef(this@FirebaseUserDataSource), CreditsMapper)
    }

    private suspend fun getCustomTokenIfNeeded(purchaseTokenWrappers: List<PurchaseTokenWrapper>): String? {
        return if (purchaseTokenWrappers.isEmpty()) null else getCustomToken(purchaseTokenWrappers)
    }

    private suspend fun getCustomToken(purchaseTokenWrappers: List<PurchaseTokenWrapper>): String? {
        // Keys are purchase tokens and values are SKUs; a repeated token keeps the SKU of its last
        // occurrence, for example [(t1,a),(t1,b)] gives {t1=b}.
        val data = purchaseTokenWrappers.map { it.purchaseToken to it.sku }.toMap()
        val rawResponse = firebaseFunctions
            .getHttpsCallable("getCustomToken")
            .call(data)
            .await()
        val response = rawResponse.toBackendResponse()
        if (response.errorCode != 0) {
            throw BackendException(response.errorCode)
        }
        @Suppress("UNCHECKED_CAST")
        val resultData = response.data as HashMap<String, Any>
        resultData["errorCode"] as Int
        // Null when the response has no token, which callers treat like no custom token.
        return resultData["token"] as String?
    }

    suspend fun syncRemoteConfig(data: Map<String, String>): BackendResponse {
        val rawResponse = firebaseFunctions
            .getHttpsCallable("syncRemoteConfig")
            .call(data)
            .await()
        val response = rawResponse.toBackendResponse()
        // Only a zero error code returns; any other code throws BackendException.
        if (response.errorCode != 0) {
            throw BackendException(response.errorCode)
        }
        return response
    }

    suspend fun addFcmToken(token: String) {
        // Without a signed-in user nothing is written. arrayUnion adds the token only if it is not
        // already in the array.
        getUserDocument()?.let { user ->
            user.collection("cloudMessaging")
                .document("public")
                .update("tokens", FieldValue.arrayUnion(token))
                .await()
        }
    }
}
