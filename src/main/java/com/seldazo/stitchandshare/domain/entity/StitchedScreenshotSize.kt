/*
 * Chunk size plus the overall width and height of a stitched screenshot.
 */
package com.seldazo.stitchandshare.domain.entity

data class StitchedScreenshotSize(
    val chunkSize: Int,
    val totalWidth: Int,
    val totalHeight: Int,
)
