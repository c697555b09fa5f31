/*
 * Holds the state of the cropping screen on top of the shared upload view model. The current
 * CropMode drives viewState, which also waits on whether the screenshot chunks are empty. It also
 * drives mergedItems, whose builder restarts for each new mode value. The stitched screenshot
 * feeds two mapped item lists and a size lookup, and Event LiveData signal save, delete and share.
 * setCroppingMode switches between modes.
 */
package app.feature.cropping

import app.BindingAdapters.logEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.domain.usecase.AccountUseCase
import app.domain.usecase.ContextHolder
import app.domain.usecase.ScreenshotRepositoryConsumer
import app.domain.usecase.ScreenshotRepositoryWrapper
import app.domain.usecase.ScreenshotSizer
import app.domain.usecase.TagRepositoryHolder
import app.domain.usecase.TagUseCase
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel
import app.presentation.upload.NoOpObserver
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotSizes
import app.runner.PairSource
import app.mobile.common.core.event.Event

class CroppingViewModel(
    getAccount: AccountUseCase,
    private val deleteTag: TagRepositoryHolder,
    val deleteStitchedScreenshot: ScreenshotRepositoryWrapper,
    val mergeStitchedScreenshotWithCropping: ContextHolder,
    val getStitchedStitchedScreenshotSizes: ScreenshotSizer,
    val setCropping: ScreenshotRepositoryConsumer,
    val setShowReuploadRequest: TagUseCase
) : BaseUploadStitchedScreenshotViewModel(getAccount) {
    /**
     * Cleared each time cropping mode is entered; leaving the mode does not change it.
     */
    var hasEdits = false

    private val mutableSaveEvent = MutableLiveData<Event<Unit>>()
    val saveEvent: LiveData<Event<Unit>> = mutableSaveEvent

    val mutableDeleteEvent = MutableLiveData<Event<Unit>>()
    val deleteEvent: LiveData<Event<Unit>> = mutableDeleteEvent

    val mutableShareEvent = MutableLiveData<Event<Unit>>()
    val shareEvent: LiveData<Event<Unit>> = mutableShareEvent

    /**
     * Starts at NONE, so the screen shows VIEW once loading ends.
     */
    val mutableCropMode = MutableLiveData(CropMode.NONE)
    val cropMode: LiveData<CropMode> = mutableCropMode

    /**
     * Any chunks-empty value other than false, including null, shows LOADING; only after that does
     * the crop mode choose CROPPING or VIEW.
     */
    @JvmField
    val viewState: LiveData<CroppingMode> = PairSource(screenshotChunksEmpty, cropMode).map { pair ->
        when {
            pair.first != false -> CroppingMode.LOADING
            pair.second == CropMode.CROPPING -> CroppingMode.CROPPING
            else -> CroppingMode.VIEW
        }
    }

    /**
     * Both lists map the same screenshot: the first keeps each item's stored cropping, and the
     * second passes a newly constructed Cropping() instead.
     */
    val screenshotItems = stitchedScreenshot.map(CroppedItemMapper(this) { it.cropping }::apply)
    val screenshotItemsAlt = stitchedScreenshot.map(CroppedItemMapper(this) { Cropping() }::apply)

    /**
     * Each new mode value swaps in a new liveData block that runs observeScreenshotItemsCoroutine
     * for that mode.
     */
    val mergedItems = mutableCropMode.switchMap { croppingModeIn ->
        liveData { observeScreenshotItemsCoroutine(this@CroppingViewModel, croppingModeIn) }
    }

    /**
     * A null screenshot emits null without calling the sizer, and each new screenshot starts a new
     * suspending size lookup.
     */
    val screenshotSizes: LiveData<StitchedScreenshotSizes?> = stitchedScreenshot.switchMap { ss ->
        liveData {
            emit(
                if (ss != null) {
                    getStitchedStitchedScreenshotSizes(ss)
                } else {
                    null
                }
            )
        }
    }.also { liveData ->
        // Keep the sizes observed for the lifetime of the view model
        observables[liveData] = NoOpObserver
        liveData.observeForever(NoOpObserver)
    }


    // Names the listeners, helpers and bindings call the members above by
    val deleteStitchedScreenshotUseCase get() = deleteStitchedScreenshot
    val deleteTagUseCase get() = deleteTag
    val mergeWithCroppingUseCase get() = mergeStitchedScreenshotWithCropping
    val setShowReuploadRequestUseCase get() = setShowReuploadRequest
    val showExpiryDialog = MutableLiveData<Unit?>()

    /**
     * Forwards the event name to analytics.
     */
    fun logEvent(event: String) = analytics.logEvent(event)

    /**
     * A suspending extension that builds a SetCroppingLambda from this view model and the given
     * cropping, then invokes it on the receiving reference.
     */
    suspend fun StitchedScreenshotReference.setScreenshotCropping(cropping: Cropping) =
        SetCroppingLambda(this@CroppingViewModel, cropping)(this)

    /**
     * Assigning mutableCropMode.value means this must run on the main thread; entering cropping
     * also logs edit_cropping and clears hasEdits.
     */
    fun setCroppingMode(cropping: Boolean) {
        mutableCropMode.value = if (cropping) {
            logEvent(analytics, "edit_cropping")
            hasEdits = false
            CropMode.CROPPING
        } else {
            CropMode.NONE
        }
    }
}
