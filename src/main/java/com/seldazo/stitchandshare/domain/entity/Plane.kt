/*
 * The axis of a stitch; ScreenshotCollection derives it from its scrolls.
 */
package com.seldazo.stitchandshare.domain.entity

enum class Plane {
  HORIZONTAL, VERTICAL
}
