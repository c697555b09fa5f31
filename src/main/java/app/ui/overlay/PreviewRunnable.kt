/*
 * Puts the bitmap into the overlay's preview image, then invalidates the background so it redraws.
 */
package app.ui.overlay

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import app.R

class PreviewRunnable(
    private val overlay: TutorialOverlay,
    private val bitmap: Bitmap
): Runnable {
    override fun run() {
        overlay.background.findViewById<AppCompatImageView>(R.id.preview)!!.setImageBitmap(bitmap)
        overlay.background.invalidate()
    }
}
