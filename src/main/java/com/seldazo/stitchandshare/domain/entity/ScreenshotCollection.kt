/*
 * Screenshots paired one-to-one with scroll matches, validated and given a plane when constructed.
 */
package com.seldazo.stitchandshare.domain.entity

import android.net.Uri

data class ScreenshotCollection(
  val screenshots: List<Uri>,
  val scrolls: List<Scroll.Match>,
) {
  val plane: Plane

  init {
    if (screenshots.isEmpty()) {
      throw IllegalArgumentException("Empty screenshot list provided; size must be 1 or bigger")

    } else if (screenshots.size != scrolls.size) {
      throw IllegalArgumentException(
        "Size of screenshots and scrolls do not match: screenshots should the same amount of items.\n" +
          "\tscreenshots.size: ${screenshots.size}\n" +
          "\tscrolls.size: ${scrolls.size}"
      )
    }

    plane = when {
      // Any nonzero horizontal offset makes the whole collection horizontal; if all are zero, it
      // is vertical.
      scrolls.any { scroll -> scroll.horizontal != 0 } -> Plane.HORIZONTAL
      else -> Plane.VERTICAL
    }
  }
}
