/*
 * Backs a share sheet that offers external apps and either shares a stitched screenshot as a local
 * file or uploads it and shares a URL. Most state lives in LiveData inherited from the base upload
 * view model, which this class renames and combines. From it, the class derives the app list, the
 * expiry selection, whether sharing is possible, and whether the choices differ from stored
 * settings. The init block seeds the choices from the account type and initialMode. share() builds
 * the action, logs analytics, counts the app's usage and posts a one-shot result.
 */
package app.sharedialog

import app.BindingAdapters.logEvent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.domain.usecase.AccountUseCase
import app.domain.usecase.CreateSingleFileUseCase
import app.domain.usecase.CreateThumbnailsUseCase
import app.domain.usecase.ExternalAppUseCase
import app.domain.usecase.GetExternalAppsUseCase
import app.runner.PairSource
import app.runner.OctupleSource
import app.runner.QuintupleSource
import app.mobile.common.core.event.Event
import app.shared.extensions.firstNonNull as awaitFirst
import app.shared.extensions.firstNonNull as awaitValue
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel
import app.repository.PurchaseProposalStore
import app.repository.ShareSettings
import app.share.action.ExternalAppAction
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ExpiryIntentionSelection
import com.seldazo.stitchandshare.domain.entity.ExternalApp
import com.seldazo.stitchandshare.domain.entity.ShareType
import kotlinx.coroutines.launch
import app.BindingAdapters
import app.presentation.upload.ExpiryDefaultPlusDaysFlow
import java.util.Date

class ShareDialogViewModel(
    private val getExternalApps: GetExternalAppsUseCase,
    private val increaseUsageCountOf: ExternalAppUseCase,
    private val createSingleFile: CreateSingleFileUseCase,
    val settingsRepository: ShareSettings,
    getThumbnail: CreateThumbnailsUseCase,
    getAccount: AccountUseCase,
    constantsRepository: PurchaseProposalStore
) : BaseUploadStitchedScreenshotViewModel(getAccount) {

    /**
     * Read once at construction; the init block branches on values 0 to 3, and any other value
     * leaves the choices as the base set them.
     */
    val initialMode = constantsRepository.getLimit()
    val defaultDuration = constantsRepository.getCount() //TODO: Rename this

    /**
     * The builder calls getExternalApps once, when the LiveData first becomes active, and emits
     * that single list.
     */
    val unfilteredExternalApps = liveData { emit(getExternalApps()) }
    /**
     * A list not yet loaded counts as empty; with URL only text-accepting apps remain, with IMAGE
     * only image-accepting ones.
     */
    val externalApps: LiveData<List<ExternalApp>> = PairSource(unfilteredExternalApps, shareType).map { (apps, shareType) ->
        val allApps = apps ?: emptyList()
        when (shareType) {
            ShareType.URL -> allApps.filter { it.acceptsText }
            ShareType.IMAGE -> allApps.filter { it.acceptsImage }
            // No app is offered until a share type is set.
            null -> emptyList()
        }
    }

    // The share sheet's names for the base's tag intention, image choices and analytics.
    private val defaultExpiryIntention get() = tagExpiryIntention
    /**
     * The same LiveData object as storeRedirectRequired, so the init block's writes to
     * storeRedirectRequired show up here.
     */
    @JvmField val removeWatermark = storeRedirectRequired
    /**
     * A getter over uploadInProgress, so writes through squareImage change uploadInProgress
     * itself.
     */
    val squareImage get() = uploadInProgress
    // The binding reads these as fields under its own names.
    @JvmField val squareEnabled = uploadInProgress
    @JvmField val selectedShareType = shareType
    @JvmField val shareProgress = creditsRequired
    private val settingsAnalytics get() = analytics

    val shareType2 = settingsRepository.observeShareType().asLiveData()

    /**
     * Null until both the stored duration and the default date are known;
     * ExpiryIntentionSelection.parse then combines them.
     */
    private val expiryIntention2 = PairSource(settingsRepository.observeExpiryDuration().asLiveData(), defaultExpiryDate).map { (expiryDuration, expiryDate) ->
        if (expiryDuration != null && expiryDate != null) ExpiryIntentionSelection.parse(expiryDuration, expiryDate) else null
    }
    /**
     * The tag's intention wins over the stored selection; repeated equal results are not
     * re-emitted.
     */
    val selectedExpiryIntention = PairSource(defaultExpiryIntention, expiryIntention2).map { it.first ?: it.second }.distinctUntilChanged()

    /**
     * Despite the name, settingsChanged treats this as the stored remove-watermark value, and mode
     * 2 copies it into storeRedirectRequired.
     */
    val canSquareImage = settingsRepository.observeDebugMode().asLiveData()
    /**
     * Treated as the stored square-image value in settingsChanged and copied into squareImage in
     * modes 2 and 3.
     */
    val canShare = settingsRepository.observeAutoDelete().asLiveData()

    /**
     * Maps the chosen intention onto a preset relative to the default date, e.g. a delete date
     * equal to it gives Default, 7 days gives OneWeek, 14 gives TwoWeeks, and 10 gives Custom with
     * that date.
     */
    val expirySelection: LiveData<ExpiryIntentionSelection?> = PairSource(expiryIntention, defaultExpiryDate).map { (expiryIntention, expiryDate) ->
        if (expiryDate == null || expiryIntention == null)
            return@map null

        when (expiryIntention)  {
            ExpiryIntention.KeepForever -> ExpiryIntentionSelection.KeepForever
            ExpiryIntention.Default -> ExpiryIntentionSelection.Default
            is ExpiryIntention.Delete ->
                when {
                    expiryIntention.date == expiryDate -> ExpiryIntentionSelection.Default
                    expiryDate.daysBetween(expiryIntention.date) == 7 -> ExpiryIntentionSelection.OneWeek
                    expiryDate.daysBetween(expiryIntention.date) == 14 -> ExpiryIntentionSelection.TwoWeeks
                    else -> ExpiryIntentionSelection.Custom(expiryIntention.date)
                }
        }
    }

    /**
     * URL sharing needs an expiry intention, image sharing needs both image options set; without a
     * share type or screenshot it is always false.
     */
    @JvmField
    val canShareNow: LiveData<Boolean> = QuintupleSource(shareType, stitchedScreenshot, effectiveExpiryIntention, removeWatermark, squareImage).map { (shareType, screenshot, expiryIntention, removeWatermark, squareImage) ->
        if(shareType == null || screenshot == null) return@map false
        when(shareType) {
            ShareType.URL -> expiryIntention != null
            ShareType.IMAGE -> removeWatermark != null && squareImage != null
        }
    }

    // True when the current choices differ from the stored share settings
    val settingsChanged: LiveData<Boolean> = OctupleSource(removeWatermark, squareImage, canSquareImage, canShare, shareType, expiryIntention, shareType2, expiryIntention2).map { (removeWatermark, squareImage, storedRemoveWatermark, storedSquareImage, shareType, expiryIntention, storedShareType, storedExpiryIntention) ->
        when {
            // A stored type that differs from the current one counts as a change, whatever the
            // other values are.
            storedShareType != null && shareType != storedShareType -> true
            shareType == ShareType.URL ->
                expiryIntention != null && (storedExpiryIntention == null || expiryIntention.toLong() != storedExpiryIntention.toLong())
            shareType == ShareType.IMAGE ->
                removeWatermark != null && squareImage != null && (removeWatermark != storedRemoveWatermark || squareImage != storedSquareImage)
            else -> false
        }
    }.distinctUntilChanged()

    /**
     * Each new lookup starts a fresh builder, and switchMap stops observing the previous one.
     */
    val thumbnailImage: LiveData<Drawable?> = stitchedScreenshotLookup.switchMap { lookup ->
        liveData { lookupFetch(lookup, getThumbnail) }
    }

    //TODO: Load normal quality when squaring
    val previewImage: LiveData<Drawable?> = stitchedScreenshotLookup.switchMap { lookup ->
        liveData { lookupRefresh(lookup, getThumbnail) }
    }


    /**
     * Set for the duration of share() and reset in its finally block.
     */
    @JvmField
    val mutableIsLoading = MutableLiveData<Boolean>(false)

    internal val mutableDismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = mutableDismissEvent


    /**
     * Posted only when share() finishes without an exception; the receiver opens the wrapped
     * action.
     */
    private val mutableShareResult = MutableLiveData<Event<ExternalAppAction>>()
    val shareResult: LiveData<Event<ExternalAppAction>> = mutableShareResult


    init {
        //TODO: Move this logic to a wrapper class that uses settingsRepository
        viewModelScope.launch {
            // Suspends until the account LiveData holds a non-null value, so seeding waits for the
            // account.
            val currentAccount = account.awaitValue()
            // Basic accounts always share images with both options off and skip the initialMode
            // branches.
            if(currentAccount is Account.Basic) {
                shareType.value = ShareType.IMAGE
                storeRedirectRequired.value = false
                squareImage.value = false
                return@launch
            }
            when(initialMode) {
                // Fixed URL sharing whose expiry follows the tag intention; the image options are
                // cleared to null.
                0 -> {
                    shareType.value = ShareType.URL
                    observeInViewModelScope(defaultExpiryIntention) { expiryIntention.value = it }
                    storeRedirectRequired.value = null
                    squareImage.value = null
                }
                // Fixed URL sharing with Default expiry when none is known; image options are off.
                1 -> {
                    shareType.value = ShareType.URL
                    observeInViewModelScope(effectiveExpiryIntention) { expiryIntention.value = it ?: ExpiryIntention.Default }
                    storeRedirectRequired.value = false
                    squareImage.value = false
                }
                // Follows the stored settings and passes their nulls through, except that share
                // type falls back to URL.
                2 -> {
                    observeInViewModelScope(shareType2) { shareType.value = it ?: ShareType.URL }
                    observeInViewModelScope(selectedExpiryIntention) { expiryIntention.value = it }
                    // Non-null stored selections are also applied through setExpiryIntention,
                    // alongside the observer above.
                    expiryIntention2.observeInViewModelScope { it?.let(::setExpiryIntention) }
                    observeInViewModelScope(canSquareImage) { storeRedirectRequired.value = it }
                    observeInViewModelScope(canShare) { squareImage.value = it }
                }
                // Like mode 2, but missing stored values become Default expiry and false image
                // options.
                3 -> {
                    observeInViewModelScope(shareType2) { shareType.value = it ?: ShareType.URL }
                    observeInViewModelScope(selectedExpiryIntention) { expiryIntention.value = it ?: ExpiryIntention.Default }
                    expiryIntention2.observeInViewModelScope { it?.let(::setExpiryIntention) }
                    observeInViewModelScope(canSquareImage) { storeRedirectRequired.value = it ?: false }
                    observeInViewModelScope(canShare) { squareImage.value = it ?: false }
                }
            }
        }
    }

    // Creates a local file from the stitched screenshot and shares that file.
    private suspend fun provideShareFile(app: ExternalApp): Pair<ExternalAppAction, Bundle> {
        // Unset options are treated as false both for the file and for the logged properties.
        val removeWatermark = removeWatermark.value ?: false
        val squareImage = squareImage.value ?: false

        // Waits for the first non-null screenshot lookup before creating the file.
        val uri = createSingleFile.createSingleFile(stitchedScreenshotLookup.awaitFirst(), removeWatermark, squareImage)
        val properties = bundleOf(
            "remove_watermark" to removeWatermark,
            "square_image" to squareImage
        )
        return ExternalAppAction.OpenUri(app, uri) to properties
    }

    private suspend fun provideShareUrl(app: ExternalApp): Pair<ExternalAppAction, Bundle> {
        // Suspends until the upload returns a tag; any failure propagates to share().
        val shareUrl = uploadTag()
        // The expiry property is added only when both the default date and the selection are
        // known; otherwise an empty Bundle is used.
        val properties = defaultExpiryDate.value?.let { expiryDate ->
            expirySelection.value?.let { expirySelection ->
                bundleOf("expiry_intention_selection" to expirySelection.toString(expiryDate))
            }
        } ?: Bundle()

        return ExternalAppAction.OpenUrl(app, shareUrl.url) to properties
    }

    /** Moves the expiry to the default expiry date plus [days]. */
    fun setExpiryDefaultPlusDays(days: Int) {
        // Runs the flow in viewModelScope, so the caller returns before the expiry changes.
        viewModelScope.launch { ExpiryDefaultPlusDaysFlow(this@ShareDialogViewModel, days) }
    }

    /**
     * Choosing a date here sets a delete intention on that date.
     */
    fun onExpiryDateSelectedAsDefault(date: Date) = setExpiryIntention(ExpiryIntention.Delete(date))

    private fun Date.daysBetween(other: Date) = BindingAdapters.toDateDifference(this, other).toInt()

    /**
     * Loading is posted rather than set, so this can run off the main thread; exceptions reach the
     * caller after the finally block.
     */
    suspend fun share(app: ExternalApp) {
        mutableIsLoading.postValue(true)
        try {
            val (shareAction, properties) = when (shareType.awaitFirst()) {
                ShareType.IMAGE -> provideShareFile(app)

                ShareType.URL -> provideShareUrl(app)
            }

            // Adds the app id to every event logged below.
            properties.putAll(bundleOf("app_name" to app.applicationId))

            // The share type is awaited again to pick the type-specific event; each share logs
            // three events in all.
            when(shareType.awaitFirst()) {
                ShareType.IMAGE -> settingsAnalytics.logEvent("share_file", properties)
                ShareType.URL -> settingsAnalytics.logEvent("share_url", properties)
            }
            settingsAnalytics.logEvent("share_or_export", properties)
            settingsAnalytics.logEvent("share", properties)

            // Usage is counted only after logging succeeds, and the result is posted only if
            // nothing threw before it.
            increaseUsageCountOf(app.applicationId); mutableShareResult.postValue(Event(shareAction))
        } finally {
            // The loading flag is reset whether or not an exception was thrown earlier.
            mutableIsLoading.postValue(false)
        }

    }
}
