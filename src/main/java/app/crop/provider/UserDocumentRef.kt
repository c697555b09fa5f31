/*
 * Adapts FirebaseUserDataSource into a suspend function that returns the current user's document
 * reference, or null.
 */
package app.crop.provider

import com.google.firebase.firestore.DocumentReference

class UserDocumentRef(
    private val receiver: FirebaseUserDataSource
) : suspend () -> DocumentReference? {

    override suspend fun invoke(): DocumentReference? = receiver.getUserDocument()

}
