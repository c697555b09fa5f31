/*
 * Pairs the screenshot sizes before and after cropping with the cropping itself.
 */
package com.seldazo.stitchandshare.domain.entity

data class StitchedScreenshotSizes(
    val sizeWithoutCropping: StitchedScreenshotSize,
    val sizeWithCropping: StitchedScreenshotSize,
    val cropping: Cropping,
)
