/*
 * Backs the export dialog. Its init block seeds the base class's storeRedirectRequired and
 * uploadInProgress from billing availability and a stored limit, and readiness, change and
 * thumbnail streams are derived from the base class's LiveData. requestExport logs request events
 * and hands export to requestPayedAction. export reads the current options, posts Loading, calls
 * the export use case and posts Success or Failed.
 */
package app.exportdialog

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.seldazo.stitchandshare.domain.entity.LoadingState
import com.seldazo.stitchandshare.domain.entity.ShareType
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel
import app.domain.usecase.AccountUseCase
import app.domain.usecase.CreateThumbnailsUseCase
import app.domain.usecase.ExportFileUseCase
import app.repository.PurchaseProposalStore
import app.repository.ShareSettings
import app.runner.CombinedThreeSourceLiveData as CombinedSourceLiveData
import app.runner.CombinedFourSourceLiveData
import app.BindingAdapters.logEvent as logAnalyticsEvent
import app.BindingAdapters.logEvent
import app.mobile.common.core.event.Event
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ExportDialogViewModel(
    private val exportFile: ExportFileUseCase,
    val settingsRepository: ShareSettings,
    getThumbnail: CreateThumbnailsUseCase,
    getAccount: AccountUseCase,
    constantsRepository: PurchaseProposalStore,
) :
    BaseUploadStitchedScreenshotViewModel(getAccount) {

    /**
     * Both values are read once at construction. defaultAction selects the init branch, so a later
     * change in the store has no effect on this instance.
     */
    val defaultAction = constantsRepository.getLimit()
    val defaultFormat = constantsRepository.getCount()


    private val mutableLoadingState = MutableLiveData<LoadingState>()
    /**
     * Equal consecutive states are not redelivered, so a second Loading posted while one is
     * showing does not notify observers again.
     */
    val loadingState: LiveData<LoadingState> = mutableLoadingState.distinctUntilChanged()

    val removeWatermark = settingsRepository.observeDebugMode().asLiveData()

    val squareImage = settingsRepository.observeAutoDelete().asLiveData()

    /**
     * Gives true only when all three sources are non-null. For example, creditsSpent=false,
     * uploadInProgress=null and a loaded stitchedScreenshot give false.
     */
    val isReady = CombinedSourceLiveData(
        creditsSpent,
        uploadInProgress,
        stitchedScreenshot
    ).map { (creditsSpent, uploadInProgress, stitchedScreenshot) ->
        creditsSpent != null && uploadInProgress != null && stitchedScreenshot != null
    }

    // True while the current choices differ from the saved settings
    val canExport = CombinedFourSourceLiveData(
       creditsSpent,
        uploadInProgress,
        removeWatermark,
        squareImage
    ).map { (creditsSpent, uploadInProgress, exportRemoveWatermark, exportSquareImage) ->
        if (creditsSpent == null || uploadInProgress == null) false
        else creditsSpent != exportRemoveWatermark || uploadInProgress != exportSquareImage
    }.distinctUntilChanged()

    /**
     * Each new lookup restarts the liveData block and drops the previous one, so only the latest
     * lookup's drawable is emitted.
     */
    val thumbnail: LiveData<Drawable?> = stitchedScreenshotLookup.switchMap {
        liveData {
            emit(
                getThumbnail.createThumbnail(
                    it,
                    highQuality = false
                )
            )
        }
    }

    /**
     * Same as thumbnail, but the drawable is built with highQuality = true.
     */
    val squareThumbnail: LiveData<Drawable?> = stitchedScreenshotLookup.switchMap {
        liveData {
            emit(
                getThumbnail.createThumbnail(
                    it,
                    highQuality = true
                )
            )
        }
    }

    private val mutableExportEvent = MutableLiveData<Event<Unit>>()
    val exportEvent: LiveData<Event<Unit>> = mutableExportEvent

    private val mutableShareUri = MutableLiveData<Event<Uri>>()
    val shareUri: LiveData<Event<Uri>> = mutableShareUri

    // The binding's copy button asks for the export, its save button opens the saved file.
    val copyEvent get() = mutableExportEvent
    val saveEvent get() = mutableShareUri

    init {
        // The share type is set synchronously, before the coroutine below waits on billing.
        shareType.value = ShareType.IMAGE

        viewModelScope.launch {
            // This suspends until billingAvailable holds a value. Both false and null take the
            // no-billing branch.
            if (billingAvailable.asFlow().first() != true) {
                // Without billing both options are switched off
                storeRedirectRequired.value = false
                uploadInProgress.value = false
            } else {
                // 0 clears both values to null and 1 forces both to false. 2 mirrors the two
                // settings streams as they emit, and 3 does the same with null replaced by false.
                // Any other value leaves both unset.
                when (defaultAction)  {
                     0 -> {
                        storeRedirectRequired.value = null
                        uploadInProgress.value = null
                    }
                    1 -> {
                        storeRedirectRequired.value = false
                        uploadInProgress.value = false
                    }
                    2 -> {
                        observeInViewModelScope(removeWatermark){
                            storeRedirectRequired.value = it
                        }
                        observeInViewModelScope(squareImage){
                            uploadInProgress.value = it
                        }
                    }
                    3 ->{
                        observeInViewModelScope(removeWatermark){
                            storeRedirectRequired.value = it ?: false
                        }
                        observeInViewModelScope(squareImage){
                            uploadInProgress.value = it ?: false
                        }
                    }
                }
            }

        }
    }

    suspend fun export() {
        // Options are snapshotted before Loading is posted, and null counts as false. postValue is
        // used so the call also works off the main thread.
        val removeWatermark = creditsSpent.value ?: false
        val squareImage = uploadInProgress.value ?: false
        mutableLoadingState.postValue(LoadingState.Loading)
        // This suspends until stitchedScreenshotLookup has a value.
        val saveFileId = exportFile.export(stitchedScreenshotLookup.asFlow().first(), removeWatermark, squareImage)
        // A non-null id such as 42 gives Success(42). A null id gives Failed.
        mutableLoadingState.postValue(saveFileId?.let { LoadingState.Success(it) } ?: LoadingState.Failed)
        val bundle = bundleOf(
            Pair("remove_watermark", removeWatermark),
            Pair("square_image", squareImage)
        )
        // Both events are logged with the same bundle whether the export succeeded or failed.
        analytics.logEvent(
            "share_or_export",
            bundle
        )
        analytics.logEvent(
            "export",
            bundle
        )
    }

    // The binding's names for the format and watermark toggles.
    fun selectFormatOption(square: Boolean) = setSquareImage(square)
    fun selectToggleOption(remove: Boolean) = setRemoveWatermark(remove)

    /**
     * The two request events are logged before requestPayedAction runs, so they are recorded even
     * when export is not reached.
     */
    fun requestExport() {
        logAnalyticsEvent(analytics, "request_share_or_export")
        logAnalyticsEvent(analytics, "request_export")
        requestPayedAction("export") {
            export()
        }
    }


}
