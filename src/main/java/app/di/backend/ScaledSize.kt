/*
 * Pairs a size with its scaled version; scale is the width ratio, e.g. 500/1000 gives 0.5.
 */
package app.di.backend

import android.util.Size

data class ScaledSize(
    val originalSize: Size,
    val scaledSize: Size
) {
    val scale: Float
        get() = scaledSize.width.toFloat() / originalSize.width.toFloat()
}
