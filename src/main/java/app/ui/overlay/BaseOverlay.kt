/*
 * Gives overlay subclasses shared window setup: a WindowManager from the context, an inflater
 * cloned into the app's DayNight theme, the window type and layout flags for overlay windows, and
 * a dp-to-pixel helper. Each is fixed once at construction from the given context.
 */
package app.ui.overlay

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
import androidx.appcompat.view.ContextThemeWrapper
import app.R

abstract class BaseOverlay(val context: Context) {
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val inflater: LayoutInflater = LayoutInflater.from(context).cloneInContext(
            ContextThemeWrapper(context, R.style.Theme_Stitch_DayNight)
    )

    // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on
    val windowType: Int = if (Build.VERSION.SDK_INT >= 26) TYPE_APPLICATION_OVERLAY else TYPE_SYSTEM_ALERT
    val windowFlags: Int = FLAG_LAYOUT_IN_SCREEN or FLAG_LAYOUT_NO_LIMITS or FLAG_LAYOUT_INSET_DECOR

    /**
     * Multiplies dp by the display density and truncates, so 2 dp at density 2.625 gives 5.25,
     * then 5 px.
     */
    fun toPx(dp: Int): Int = TypedValue.applyDimension(
            COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
    ).toInt()
}
