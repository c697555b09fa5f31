/*
 * Lists four availability states for a purchase: unavailable, loading, available and pending.
 */
package com.seldazo.stitchandshare.domain.entity

enum class InAppPurchaseState {

    UNAVAILABLE,

    LOADING,

    AVAILABLE,

    PENDING,
}
