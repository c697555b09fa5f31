/*
 * Lets the user correct how two screenshots line up by dragging them, then hands the chosen match
 * back to the screen that opened this one. Navigation arguments seed the view model in onCreate,
 * and onViewCreated reads those values to place the screenshots. Touches on the root view go
 * through ScrollTouchListener to viewModel.setScroll, and each non-null scrollMatch value
 * repositions the screenshots. Both the scroll match event and the save event close the screen.
 * The back button and the toolbar's navigation button both go through confirmDiscard.
 */
package com.seldazo.stitchandshare.presentation.feature.editSingleStitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.seldazo.stitchandshare.domain.entity.Scroll
import app.R
import app.StateViewModel
import app.databinding.FragmentEditSingleStitchBinding
import app.presentation.upload.ViewModelFragment
import app.mobile.common.core.event.Event
import app.shared.extensions.FunctionObserver
import app.BindingAdapters.fire
import app.util.imageSize
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import unnamed.DiscardStitchDialogListener
import app.BindingAdapters.logEvent as track
import app.stitch.edit.EditSingleStitchFragmentArgs
import app.stitch.edit.EditSingleStitchViewModel
import app.stitch.edit.ScreenshotLayoutListener
import app.stitch.edit.ScrollTouchListener

class EditSingleStitchFragment : ViewModelFragment() {
    private val args by navArgs<EditSingleStitchFragmentArgs>()
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory)
                .get(EditSingleStitchViewModel::class.java)
    }
    // Scoped to the activity so the result reaches the screen that opened this one
    private val sharedViewModelLazy = lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
                .get(StateViewModel::class.java)
    }
    override val analyticsScreenName = "edit_single_stitch"

    val viewModel get() = viewModelLazy.value
    private val sharedViewModel get() = sharedViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeded before any view exists, so initialScroll in onViewCreated already sees these
        // values.
        viewModel.lastScroll = args.calculatedScroll
        viewModel.scrollMatch.value = args.manualScroll
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentEditSingleStitchBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(requireContext())
                .load(args.uri1)
                .into(screenshot1)
        Glide.with(requireContext())
                .load(args.uri2)
                .into(screenshot2)
        // Only the first image's size is read, and both the view model and the touch listener use
        // it.
        val sizePair = args.uri1.imageSize(requireContext())
        viewModel.imageSize = sizePair
        val touchListener = ScrollTouchListener(sizePair) { scroll -> viewModel.setScroll(scroll) }
        val la = coordinatorLayout
        val screenshot1 = screenshot1CardView
        val screenshot2 = screenshot2CardView
        // A manual match passed in the arguments wins; when it is null, the calculated lastScroll
        // is used instead.
        val initialScroll = viewModel.scrollMatch.value ?: viewModel.lastScroll
        la.setOnTouchListener(touchListener)
        touchListener.screenshot1 = screenshot1
        touchListener.screenshot2 = screenshot2
        // Global layout callbacks fire only after the first card has been measured and laid out,
        // so initialScroll is handed over at a point where view sizes are known.
        screenshot1.viewTreeObserver.addOnGlobalLayoutListener(ScreenshotLayoutListener(screenshot1, touchListener, screenshot1, initialScroll))
        // Null values are skipped, so clearing scrollMatch leaves the screenshots where they are.
        viewModel.scrollMatch.observe(this, FunctionObserver { scroll: Scroll.Match? -> if (scroll != null) touchListener.positionScreenshot(scroll) })
        observeData(viewModel.scrollMatchEventLive) { scroll: Scroll.Match ->
            sharedViewModel.liveDataByKey<Pair<Int, Scroll.Match>>("manual_scroll_update").value = Event(Pair(args.index, scroll))
            closeScreen()
        }
        observeData(viewModel.saveEventLive) { closeScreen() }
        toolbar.setNavigationOnClickListener {
            confirmDiscard()
        }
        addBackPressCallback {
            confirmDiscard()
        }
    }

    /**
     * Every way out of this screen ends here.
     */
    private fun closeScreen() = dismissNavigation()

    // The layout's views, found by id
    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!
    private val screenshot1 get() = find<ImageView>(R.id.screenshot1)
    private val screenshot2 get() = find<ImageView>(R.id.screenshot2)
    private val coordinatorLayout get() = requireView()
    private val screenshot1CardView get() = find<View>(R.id.screenshot1CardView)
    private val screenshot2CardView get() = find<View>(R.id.screenshot2CardView)
    private val toolbar get() = find<Toolbar>(R.id.toolbar)

    private fun confirmDiscard() {
        // A null selectedMatch and a null scrollMatch count as equal, so in that case the screen
        // closes without asking. When they differ, the dialog offers to save or discard.
        if (viewModel.selectedMatch != viewModel.scrollMatch.value) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.edit_single_stitch_save_changes_dialog_message)
            // The codes 0 and 1 let the shared listener class tell the two buttons apart.
            builder.setPositiveButton(R.string.save_changes, DiscardStitchDialogListener(0, this))
            builder.setNegativeButton(R.string.discard, DiscardStitchDialogListener(1, this))
            builder.create().show()
        } else {
            track(viewModel.analytics, "discard_single_stitch")
            // saveEventLive is observed in onViewCreated, so firing it closes the screen through
            // closeScreen.
            fire(viewModel.saveEvent)
        }
    }
}
