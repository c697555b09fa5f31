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
import com.example.stitchandshare.domain.usecase.CreateEmptyScreenshotUseCase
import app.domain.usecase.FillStitchedScreenshotsUseCase
import app.presentation.upload.ObservingViewModel
import app.mobile.common.core.event.Event
import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference

class DallaDexViewModel(
    val manualStitchedOrchestrator: DallaDexOrchestrator,
    val createEmptyStitchedScreenshot: CreateEmptyScreenshotUseCase,
    val fillStitchedScreenshots: FillStitchedScreenshotsUseCase,
    val analytics: AnalyticsTracker
) : ObservingViewModel() {

    val screenshots: LiveData<List<ManualStitchedScreenshot>> =
        manualStitchedOrchestrator.observeScreenshots().asLiveData()

    /**
     * An empty list becomes one Idle item so the instructions row still shows.
     */
    val manualItems: LiveData<List<DallaDexItem>> = screenshots.map { input ->
        if (input.isEmpty()) {
            listOf(DallaDexItem.Idle)
        } else {
            input.map { DallaDexItem.Screenshot(it) }
        }
    }

    val hasScreenshots: LiveData<Boolean> = screenshots.map { input ->
        input.isNotEmpty()
    }

    // true only when every screenshot already has a scroll result
    val hasMatchedScroll: LiveData<Boolean> = screenshots.map { input ->
        input.isNotEmpty() && input.all { it.scroll != null }
    }

    /**
     * Writers use the mutable field; observers get the read-only view below.
     */
    val mutableIsLoading = MutableLiveData(false)

    val isLoading: LiveData<Boolean> = mutableIsLoading

    val mutableIsDiscardEnabled = MutableLiveData(false)

    val isDiscardEnabled: LiveData<Boolean> = mutableIsDiscardEnabled

    val mutableStitchError = MutableLiveData<Event<Unit>>()

    val stitchError: LiveData<Event<Unit>> = mutableStitchError

    val mutableAddedCount = MutableLiveData<Event<Int>>()

    val addedCount: LiveData<Event<Int>> = mutableAddedCount

    val mutableStitchedResult = MutableLiveData<Event<StitchedScreenshotReference>>()

    val stitchedResult: LiveData<Event<StitchedScreenshotReference>> = mutableStitchedResult

    val mutableNavigate = MutableLiveData<Event<Unit>>()

    val navigate: LiveData<Event<Unit>> = mutableNavigate


    /**
     * Logs the count before handing off; the result comes straight from the orchestrator.
     */
    fun addImages(vararg uris: Uri): Boolean {

        analytics.logEvent("add_images", bundleOf("amount" to uris.size))

        return manualStitchedOrchestrator.addScreenshots(*uris)
    }

}
