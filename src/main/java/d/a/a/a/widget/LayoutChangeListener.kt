package d.a.a.a.widget

import android.view.View
import com.seldazo.stitchandshare.presentation.widget.PositionRecyclerView

/**
 * Removes itself after the first layout change and notifies the PositionRecyclerView.
 */
class LayoutChangeListener(private val positionRecyclerView: PositionRecyclerView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first so the snapshot runs for a single layout change only.
        view.removeOnLayoutChangeListener(this)
        PositionRecyclerView.snapshotOnLayout(positionRecyclerView)
    }
}
