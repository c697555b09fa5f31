/*
 * Share request: either a URL with an expiry choice, or an image with watermark and square flags.
 */
package com.seldazo.stitchandshare.domain.entity

sealed class ShareIntention {

    data class Url(
        val expiryIntention: ExpiryIntention,
    ) : ShareIntention()

    data class Image(
        val removeWatermark: Boolean?,
        val squareImage: Boolean,
    ) : ShareIntention()
}
