/*
 * Turns a Firestore user document snapshot into a FirestoreUser that holds its credit counters and
 * default expiry period. A null snapshot maps to null.
 */
package app.crop.provider

import app.firestore.model.FirestoreUser
import com.google.firebase.firestore.DocumentSnapshot

object CreditsMapper : (DocumentSnapshot?) -> FirestoreUser? {

    override fun invoke(snapshot: DocumentSnapshot?): FirestoreUser? {
        // Any field missing from the document reads as 0, so a partly written document still gives
        // a complete user.
        return snapshot?.let { doc ->
            FirestoreUser(
                    creditsAds = doc.getLong("creditsAds") ?: 0,
                    creditsFree = doc.getLong("creditsFree") ?: 0,
                    creditsPurchased = doc.getLong("creditsPurchased") ?: 0,
                    creditsSpend = doc.getLong("creditsSpend") ?: 0,
                    creditsSpendLocally = doc.getLong("creditsSpendLocally") ?: 0,
                    defaultExpiryPeriod = doc.getLong("defaultExpiryPeriod") ?: 0
            )
        }
    }

}
