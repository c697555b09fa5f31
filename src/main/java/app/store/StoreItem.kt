/*
 * Models the store list's entries: a credits pack, a premium offer, or a marker used when no
 * purchases are available.
 */
package app.store

import com.seldazo.stitchandshare.domain.entity.InAppPurchase

sealed class StoreItem {
    class Credits(val inAppPurchase: InAppPurchase.Credits) : StoreItem()

    class Premium(val inAppPurchase: InAppPurchase.Premium) : StoreItem()

    object Unavailable : StoreItem()

    /**
     * Two Credits are equal when their purchases are equal; any other pair is equal when both have
     * the same class, so two Premium entries always match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is StoreItem) return false
        return if (this is Credits && other is Credits) {
            inAppPurchase == other.inAppPurchase
        } else {
            this.javaClass == other.javaClass
        }
    }
}
