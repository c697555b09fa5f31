/*
 * Runs the training screen of the learning flow. It draws a fake chat list from the view model's
 * settings, asks for screen capture permission once the view is laid out, and turns the marker
 * views into screen coordinates. Once capture is granted, the view model's events drive the list:
 * recyclerViewPosition scrolls it by a pixel delta, startEvent records the current scroll and
 * flags a pending capture in the learning orchestrator, and stopEvent ends navigation. Each time
 * scrolling goes idle, the view model is asked for the next position. Stopping the fragment saves
 * the session and navigates to the finished destination.
 */
package com.seldazo.stitchandshare.presentation.feature.learning

import app.mobile.common.core.event.trigger as showError
import app.BindingAdapters.logEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import app.databinding.LearningTrainingBinding
import app.learning.training.FakeChatAdapter
import app.learning.training.fetchRecyclerViewPosition
import app.learning.training.LearningTrainingViewModel
import app.learning.training.startCapture
import app.presentation.upload.ViewModelFragment
import d.a.a.a.widget.CheckerDrawable
import com.seldazo.stitchandshare.domain.entity.Coordinate
import com.seldazo.stitchandshare.domain.entity.FakeConversationBackgroundType
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.presentation.widget.PositionRecyclerView
import kotlinx.coroutines.launch

class LearningTrainingFragment : ViewModelFragment() {

    override val analyticsScreenName: String = "learning_training"

    /**
     * Built lazily through viewModelFactory and kept per fragment by ViewModelProvider, so every
     * access returns the same LearningTrainingViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LearningTrainingViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LearningTrainingBinding.inflate(inflater, container, false).apply {
            // Creates the view model before the layout is bound.
            this@LearningTrainingFragment.viewModel
            // Gives the binding a lifecycle owner so observable data used in the layout refreshes
            // while the fragment is active.
            lifecycleOwner = this@LearningTrainingFragment
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        val recyclerView = requireView().findViewById<PositionRecyclerView>(ResourceIds.recyclerView)!!.apply {
            layoutManager = linearLayoutManager
            // The adapter receives the sent and received bubble background types, and the chat
            // items are submitted once as a single list.
            adapter = FakeChatAdapter(
                viewModel.settings.sentBackgroundType,
                viewModel.settings.receivedBackgroundType,
            ).apply {
                submitList(viewModel.chatItems)
            }
            // Color gives a solid ColorDrawable, and None gives null, which clears any background.
            // Noise builds a CheckerDrawable from the display height; on a display 2400 px tall
            // this is CheckerDrawable(1, 2400).
            background = when (val type = viewModel.settings.backgroundType) {
                is FakeConversationBackgroundType.Color -> {
                    ColorDrawable(type.color)
                }
                is FakeConversationBackgroundType.Noise -> {
                    val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val rect = Rect().apply {
                        // getRectSize fills the rect with the default display's size, and only its
                        // height is used.
                        windowManager.defaultDisplay.getRectSize(this)
                    }
                    val height = rect.height()
                    CheckerDrawable(1, height)
                }
                is FakeConversationBackgroundType.None -> {
                    null
                }
            }
            // Horizontal padding is forced to 0, replacing any padding set in the layout; top and
            // bottom padding come from the settings.
            setPadding(
                /* left = */ 0,
                /* top = */ viewModel.settings.paddingTop,
                /* right = */ 0,
                /* bottom = */ viewModel.settings.paddingBottom,
            )
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        when (newState) {
                            // The next position is fetched only when scrolling comes to rest. The
                            // launch runs in viewModelScope, so it is cancelled when the view
                            // model is cleared, not when this view goes away.
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                viewModel.viewModelScope.launch { fetchRecyclerViewPosition(viewModel) }
                            }
                            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                                // Do nothing.
                            }
                            else -> {
                                // Do nothing.
                            }
                        }
                    }
                },
            )
        }

        // Shared by both layout branches below. The user's answer returns in onActivityResult
        // under request code 10001.
        fun requestScreenCapture() {
            val mediaProjectionManager =
                requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val captureIntent = mediaProjectionManager.createScreenCaptureIntent()
            startActivityForResult(/* intent = */ captureIntent, /* requestCode = */ 10001)
        }

        // The capture prompt waits for a completed layout. If the root is already laid out with no
        // layout pending, it is asked at once.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            requestScreenCapture()
        } else {
            view.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {

                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first, so repeated layout passes still
                        // request capture only once.
                        view.removeOnLayoutChangeListener(/* listener = */ this)
                        requestScreenCapture()
                    }
                },
            )
        }

        // Each emitted delta scrolls the list vertically by that many pixels with animation; for
        // example, 300 moves the content 300 px down the list and -300 moves it back up.
        observe(viewModel.recyclerViewPosition) { delta ->
            recyclerView.smoothScrollBy(0, delta)
        }

        observe(viewModel.startEvent) {
            viewModel.apply {
                // A null dy from getDy becomes Scroll.NoMatch, and any other value becomes
                // Scroll.Match(0, dy). isScreenReady is true only when the list cannot scroll any
                // further down.
                val dy = recyclerView.getDy()
                isScreenReady = !recyclerView.canScrollVertically(View.FOCUS_DOWN)
                val scroll = if (dy == null) {
                    Scroll.NoMatch
                } else {
                    Scroll.Match(0, dy)
                }
                // The scroll is appended to the orchestrator's scrolls list, and pendingCapture is
                // raised.
                learningOrchestrator.apply {
                    if (scroll != null) {
                        scrolls.add(element = scroll)
                    }
                    pendingCapture = true
                }
            }
        }

        observe(viewModel.stopEvent) {
            dismissNavigation()
        }

        // An ImageView does not start an AnimationDrawable on its own, so the blinking pixel is
        // started here. The cast throws if the drawable is of another type.
        requireView().findViewById<ImageView>(ResourceIds.blinkingPixel)!!.apply {
            (drawable as AnimationDrawable).start()
        }

        requireView().findViewById<ViewGroup>(ResourceIds.markers)!!.apply {
            // Screen positions are valid only after layout, so reading them waits until then.
            // setCoordinates receives an empty first list and the marker coordinates as its second
            // argument.
            val markersToCoordinates = {
                val coordinates = children.toList().toCoordinates()
                viewModel.learningOrchestrator.screenshotUiState.setCoordinates(emptyList(), coordinates)
            }
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {

                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // The listener removes itself first, so coordinates are set from the
                            // first layout only.
                            view.removeOnLayoutChangeListener(/* listener = */ this)
                            markersToCoordinates()
                        }
                    },
                )
            } else {
                markersToCoordinates()
            }
        }
    }

    /**
     * Every stop, including the app going to the background mid-training, saves the session and
     * then moves to the finished destination.
     */
    override fun onStop() {
        super.onStop()

        viewModel.stopAndSave()

        navController.navigate(ResourceIds.go_to_learning_finished, Bundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 10001 is handled, and any other code does nothing. For that code,
        // RESULT_OK with a null intent fires the stop event as an error, and any other result,
        // such as the user declining, ends navigation.
        when (requestCode) {
            10001 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val intent = data
                        if (intent == null) {
                            viewModel.mutableStopEvent.showError()
                        } else {
                            // After consent, the code logs the event, turns high quality on, and
                            // hands the projection intent to the screenshot creator before capture
                            // is launched, so the creator already holds the intent when
                            // startCapture runs.
                            viewModel.run {
                                analytics.logEvent("improve_algorithm_provide_consent")
                                settingsRepository.setHighQuality(true) // the improve_algorithm_has_been_submitted key
                                learningOrchestrator.screenshotCreator.onNewIntent(intent)
                                viewModelScope.launch { startCapture(viewModel) }
                            }
                        }
                    }
                    else -> {
                        dismissNavigation()
                    }
                }
            }
        }
    }

    /**
     * Maps each view, in list order, to its top-left corner in screen pixels. A marker 40 px from
     * the screen's left and 300 px from its top becomes Coordinate(x = 40, y = 300).
     */
    private fun List<View>.toCoordinates(): List<Coordinate> {
        return mapTo(mutableListOf()) { view ->
            view.run {
                val location = intArrayOf(0, 0)
                getLocationOnScreen(/* location = */ location)
                Coordinate(
                    x = location[0],
                    y = location[1],
                )
            }
        }
    }
}
