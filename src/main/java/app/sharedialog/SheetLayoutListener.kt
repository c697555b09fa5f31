/*
 * Global layout listener that sets the bottom sheet's peek height once the app list has laid out
 * its first row. It then unregisters itself through the listener held in layoutRef.
 */
package app.sharedialog

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.Barrier
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.seldazo.stitchandshare.R
import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment
import kotlin.jvm.internal.Ref

class SheetLayoutListener(private val fragment: ShareDialogFragment, private val layoutRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
		// It returns while still registered, so it tries again on the next layout pass.
		if (list.childCount == 0) return //if recyclerview is not loaded...
		list[0].height.let { size ->
			// Peek far enough to show the header and one and a half rows of apps
			fragment.dialogBuilder.behavior.peekHeight = fragment.requireView().findViewById<NestedScrollView>(R.id.scrollView)!!.top + fragment.requireView().findViewById<Barrier>(R.id.barrier2)!!.top + size * 3 / 2
			fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutRef.element)
		}
	}
}
