/*
 * Builds one tile of random colours at construction and repeats it in a grid from the canvas
 * origin on every draw.
 */
package d.a.a.a.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.random.Random

/**
 * Draws a bitmap of random pixels tiled over the bounds.
 */
class CheckerDrawable(private val tileWidth: Int, val tileHeight: Int) : Drawable() {

    /**
     * createBitmap rejects zero or negative sizes, so both tile sides must be positive.
     */
    private val tileBitmap = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888).apply {
        for (x in 0 until width) {
            for (y in 0 until height) {
                setPixel(x, y, Color.rgb(Random.nextInt(255), Random.nextInt(255), Random.nextInt(255)))
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // The inclusive range adds one extra tile per axis. For example, width 100 with tileWidth
        // 30 draws at 0, 30, 60 and 90, and the last tile overhangs the bounds.
        for (x in 0..(bounds.width() / tileWidth)) {
            for (y in 0..(bounds.height() / tileHeight)) {
                canvas.drawBitmap(tileBitmap, x.toFloat() * tileWidth, y.toFloat() * tileHeight, null)
            }
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.OPAQUE
}
