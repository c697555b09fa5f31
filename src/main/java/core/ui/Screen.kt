package core.ui

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.WindowManager

/**
 * The device screen, as the learning screen measures it: its full bounds in pixels.
 */
class Screen(private val context: Context) {
    fun bounds(): Rect {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        return Rect(0, 0, size.x, size.y)
    }
}
