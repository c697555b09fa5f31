/*
 * Models an account's profile and billing flags as a sealed hierarchy with two data-class
 * variants. Both variants restate the shared properties as overrides. Only Credit adds a credit
 * count, so callers must match on the subtype to read it.
 */
package com.seldazo.stitchandshare.domain.entity

import android.net.Uri

/**
 * Because the class is sealed, a when expression over Basic and Credit is exhaustive.
 */
sealed class Account(
    open val displayName: String?,
    open val photo: Uri?,
    open val defaultExpiryPeriod: Long,
    open val isBillingAvailable: Boolean,
    open val isPremium: Boolean,
) {
    data class Basic(
        override val displayName: String?,
        override val photo: Uri?,
        override val defaultExpiryPeriod: Long,
        override val isBillingAvailable: Boolean,
        override val isPremium: Boolean,
    ) : Account(displayName, photo, defaultExpiryPeriod, isBillingAvailable, isPremium)

    data class Credit(
        override val displayName: String?,
        override val photo: Uri?,
        override val defaultExpiryPeriod: Long,
        override val isBillingAvailable: Boolean,
        override val isPremium: Boolean,
        val availableCredits: Int,
    ) : Account(displayName, photo, defaultExpiryPeriod, isBillingAvailable, isPremium)
}
