package com.seldazo.stitchandshare.domain.entity

import android.util.Size

/**
 * All options have defaults, so Options() means no watermark removal, no square output, default
 * cropping and an unbounded size.
 */
data class ChunkStitcherOptions(
    /**
     * Whether the watermark is removed from the stitched image
     */
    val removeWatermark: Boolean = false,

    /**
     * Makes the output image square
     */
    val squareImage: Boolean = false,

    /**
     * Cropping rules for the chunks
     */
    val cropping: Cropping = Cropping(),

    /**
     * Upper bound for the output size; unbounded by default
     */
    val maxSize: Size = Size(Int.MAX_VALUE, Int.MAX_VALUE),
    val multiDimensionFileOptions: MultiDimensionFileOptions = MultiDimensionFileOptions()
)
