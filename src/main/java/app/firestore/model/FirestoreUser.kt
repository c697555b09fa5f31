/*
 * Per-user credit tallies; the remaining balance is computed once, at construction.
 */
package app.firestore.model

import kotlin.math.max

data class FirestoreUser(
        val creditsAds: Long,
        val creditsFree: Long,
        val creditsPurchased: Long,
        val creditsSpend: Long,
        val creditsSpendLocally: Long,
        val defaultExpiryPeriod: Long
) {
    /**
     * Clamped at zero: ads 5, free 10, purchased 20, spent 30 and spent locally 8 gives -3, so 0.
     */
    val creditsRemaining = max(0L, creditsAds + creditsFree + creditsPurchased - creditsSpend - creditsSpendLocally)
}
