/*
 * Models purchasable items as a sealed hierarchy that shares a sku, a nullable token and a pending
 * flag. Payed carries store price data and is open so that Credits and Premium can extend it. Ad
 * carries a credit count and a loading flag but no price. An exhaustive when over InAppPurchase
 * therefore branches on Payed and Ad.
 */
package com.seldazo.stitchandshare.domain.entity

sealed class InAppPurchase(
    open val sku: String,
    open val token: String?,
    open val isPending: Boolean,
) {

    /**
     * Subclasses redeclare the price fields as overrides and pass them up, so reads through a
     * Payed reference return the subclass values. Payed itself is not a data class, so it compares
     * by identity.
     */
    open class Payed(
        override val sku: String,
        override val token: String?,
        open val price: String,
        open val priceAmountMicros: Long,
        open val priceCurrencyCode: String,
        override val isPending: Boolean,
    ) : InAppPurchase(
        sku = sku, token = token, isPending = isPending,
    )

    /**
     * Credits and Premium differ only in the credits count. As data classes, their equals and copy
     * cover the primary-constructor properties.
     */
    data class Credits(
        override val sku: String,
        override val token: String?,
        val credits: Int,
        override val price: String,
        override val priceAmountMicros: Long,
        override val priceCurrencyCode: String,
        override val isPending: Boolean,
    ) : Payed(
        sku = sku, token = token, price = price, priceAmountMicros = priceAmountMicros,
        priceCurrencyCode = priceCurrencyCode, isPending = isPending,
    )

    data class Premium(
        override val sku: String,
        override val token: String?,
        override val price: String,
        override val priceAmountMicros: Long,
        override val priceCurrencyCode: String,
        override val isPending: Boolean,
    ) : Payed(
        sku = sku, token = token, price = price, priceAmountMicros = priceAmountMicros,
        priceCurrencyCode = priceCurrencyCode, isPending = isPending,
    )

    data class Ad(
        override val sku: String,
        override val token: String?,
        val credits: Int,
        override val isPending: Boolean,
        val isLoading: Boolean,
    ) : InAppPurchase(
        sku = sku, token = token, isPending = isPending,
    )
}
