/*
 * Shows a stitched screenshot as a vertical list, lets the user crop it through a contextual
 * action mode, and routes toolbar and bottom-bar menu items to navigation, delete dialogs and
 * export. The navigation argument's lookup is handed to a fragment-scoped view model, whose view
 * state drives the bars and crop mode, whose merged items feed the adapter, and whose events open
 * dialogs or leave the screen. The crop overlay decoration is built on first use against the
 * current list and is dropped whenever a new view is created. The list's top padding follows the
 * reupload banner's height and is mirrored into the snap helper's offset so that snapping lines up
 * below the banner.
 */
package com.seldazo.stitchandshare.presentation.feature.stitchedScreenshot

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.presentation.service.notificationService.NotificationService
import app.R
import app.presentation.upload.ViewModelFragment
import app.databinding.FragmentStitchedScreenshotBinding
import app.BindingAdapters.dipToPixels
import app.BindingAdapters.logEvent
import app.mobile.common.core.event.trigger as publish
import app.feature.cropping.CancelDialogListener
import app.feature.cropping.CroppingChangeHandler
import app.feature.cropping.CroppingMode
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.feature.cropping.CroppingViewModel
import app.feature.cropping.CropOverlayDecoration
import app.feature.cropping.DeleteScreenshotAndTagListener
import app.feature.cropping.DeleteScreenshotListener
import app.feature.cropping.DismissDialogListener
import app.feature.cropping.FabBottomBarCallback
import app.feature.cropping.StitchedScreenshotAdapter
import app.feature.cropping.StitchedScreenshotFragmentArgs
import app.feature.cropping.StitchedScreenshotFragmentDirections
import d.a.a.a.widget.EdgeSnapHelper

class StitchedScreenshotFragment : ViewModelFragment(), Toolbar.OnMenuItemClickListener,
    ActionMode.Callback {

    private val screenName get() = "screenshot"

    private val navArgs: StitchedScreenshotFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, not the activity, so it outlives view recreation and keeps crop
     * state. It is built from the injected factory on first access.
     */
    val viewModel: CroppingViewModel by lazy {
        val factory = requireViewModelFactory()
        ViewModelProvider(
            this,
            factory
        )[CroppingViewModel::class.java]
    }

    /**
     * Outlives each view but is reattached in onViewCreated; applyTopPadding keeps its offset
     * equal to the list's top padding.
     */
    private val scrollHelper = EdgeSnapHelper()

    // Lazy because it needs recyclerView, which exists only after the view is inflated; first
    // touched in the crop state handler. Cleared in onViewCreated so each view gets its own.
    private var cropOverlay: CropOverlayDecoration? = null
    /**
     * Reads recyclerView, which goes through requireView, so it throws if touched while no view
     * exists.
     */
    private val screenshotController: CropOverlayDecoration
        get() = cropOverlay ?: CropOverlayDecoration(
            recyclerView,
            CroppingChangeHandler(this)
        ).also { cropOverlay = it }

    override val analyticsScreenName: String get() = screenName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding the view lifecycle owner lets LiveData used in layout expressions stop updating
        // once the view is destroyed.
        return FragmentStitchedScreenshotBinding.inflate(inflater, container, false).let {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomBar.setOnMenuItemClickListener(this)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        val recyclerViewAdapter = StitchedScreenshotAdapter()
        cropOverlay = null

        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recyclerViewAdapter
        }

        // Set before the observers below so the view model knows which screenshot to load.
        viewModel.setStitchedScreenshotLookup(navArgs.stitchedScreenshotLookup)

        scrollHelper.attachToRecyclerView(recyclerView)

        recyclerView.let {
            // Fires on every layout pass until the list has a size and at least one item;
            // submitList fills the adapter later than the first layout.
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (it.measuredWidth <= 0 || it.measuredHeight <= 0) {
                        // View is not yet laid out
                        return
                    }
                    val itemCount = recyclerViewAdapter.itemCount
                    if (itemCount <= 0) {
                        // List is empty
                        return
                    }

                    // Remove the listener to avoid multiple calls
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // View is laid out and we have items, now we can scroll

                    it.applyTopPadding {
                        recyclerView?.scrollTo(0, 0)
                    }

                    // This listener is never removed, so every layout of the banner reapplies the
                    // padding; the unchanged check in applyTopPadding stops the
                    // padding-to-layout-to-listener cycle.
                    bannerReuploadRequest?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            it.applyTopPadding {
                                scrollHelper.snapToTargetExistingView()
                            }
                        }
                    })
                }
            })
        }

        // LOADING and CROPPING hide the bottom bar and fab; only VIEW shows them.
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                CroppingMode.LOADING -> {
                    hideBottomBar()
                }
                CroppingMode.CROPPING -> {
                    hideBottomBar()

                    toolbar.startActionMode(this)

                    // Copies the saved crop edges and uncropped sizes into the overlay; if sizes
                    // have not loaded yet, the overlay keeps whatever values it already had.
                    viewModel.screenshotSizes.value?.let {
                        screenshotController.leftOffset = it.cropping.croppingLeft
                        screenshotController.topOffset = it.cropping.croppingTop
                        screenshotController.rightOffset = it.cropping.croppingRight
                        screenshotController.bottomOffset = it.cropping.croppingBottom
                        screenshotController.originalSize = it.sizeWithoutCropping.chunkSize
                        screenshotController.cropWidth = it.sizeWithoutCropping.totalWidth
                        screenshotController.cropHeight = it.sizeWithoutCropping.totalHeight
                    }
                    screenshotController.setCropEnabled(true)
                }
                CroppingMode.VIEW -> {
                    showBottomBar()
                }
                // The state type is nullable; null changes nothing.
                null -> {}
            }
        }

        viewModel.mergedItems.observe(viewLifecycleOwner) {
            recyclerViewAdapter.submitList(it)
        }

        observeData(viewModel.saveEvent) {
            navigateBack()
        }

        observeData(viewModel.goToStoreCreditsLive) {
            navigateToStore(it)
        }

        // deleteEvent opens the single delete dialog and shareEvent opens the dialog that deletes
        // screenshot and tag; onMenuItemClick picks which one by whether a tag exists.
        observeData(viewModel.deleteEvent) {
            showDeleteDialog()
        }

        observeData(viewModel.shareEvent) {
            showDeleteAllDialog()
        }

        observeData(viewModel.uploadTagEventLive) {
            NotificationService.start(requireContext())
        }

        fab.setOnClickListener {
            navigateToShare()
        }
    }

    /**
     * Only the save item is handled. It pushes the overlay's current four offsets through
     * onCroppingChanged as a Cropping, then leaves crop mode. mode.finish() then calls
     * onDestroyActionMode, which repeats both the disable and the mode reset.
     */
    override fun onActionItemClicked(
        mode: ActionMode,
        item: MenuItem
    ): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                screenshotController.run {
                    onCroppingChanged(
                        Cropping(
                            leftOffset,
                            topOffset,
                            rightOffset,
                            bottomOffset
                        )
                    )
                    setCropEnabled(false)
                }
                viewModel.setCroppingMode(false)
                mode.finish()
                true
            }
            else -> false
        }
    }

    override fun onCreateActionMode(
        mode: ActionMode,
        menu: Menu
    ): Boolean {
        mode.menuInflater.inflate(R.menu.fragment_stitched_screenshot_actionbar, menu)
        return true
    }

    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu
    ): Boolean {
        // False tells the framework the menu was not changed.
        return false
    }

    /**
     * Runs after save and also when the action mode is closed any other way. The discard event is
     * logged only when the view model reports no edits.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        screenshotController.setCropEnabled(false)
        viewModel.setCroppingMode(false)
        if (viewModel.hasEdits.not()) {
            viewModel.analytics.logEvent("discard_cropping")
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.showDetails -> {
                navController.navigate(
                    StitchedScreenshotFragmentDirections
                        .goToDetails(navArgs.stitchedScreenshotLookup)
                )
                true
            }
            R.id.delete -> {
                // With no tag, the plain delete dialog is shown; with a tag, the delete-both
                // dialog is shown.
                if (viewModel.tag.value == null) {
                    viewModel.mutableDeleteEvent.publish()
                } else {
                    viewModel.mutableShareEvent.publish()
                }
                true
            }
            R.id.crop -> {
                // Only flips the view model's mode; the action mode is started by the viewState
                // observer, not here.
                viewModel.setCroppingMode(true)
                true
            }
            R.id.exportFile -> {
                navController.navigate(
                    StitchedScreenshotFragmentDirections
                        .goToExport(navArgs.stitchedScreenshotLookup)
                )
                true
            }
            else -> false
        }
    }

    // The layout's views, found by id
    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!
    /**
     * Each getter searches the view tree on every access and throws if there is no view or the id
     * is absent.
     */
    private val recyclerView get() = find<RecyclerView>(R.id.recyclerView)
    private val bottomBar get() = find<BottomAppBar>(R.id.bottomBar)
    private val toolbar get() = find<Toolbar>(R.id.toolbar)
    private val fab get() = find<FloatingActionButton>(R.id.fab)
    private val bannerReuploadRequest get() = find<View>(R.id.bannerReuploadRequest)

    /**
     * dismissNavigation handles both the toolbar back arrow and a finished save.
     */
    private fun navigateBack() {
        dismissNavigation()
    }

    private fun navigateToShare() {
        navController.navigate(
            StitchedScreenshotFragmentDirections
                .goToShare(navArgs.stitchedScreenshotLookup),
        )
    }

    /**
     * The missing credit count travels to the store destination as its navigation argument.
     */
    private fun navigateToStore(missingStorageCreditCount: Int) {
        navController.apply {
            navigate(
                StitchedScreenshotFragmentDirections.goToStore(missingStorageCreditCount)
            )
        }
    }

    private fun showDeleteAllDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.delete_screenshot_and_tag_dialog_title)
            setMessage(R.string.delete_screenshot_and_tag_dialog_message)
            setPositiveButton(R.string.delete_both, DeleteScreenshotAndTagListener(this@StitchedScreenshotFragment))
            setNegativeButton(R.string.cancel, DismissDialogListener)
            create().show()
        }
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.delete_screenshot_dialog_title)
            setMessage(R.string.delete_screenshot_dialog_message)
            setPositiveButton(R.string.delete, DeleteScreenshotListener(this@StitchedScreenshotFragment))
            setNegativeButton(R.string.cancel, CancelDialogListener)
            create().show()
        }
    }

    /**
     * Both visibility and the bar's hide animation are set. The fab label is a separate view, so
     * it is hidden by hand.
     */
    private fun hideBottomBar() {
        bottomBar.visibility = View.GONE
        bottomBar.performHide()
        fab.hide()
        find<View>(R.id.fabLabel).visibility = View.GONE
    }

    private fun showBottomBar() {
        bottomBar.visibility = View.VISIBLE
        bottomBar.performShow()
        // The callback is told when the fab's show finishes.
        fab.show(FabBottomBarCallback(this))
        find<View>(R.id.fabLabel).visibility = View.VISIBLE
    }

    // Apply top padding based on the banner's visibility
    private fun View.applyTopPadding(onDone: () -> Unit) {
        // Padding is 16dp with the banner hidden. With the banner visible it is 16dp plus the
        // banner's measured height plus its top margin; at density 2 with a 100px banner and 8px
        // margin that is 32 + 100 + 8 = 140px.
        if (view == null || bannerReuploadRequest == null || recyclerView == null) return

        val newPadding: Int = if (bannerReuploadRequest.visibility != View.VISIBLE) {
            16.dipToPixels(requireContext())
        } else {
            val bannerHeight = 16.dipToPixels(requireContext()) + bannerReuploadRequest.measuredHeight
            val recyclerViewTopMargin = (bannerReuploadRequest.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            bannerHeight + recyclerViewTopMargin
        }


        // When padding and offset already match, onDone is skipped too, so a banner relayout only
        // re-snaps after a real height change.
        if (paddingTop == newPadding && scrollHelper.offset == newPadding) return

        // Remove old padding to avoid double padding and set the new padding
        setPadding(paddingLeft, newPadding, paddingRight, paddingBottom)
        // Keeps the snap target at the same inset as the padding so snapped items are not hidden
        // behind the banner.
        scrollHelper.offset = newPadding
        // Posting defers onDone until after the layout pass that setPadding requests, so scrolling
        // and snapping use the new padding.
        recyclerView.post {
            onDone()
        }
    }
}
