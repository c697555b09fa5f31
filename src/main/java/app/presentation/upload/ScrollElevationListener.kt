/*
 * Raises the given view's elevation as its scroll view scrolls, and swaps its background between
 * none at the top and white when scrolled.
 */
package app.presentation.upload

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.math.min

internal class ScrollElevationListener(
  private val owner: BaseUploadDialogFragment,
  private val view: View
) : NestedScrollView.OnScrollChangeListener {
  override fun onScrollChange(
    v: NestedScrollView?,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int
  ) {
    // Elevation is scrollY divided by dpToPx(1), capped at dpToPx(4); if dpToPx(1) is 2, scrollY 6
    // gives 3 and scrollY 20 is capped at 8.
    view.elevation = min(owner.dpToPx(4).toFloat(), scrollY / owner.dpToPx(1).toFloat())
    // Background only changes when crossing between the top and a scrolled position.
    when {
      scrollY == 0 && view.background != null -> null
      scrollY > 0 && view.background == null -> ColorDrawable(Color.WHITE)
      else -> return
    }.let { view.background = it }
  }
}
