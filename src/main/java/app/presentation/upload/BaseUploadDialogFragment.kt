/*
 * Hosts upload screens in a bottom-sheet dialog and caches looked-up views. onCreateDialog returns
 * one BottomSheetDialog per fragment instance, built lazily with the fragment's theme.
 * findCachedView keeps each found view by id until onDestroyView clears the cache.
 */
package app.presentation.upload

import android.animation.LayoutTransition
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseUploadDialogFragment : NavFragment() {
  private val dialogBuilderLazy by lazy { BottomSheetDialog(requireContext(), theme) }
  private var viewCache: HashMap<Int, View?>? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return createDialog()
  }

  /**
   * Only non-null results are stored, so a missing id is searched again on every call, and cached
   * views belong to the current view tree only.
   */
  open fun findCachedView(@IdRes id: Int): View? {
    viewCache = viewCache ?: HashMap()
    val output =
      viewCache?.get(id)
        ?: view?.findViewById<View?>(id)?.also { viewCache?.put(id, it) }

    return output
  }

  val dialogBuilder: BottomSheetDialog
    get() = dialogBuilderLazy

  open fun createDialog(): BottomSheetDialog {
    return dialogBuilder
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val constraintLayout: ViewGroup = findCachedView(ResourceIds.constraintLayout) as ConstraintLayout
    val set = LayoutTransition()
    set.setAnimateParentHierarchy(false)
    constraintLayout.layoutTransition = set
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache?.clear()
  }
}
