/*
 * Pairs a single image URI with its Rect cropping.
 */
package com.seldazo.stitchandshare.domain.entity

import android.graphics.Rect
import android.net.Uri

data class StitchedScreenshotItem(
    val uri: Uri,
    val cropping: Rect,
)
