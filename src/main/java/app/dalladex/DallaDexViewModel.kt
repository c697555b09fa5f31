/*
 * Turns the orchestrator's screenshot flow into LiveData for the screen: list items with an Idle
 * placeholder when the list is empty, plus flags for having any screenshots and for every
 * screenshot having a scroll. The remaining members are MutableLiveData holders, read-only views
 * of them, and aliases under other names. The editing methods copy the orchestrator's current
 * list, change the copy, and hand it back through updateScreenshots.
 */
package app.dalladex

import app.BindingAdapters.logEvent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.stitch.AnalyticsTracker
import app.capture.orchestration.DallaDexOrchestrator
import app.domain.usecase.CreateEmptyStitchedScreenshotsUseCase
import app.mobile.common.core.event.setFrom
import app.mobile.common.core.event.trigger
import com.seldazo.stitchandshare.domain.entity.Scroll
import app.domain.usecase.FillStitchedScreenshotsUseCase
import app.presentation.upload.ObservingViewModel
import app.mobile.common.core.event.Event
import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference

class DallaDexViewModel(
    val manualStitchedOrchestrator: DallaDexOrchestrator,
    val createEmptyStitchedScreenshot: CreateEmptyStitchedScreenshotsUseCase,
    val fillStitchedScreenshots: FillStitchedScreenshotsUseCase,
    val analytics: AnalyticsTracker
) : ObservingViewModel() {

    @JvmField
    val screenshots: LiveData<List<ManualStitchedScreenshot>> =
        manualStitchedOrchestrator.observeScreenshots().asLiveData()

    /**
     * Example: an empty list maps to [Idle], and three screenshots map to three Screenshot items.
     */
    val manualItems: LiveData<List<DallaDexItem>> = screenshots.map { input ->
        if (input.isEmpty()) {
            listOf(DallaDexItem.Idle)
        } else {
            input.map { DallaDexItem.Screenshot(it) }
        }
    }

    @JvmField
    val hasScreenshots: LiveData<Boolean> = screenshots.map { input ->
        input.isNotEmpty()
    }

    // true only when every screenshot already has a scroll result
    @JvmField
    val hasMatchedScroll: LiveData<Boolean> = screenshots.map { input ->
        input.isNotEmpty() && input.all { it.scroll != null }
    }

    val mutableIsLoading = MutableLiveData(false)

    @JvmField
    val isLoading: LiveData<Boolean> = mutableIsLoading

    val mutableIsDiscardEnabled = MutableLiveData(false)

    @JvmField
    val isDiscardEnabled: LiveData<Boolean> = mutableIsDiscardEnabled

    val mutableStitchError = MutableLiveData<Event<Unit>>()

    val stitchError: LiveData<Event<Unit>> = mutableStitchError

    val mutableAddedCount = MutableLiveData<Event<Int>>()

    val addedCount: LiveData<Event<Int>> = mutableAddedCount

    val mutableStitchedResult = MutableLiveData<Event<StitchedScreenshotReference>>()

    val stitchedResult: LiveData<Event<StitchedScreenshotReference>> = mutableStitchedResult

    val mutableNavigate = MutableLiveData<Event<Unit>>()

    val navigate: LiveData<Event<Unit>> = mutableNavigate

    // Names the binding, the fragment and SaveScreenshotCoroutine use for the members above
    val orchestrator get() = manualStitchedOrchestrator
    val onNavigate get() = navigate
    val loadingState get() = mutableIsLoading
    val stitchedResultState get() = mutableStitchedResult
    // The fab asks for more images: the fragment opens the picker on this event
    val discardEvent get() = mutableStitchError

    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun createEmptyScreenshot() = createEmptyStitchedScreenshot()

    /**
     * Publishes the index, not a count, on addedCount.
     */
    fun editSingleStitch(index: Int) = mutableAddedCount.setFrom(index)

    /**
     * Fires the same navigate event that DiscardDialogListener fires.
     */
    fun discardAlert() = mutableNavigate.trigger()

    /** Removes the image at [position]; its successor's scroll is computed again. */
    fun removeImage(position: Int) {
        // Example: removing index 1 from [a, b, c] leaves [a, c], and c, now at index 1, has its
        // calculatedScroll cleared. Removing the last item clears nothing, and an out-of-range
        // position throws. The copy shares element objects, so the cleared c is the same object
        // the orchestrator holds.
        val list = ArrayList(orchestrator.screenshots).apply { removeAt(position) }
        list.getOrNull(position)?.calculatedScroll = null
        orchestrator.updateScreenshots(list)
    }

    fun updateManualScroll(position: Int, scroll: Scroll.Match) {
        val list = ArrayList(orchestrator.screenshots)
        // copy() puts a new object into the list, so the element the orchestrator held is left
        // unchanged, unlike in removeImage.
        list[position] = list[position].copy(manualScroll = scroll)
        orchestrator.updateScreenshots(list)
    }


    fun addImages(vararg uris: Uri): Boolean {

        // The count is logged before the add, whatever addScreenshots returns.
        analytics.logEvent("add_images", bundleOf("amount" to uris.size))

        return manualStitchedOrchestrator.addScreenshots(*uris)
    }

}
