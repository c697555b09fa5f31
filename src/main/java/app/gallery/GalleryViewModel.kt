/*
 * Gallery screen state: the screenshot flow and six flag sources are joined by CombinedLiveData
 * and mapped by ScreenshotStateMapper into uiState, the rows to show. One-shot actions are
 * LiveData of Event, written through private mutable fields and read through public views. The
 * @JvmField aliases are the same objects, so writes from the binding land in the fields that
 * uiState and the events read.
 */
package app.gallery

import app.BindingAdapters.logEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.runner.CombinedLiveData
import app.runner.debounce
import app.mobile.common.core.event.Event
import app.mobile.common.core.event.setFrom as setEvent
import app.domain.usecase.CreateEmailUseCase
import app.domain.usecase.MayAskForImproveAlgorithmUseCase
import app.domain.usecase.PermissionsUseCase
import app.domain.usecase.MayAskForSuggestionUseCase
import app.mobile.common.core.event.trigger
import app.domain.usecase.ScreenshotRepositoryHolder
import app.repository.ShareSettings
import app.stitch.AnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.Email
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class GalleryViewModel(
    getStitchedScreenshots: ScreenshotRepositoryHolder,
    private val hasDrawOverlayPermissionUseCase: PermissionsUseCase,
    mayAskForSuggestionUseCase: MayAskForSuggestionUseCase,
    mayAskForImproveAlgorithmUseCase: MayAskForImproveAlgorithmUseCase,
    private val createEmailUseCase: CreateEmailUseCase,
    val settingsRepository: ShareSettings,
    @JvmField val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * The empty list gives a value before the repository first emits; distinctUntilChanged then
     * skips a list equal to the last one, so uiState is not rebuilt for it.
     */
    val screenshots: LiveData<List<StitchedScreenshot>> =
        getStitchedScreenshots.stitchedScreenshotRepository.observeScreenshots()
            .onStart { emit(emptyList()) }
            .asLiveData()
            .distinctUntilChanged()

    /**
     * Starts null. As the mapper's second slot, null passes its != true check but fails its ==
     * false check, so null and false can give different rows.
     */
    val suggestionBoxVisible = MutableLiveData<Boolean>()
    val overlayPermissionGranted = MutableLiveData<Boolean>()
    val isSubmitting = MutableLiveData(false)
    val isLoading = MutableLiveData(false)

    val canAskForSuggestion: LiveData<Boolean> =
        mayAskForSuggestionUseCase().asLiveData()
    val canAskForImproveAlgorithm: LiveData<Boolean> =
        mayAskForImproveAlgorithmUseCase().asLiveData()

    /**
     * Order matters: the mapper reads isSubmitting as its fourth slot and isLoading as its fifth,
     * so reordering these arguments changes which banner appears.
     */
    val uiState: LiveData<ArrayList<GalleryItem>> = Transformations.map(
        CombinedLiveData(
            overlayPermissionGranted,
            suggestionBoxVisible,
            screenshots,
            isSubmitting,
            isLoading,
            canAskForSuggestion,
            canAskForImproveAlgorithm
        ),
        ScreenshotStateMapper()
    )

    private val mShowToast = MutableLiveData<Event<Unit>>()
    val showToast: LiveData<Event<Unit>> = mShowToast

    private val mPlayStore = MutableLiveData<Event<Unit>>()
    val openPlayStore: LiveData<Event<Unit>> = mPlayStore

    private val mRequestOverlayPermission = MutableLiveData<Event<Unit>>()
    /**
     * Observers get the debounce(50L) result, while writes go to the backing field or to
     * requestPermissionEvent.
     */
    val requestOverlayPermission = mRequestOverlayPermission.debounce(50L)

    private val mOpenSettings = MutableLiveData<Event<Unit>>()
    val openSettings = mOpenSettings.debounce(50L)

    private val mShowDialog = MutableLiveData<Event<Unit>>()
    val showDialog = mShowDialog.debounce(50L)

    private val mNavigateBack = MutableLiveData<Event<Unit>>()
    val navigateBack: LiveData<Event<Unit>> = mNavigateBack

    private val mOpenScreenshot = MutableLiveData<Event<Unit>>()
    val openScreenshot: LiveData<Event<Unit>> = mOpenScreenshot

    private val mShareScreenshot = MutableLiveData<Event<Unit>>()
    val shareScreenshot: LiveData<Event<Unit>> = mShareScreenshot

    private val mDeleteScreenshot = MutableLiveData<Event<Unit>>()
    val deleteScreenshot: LiveData<Event<Unit>> = mDeleteScreenshot

    private val mEmailEvent = MutableLiveData<Event<Email>>()
    val emailEvent: LiveData<Event<Email>> = mEmailEvent

    // The main-screen binding's events and flags (MainScreenBindingImpl), joined to the ones above
    @JvmField val createEvent = MutableLiveData<Event<Unit>>()
    @JvmField val closeMenuEvent = MutableLiveData<Event<Unit>>()
    @JvmField val menuOpen = MutableLiveData(false)
    /**
     * Same object as overlayPermissionGranted, so writes here feed uiState's first slot.
     */
    @JvmField val permissionGranted = overlayPermissionGranted
    @JvmField val explanationShown = MutableLiveData(false)
    /**
     * Same object as mShowToast, so triggering it reaches showToast observers.
     */
    @JvmField val showExplanationEvent = mShowToast
    @JvmField val requestPermissionEvent = mRequestOverlayPermission
    /**
     * Also uiState's second slot, so storing a grant here can change the banner.
     */
    @JvmField val captureAllowed = suggestionBoxVisible // the capture grant CaptureFragment stores
    @JvmField val checkCaptureEvent = MutableLiveData<Event<Unit>>()
    @JvmField val openSettingsEvent = mOpenSettings
    @JvmField val startStitchingEvent = mShareScreenshot
    @JvmField val manualStitchEvent = MutableLiveData<Event<Unit>>()

    fun requestDrawOnTopPermission() = mRequestOverlayPermission.trigger()

    // The capture screen's names for three of the events above.
    val mutableRequestOverlayPermission get() = mRequestOverlayPermission
    val mutableShowDialog get() = mShowDialog
    val mutableOpenScreenshot get() = mOpenScreenshot

    fun refreshDrawOverlayPermission() {
        // Sets value directly, so call this on the main thread; the result feeds uiState's first
        // slot.
        overlayPermissionGranted.value = hasDrawOverlayPermissionUseCase()
    }

    fun handleSuggestion(suggestion: String) {
        // Runs in order: if createEmailUseCase throws, the flag is not saved and nothing is
        // logged. Clearing the ViewModel cancels it.
        viewModelScope.launch {
            mEmailEvent.setEvent(createEmailUseCase(suggestion))
            settingsRepository.setSuggestionSubmitted(true)
            analytics.logEvent("suggestion_box_submitted")
        }
    }
}
