package app.crop.provider

import app.billing.data.firebase.document.FirestoreUser

/**
 * Wraps the user document lookup as a suspend function value that can be passed where a loader
 * lambda is expected.
 */
class UserDocumentRef(
    private val receiver: FirebaseUserDataSource
) : suspend () -> FirestoreUser? {

    override suspend fun invoke(): FirestoreUser? = receiver.getUserDocument()

}
