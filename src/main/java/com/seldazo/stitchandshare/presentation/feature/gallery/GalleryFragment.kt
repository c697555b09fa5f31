/*
 * Shows the gallery of stitched screenshots as a three-column grid and turns view-model signals
 * into screen actions. onViewCreated sets up the adapter's click callbacks, swipe-to-dismiss for
 * banner cards, hiding the FAB while the list scrolls, and one observer per view-model stream.
 * Each observer runs a local helper, such as a scroll, a shake, a navigation or a permission
 * request. Views are looked up by id on every access, so they are only usable while the fragment's
 * view exists. The draw-over-apps permission is read again on every resume and after the settings
 * screen returns.
 */
package com.seldazo.stitchandshare.presentation.feature.gallery

import app.BindingAdapters.logEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager.LayoutParams
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.seldazo.stitchandshare.R
import app.presentation.upload.CaptureFragment
import app.databinding.FragmentGalleryBinding
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.launchEmail
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService
import com.seldazo.stitchandshare.presentation.service.drawOnTopCheckService.DrawOnTopCheckService
import app.gallery.GalleryAdapter
import app.gallery.GalleryViewModel
import app.gallery.holder.CallToActionViewHolder
import app.gallery.holder.SuggestionViewHolder
import app.gallery.GalleryItem
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class GalleryFragment : CaptureFragment(), Toolbar.OnMenuItemClickListener {

    override val analyticsScreenName = "gallery"

    /**
     * Created on first access with the inherited viewModelFactory and scoped to this fragment, so
     * the same instance survives when the view is re-created.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[GalleryViewModel::class.java] }

    /**
     * Null until the empty-state stub is first inflated. It is kept because, once inflated, the
     * stub is gone from the layout and can no longer be found by id.
     */
    private var emptyStateView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentGalleryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Ties data-binding updates to the view's lifecycle, so bindings stop when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // Reads the permission again each time the screen returns, since the user may have changed
        // it in system settings while away.
        viewModel.refreshDrawOverlayPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set on the activity window, so the keyboard neither resizes nor pans the layout, and the
        // mode stays after this screen.
        requireActivity().window.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        toolbar.setOnMenuItemClickListener(this)

        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        val adapter = GalleryAdapter(
            SPAN_COUNT,
            onDrawOnTopPermissionClick = {
                viewModel.requestDrawOnTopPermission()
            },
            onProjectionPermissionClick = {
                captureServiceConnection.requestCapturePermission()
            },
            onSuggestionClick = { viewModel.handleSuggestion(it) },
            onImproveAlgorithmClick = { improveAlgorithm() },
            onScreenshotClick = { navigateToScreenshotFragment(it) }
        )
        // The adapter decides how many of the 3 spans each item takes; without this lookup every
        // item would fill exactly one column.
        layoutManager.spanSizeLookup = adapter.spanSizeLookup

        // Both flags are zero, so nothing can be dragged, and swiping is enabled only per holder
        // through getSwipeDirs below.
        val callback = object : SimpleCallback(0, 0) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when (viewHolder) {
                    is SuggestionViewHolder -> {
                        // Only the dismissal flag is stored; this callback does not change the
                        // adapter's list itself.
                        viewModel.settingsRepository.setSuggestionDismissed(true)
                        viewModel.analytics.logEvent("suggestion_box_dismissed")
                    }
                    is CallToActionViewHolder -> {
                        // Uses the same condition as getSwipeDirs, so a holder without a visible
                        // call to action records nothing.
                        if (viewHolder.showCallToAction) {
                            viewModel.settingsRepository.setImproveAlgorithmDismissed(true)
                            viewModel.analytics.logEvent("improve_algorithm_banner_dismissed")
                        }
                    }
                }
            }

            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Suggestion cards, and call-to-action cards that are showing, can be swiped
                // either way; every other holder returns 0 and cannot be swiped.
                return if (viewHolder is SuggestionViewHolder || (viewHolder is CallToActionViewHolder && viewHolder.showCallToAction)) {
                    ItemTouchHelper.START or ItemTouchHelper.END
                } else {
                    0
                }
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The FAB hides while the list is being dragged or is settling, and comes back
                // once scrolling stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    fab.hide()
                } else {
                    fab.show()
                }
            }
        })

        viewModel.uiState.observe(viewLifecycleOwner) { screenshots ->
            if (screenshots.none { it is GalleryItem.Item }) {
                // The first call inflates the stub. Later calls find no stub and fall back to the
                // saved view, so the stub is never inflated twice.
                emptyStateView = requireView().findViewById<ViewStub>(R.id.emptyStateStub)?.inflate() ?: emptyStateView
                emptyStateView?.isVisible = true
            } else {
                emptyStateView?.run { isVisible = false }
            }
            // Submitted in both branches, so banner cards stay in sync even when the gallery is
            // empty.
            adapter.submitList(screenshots)
        }

        observeData(viewModel.requestOverlayPermission) {
            // The overlay settings action exists from API 23 (M) onward; on older versions this
            // event is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestDrawOverlayPermission()
            }
        }

        observeData(viewModel.checkCaptureEvent) {
            captureServiceConnection.requestCapturePermission()
        }

        // Each observer below maps one view-model stream to one local action, so changing what a
        // stream triggers means editing its block here.
        observeData(viewModel.showDialog) {
            scrollToTop()
        }

        observeEvent(viewModel.showToast) {
            shakeFirstItem()
        }

        observeEvent(viewModel.openPlayStore) {
            shakeFirstItemAgain()
        }

        observeData(viewModel.createEvent) {
            showSpeedDial()
        }

        observeData(viewModel.closeMenuEvent) {
            hideSpeedDial()
        }

        observeEvent(viewModel.shareScreenshot) {
            startCaptureService()
        }

        observeData(viewModel.manualStitchEvent) {
            navigateToDallaDex()
        }

        observeEvent(viewModel.emailEvent) { email ->
            launchEmail(email, requireContext())
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.account -> {
                // Returning true marks the click as consumed; any other item returns false and is
                // left for other handlers.
                navController.navigate(R.id.go_to_account, bundleOf())
                true
            }
            else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the overlay request code is handled. The result code is not checked, and the
        // permission state is read again instead.
        when (requestCode) {
            REQUEST_CODE_DRAW_OVERLAY_PERMISSION -> {
                viewModel.refreshDrawOverlayPermission()
            }
        }
    }

    private fun shakeFirstItem() {
        scrollToTop()
        // Looked up right after the smooth scroll starts, so the holder at position 0 may not be
        // bound yet; when it is null, no animation runs.
        val firstItem = recyclerView.findViewHolderForAdapterPosition(0)
        firstItem?.itemView?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }

    /**
     * Runs the same steps as shakeFirstItem, for a different event stream.
     */
    private fun shakeFirstItemAgain() {
        scrollToTop()
        val firstItem = recyclerView.findViewHolderForAdapterPosition(0)
        firstItem?.itemView?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
    }

    // The layout's views, found by id
    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!
    /**
     * Each getter calls find on every access, so views are never cached. find throws if the view
     * is gone or the id is missing.
     */
    private val recyclerView get() = find<RecyclerView>(R.id.recyclerView)
    private val toolbar get() = find<Toolbar>(R.id.toolbar)
    private val fab get() = find<ExtendedFloatingActionButton>(R.id.fab)
    private val speedDial get() = find<View>(R.id.speedDial)

    private fun navigateToDallaDex() {
        // Passes an explicit null for uris to the destination.
        navController.navigate(R.id.go_to_manual_stitching, bundleOf("uris" to null))
    }

    private fun startCaptureService() {
        val context: Context = requireContext()
        CaptureService.startService(context)

        // After the service starts, every activity in this task is finished, so the app's screens
        // close while the started service is left running.
        activity?.let { ActivityCompat.finishAffinity(it) }
    }

    private fun navigateToScreenshotFragment(stitchedScreenshot: StitchedScreenshot) {
        navController.navigate(
            R.id.go_to_stitched_screenshot,
            bundleOf("stitchedScreenshotLookup" to requireNotNull(stitchedScreenshot.reference) { "stitchedScreenshotLookup" })
        )
    }

    private fun showSpeedDial() {
        // The speed dial and the FAB are shown one at a time; hideSpeedDial reverses both.
        speedDial.isVisible = true
        fab.isVisible = false
    }

    private fun hideSpeedDial() {
        speedDial.isVisible = false
        fab.isVisible = true
    }

    private fun requestDrawOverlayPermission() {
        // The check service is started before the settings screen opens.
        requireActivity().startService(Intent(context, DrawOnTopCheckService::class.java))

        // Opens this app's own overlay settings page; the result comes back through
        // onActivityResult with REQUEST_CODE_DRAW_OVERLAY_PERMISSION.
        startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + requireContext().packageName)
            ),
            REQUEST_CODE_DRAW_OVERLAY_PERMISSION
        )

        analytics.logEvent("permission_draw_on_top_requested")
    }

    private fun improveAlgorithm() {
        // Two events are logged on every visit before navigating.
        viewModel.analytics.logEvent("improve_algorithm_show_introduction")
        viewModel.analytics.logEvent("improve_algorithm_show_introduction_B")
        navController.navigate(R.id.go_to_learning_introduction, bundleOf())
    }

    companion object {

        /**
         * Used for both the grid and the adapter, so span lookups and the layout agree.
         */
        private const val SPAN_COUNT = 3
        /**
         * Only compared in onActivityResult, to pick out the result of the overlay settings
         * screen.
         */
        private const val REQUEST_CODE_DRAW_OVERLAY_PERMISSION = 5678
    }
}
