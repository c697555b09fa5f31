/*
 * Purchase record: optional credit count plus the purchase's current state.
 */
package app.firestore.model

data class FirestorePurchase(
        val credits: Long?,
        val state: PurchaseState
)
