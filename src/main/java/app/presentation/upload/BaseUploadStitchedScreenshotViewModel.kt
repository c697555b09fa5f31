/*
 * Abstract view model that turns a stitched screenshot lookup into observable screenshot, tag,
 * expiry and credit state, and gates paid actions on the user's credits. Calling
 * setStitchedScreenshotLookup feeds switchMap chains that load the screenshot, its tag and the
 * default expiry. User choices held in MutableLiveData inputs are combined with those results into
 * derived values such as effectiveExpiryIntention, expiryDate, creditsSpent and creditsRequired.
 * The lateinit use cases must be assigned before any chain is observed or any action runs.
 * requestPayedAction compares required with available credits, then either runs the action or
 * emits a store event.
 */
package app.presentation.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.domain.usecase.AccountUseCase
import app.domain.usecase.GetCreditsRequiredUseCase
import app.domain.usecase.GetDefaultExpiryDateUseCase
import app.domain.usecase.GetTagUseCase
import app.domain.usecase.HasInternetConnectionUseCase
import app.domain.usecase.StitchedScreenshotUseCase
import app.domain.usecase.UploadStitchedScreenshotUseCase
import app.BindingAdapters.plusDays
import app.BindingAdapters.log
import com.seldazo.stitchandshare.domain.entity.Resource
import app.stitch.AnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention.Default
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention.Delete
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention.KeepForever
import com.seldazo.stitchandshare.domain.entity.ShareType
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import com.seldazo.stitchandshare.domain.entity.Tag
import com.seldazo.stitchandshare.domain.entity.TagState
import app.runner.CombinedFlags
import app.runner.CombinedFourSourceLiveData
import app.runner.PairSource as CombinedSourceLiveData
import app.runner.CombinedThreeSourceLiveData
import app.mobile.common.core.event.Event
import app.mobile.common.core.event.setFrom as push
import app.mobile.common.core.event.postEvent
import app.shared.extensions.firstNonNull as await
import java.util.Date
import kotlin.reflect.KFunction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseUploadStitchedScreenshotViewModel(accountUseCase: AccountUseCase) : ObservingViewModel() {
  // Set by the view model's provider right after construction.
  lateinit var getStitchedScreenshot: StitchedScreenshotUseCase

  /**
   * Reading any of these lateinit use cases before assignment throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var getTag: GetTagUseCase

  lateinit var getExpiryIntention: GetDefaultExpiryDateUseCase

  internal lateinit var getCreditsRequiredUseCase: GetCreditsRequiredUseCase

  internal lateinit var uploadStitchedScreenshot: UploadStitchedScreenshotUseCase

  lateinit var analytics: AnalyticsTracker

  /**
   * Read only through the lazy internetConnection, so it only needs to be set before that property
   * is first accessed.
   */
  lateinit var getHasInternetConnection: HasInternetConnectionUseCase

  /**
   * The flow is collected only while this LiveData has active observers.
   */
  @JvmField
  val account = accountUseCase.observeAccount().asLiveData()

  /**
   * True for every non-Basic account, and for a Basic account only when billing is available or it
   * is premium.
   */
  @JvmField
  val billingAvailable = account.map { account ->
    account !is Account.Basic || account.isBillingAvailable || account.isPremium
  }

  protected val stitchedScreenshotLookup = MutableLiveData<StitchedScreenshotLookup>()

  val shareType = MutableLiveData<ShareType>()
  val expiryIntention = MutableLiveData<ExpiryIntention>()
  val storeRedirectRequired = MutableLiveData<Boolean>()
  /**
   * Built with an explicit null value, so unlike the no-argument holders it counts as set and
   * delivers null to observers.
   */
  val uploadInProgress = MutableLiveData<Boolean>(null)

  val internetConnection by lazy {
    getHasInternetConnection().asLiveData()
  }

  /**
   * switchMap drops the previous lookup's flow as soon as a new lookup is set.
   */
  val stitchedScreenshot = stitchedScreenshotLookup.switchMap { lookup ->
    getStitchedScreenshot(lookup).asLiveData()
  }

  val tag = stitchedScreenshotLookup.switchMap { lookup ->
    getTag(lookup).asLiveData()
  }

  /**
   * Also true while no screenshot is loaded or it has no chunk list.
   */
  val screenshotChunksEmpty = stitchedScreenshot.map { screenshot ->
    screenshot?.screenshotChunks?.isEmpty() ?: true
  }

  @JvmField
  val defaultExpiryDate = stitchedScreenshotLookup.switchMap { lookup ->
    liveData {
      // The use case runs once per lookup, and its result may be null, which expiryDate handles.
      emit(getExpiryIntention(lookup))
    }
  }

  /**
   * distinctUntilChanged keeps tag updates that leave the intention unchanged from re-evaluating
   * downstream values.
   */
  val tagExpiryIntention = tag.map { it?.expiryIntention }.distinctUntilChanged()

  /**
   * A deleted tag forces KeepForever, then the user's choice wins, then the tag's own intention.
   * Example: the tag holds Delete(d) and the user has chosen nothing, so the result is Delete(d);
   * once the user sets Default, the result is Default.
   */
  val effectiveExpiryIntention = CombinedThreeSourceLiveData(tagExpiryIntention, expiryIntention, tag).map { (meta, current, tag) ->
    when {
      tag?.state == TagState.DELETED -> KeepForever
      current != null -> current
      else -> meta
    }
  }.distinctUntilChanged()

  // Without a default expiry date there is no expiry date at all
  val expiryDate = CombinedSourceLiveData(effectiveExpiryIntention, defaultExpiryDate).map { pair ->
    val expiryIntention = pair.first
    val defaultExpiryDate = pair.second
    // A Delete intention uses its own date, Default or no intention fall back to the default date,
    // and KeepForever yields no date.
    if (defaultExpiryDate != null) {
      when (expiryIntention) {
        is Delete -> expiryIntention.date
        is Default,
        null -> defaultExpiryDate
        is KeepForever -> null
      }
    } else {
      null
    }
  }.distinctUntilChanged()

  @JvmField
  val customExpiryDate = MutableLiveData<Date>()

  /**
   * Example: a screenshot with creditsSpentLocally 2 gives true whatever the flags are. With no
   * local spend and a non-premium account, the value mirrors storeRedirectRequired, including
   * null, unless an upload is in progress while that flag is null.
   */
  val creditsSpent = CombinedFourSourceLiveData(storeRedirectRequired, uploadInProgress, stitchedScreenshot, account).map { (storeRedirectRequired, uploadInProgress, stitchedScreenshot, account) ->
    when {
      uploadInProgress == true && storeRedirectRequired == null -> true
      stitchedScreenshot != null && (stitchedScreenshot.creditsSpentLocally > 0 || account != null && account.isPremium) -> true
      else -> storeRedirectRequired
    }
  }.distinctUntilChanged()

  /**
   * The property is a Lazy, so callers read it through .value. The result is true only when a
   * share type is chosen, the intention is KeepForever, credits are not marked spent and no upload
   * is in progress.
   */
  val payableState = lazy {
    CombinedFourSourceLiveData(shareType, effectiveExpiryIntention, creditsSpent, uploadInProgress).map { (shareType, effectiveIntention, creditsSpent, inProgress) ->
      shareType != null && effectiveIntention is KeepForever && creditsSpent != true && inProgress != true
    }.distinctUntilChanged()
  }

  // Credits required for the current lookup and payable state
  val creditsRequired: LiveData<Resource<Int>> = CombinedSourceLiveData(stitchedScreenshotLookup,
    CombinedFourSourceLiveData(shareType, effectiveExpiryIntention, storeRedirectRequired, uploadInProgress).map { (type, intention, remove, square) -> ShareIntentionMapper().apply(CombinedFlags(type, intention, remove, square)) }
  ).switchMap { pair ->
    liveData {
      // switchMap restarts this builder for each new pair and cancels the block started for the
      // previous pair.
      ShareIntentionUploadFlow(this@BaseUploadStitchedScreenshotViewModel, pair)
    }
  }.distinctUntilChanged()

  val expiryDateEvent = MutableLiveData<Event<Date>>()
  val expiryDateEventLive: LiveData<Event<Date>> = expiryDateEvent

  val reuploadTagEvent = MutableLiveData<Event<Date>>()

  val goToStoreCredits = MutableLiveData<Event<Int>>()
  val goToStoreCreditsLive: LiveData<Event<Int>> = goToStoreCredits

  protected val uploadTagEvent = MutableLiveData<Event<Unit>>()
  val uploadTagEventLive: LiveData<Event<Unit>> = uploadTagEvent

  /**
   * Returns the same MutableLiveData. Each change invokes trigger by reflection with the
   * screenshot reference and the current value, so trigger must accept those two arguments.
   * Changes that arrive before a screenshot is loaded are dropped.
   */
  protected fun <T> bindSourceTrigger(livePublisher: MutableLiveData<T>, trigger: KFunction<Unit>) = livePublisher.also {
    livePublisher.observeInViewModelScope { _ ->
      withStitchedScreenshotReference { reference ->
        trigger.call(reference, livePublisher.value)
      }
    }
  }

  fun emitDefaultExpiryDate() {
    // Falls back to the current time when no expiry date is known.
    expiryDateEvent.push(expiryDate.value ?: Date())
  }

  fun requestPayedAction(id: String, block: suspend () -> Unit) {
    GlobalScope.launch {
      // Both values are awaited, and any account other than Credit counts as having 0 credits.
      val creditsRequired = this@BaseUploadStitchedScreenshotViewModel.creditsRequired.await { it.getOrNull() }
      val availableCredits = account.await { (it as? Account.Credit)?.availableCredits ?: 0 }
      // Example: 3 required and 1 available leaves 2 missing, so the else branch opens the store
      // with 3, the full requirement.
      val creditsMissing = creditsRequired - availableCredits
      if (creditsMissing <= 0) {
        // A free action runs without logging a count.
        if (creditsRequired > 0) {
          analytics.logCount(id, creditsRequired)
        }
        block()
      } else {
        goToStore(creditsRequired, forced = true)
      }
    }
  }

  fun requestReuploadTag() {
    analytics.log("request_reupload_tag")
    requestPayedAction("reupload_tag") {
      uploadTag()
    }
  }

  fun setExpiryIntention(intention: ExpiryIntention) {
    // The value is set before updateCustomExpiryDate runs, and analytics is logged last.
    expiryIntention.value = intention
    updateCustomExpiryDate(intention)
    analytics.log("change_expiry_intention")
  }

  fun setSquareImage(square: Boolean) {
    uploadInProgress.value = square
  }

  internal fun setKeepForever(keepForever: Boolean) {
    val defaultExpiryDate = defaultExpiryDate.value
    // Only a Delete intention on the tag supplies a date.
    val currentExpiryDate = tag.value?.expiryIntention?.let { (it as? Delete)?.date }
    // Turning keep-forever off first restores the tag's existing deletion date, then the default
    // date, and otherwise uses Default.
    val intention = when {
      keepForever -> KeepForever
      currentExpiryDate != null -> Delete(currentExpiryDate)
      defaultExpiryDate != null -> Delete(defaultExpiryDate)
      else -> Default
    }
    setExpiryIntention(intention)
  }

  private fun updateCustomExpiryDate(newIntention: ExpiryIntention) {
    val currentDefaultExpiryDate = defaultExpiryDate.value
    // Without a default date no custom date is recorded.
    if (currentDefaultExpiryDate != null) {
      when (newIntention) {
        is Default -> Unit

        is KeepForever -> Unit

        is Delete -> {
          // Only dates other than the default, default plus 7 days and default plus 14 days count
          // as custom, so choosing a preset leaves the last custom date in place.
          if (newIntention.date !in listOf(
              currentDefaultExpiryDate,
              currentDefaultExpiryDate.plusDays(7),
              currentDefaultExpiryDate.plusDays(14),
            )
          ) {
            customExpiryDate.value = newIntention.date
          }
        }
      }
    }
  }

  fun setRemoveWatermark(remove: Boolean) {
    storeRedirectRequired.value = remove
  }

  internal fun setStitchedScreenshotLookup(lookup: StitchedScreenshotLookup) {
    // Setting the lookup starts the screenshot, tag and default-expiry chains.
    stitchedScreenshotLookup.value = lookup
  }

  fun goToStore(requiredCredits: Int, forced: Boolean) {
    // Posted: requestPayedAction calls this from a background coroutine.
    goToStoreCredits.postEvent(requiredCredits)
    // go_to_store is logged on every call, followed by the forced or voluntary variant.
    analytics.log("go_to_store")
    if (forced) {
      analytics.log("go_to_store_forced")
    } else {
      analytics.log("go_to_store_voluntary")
    }
  }

  internal suspend fun uploadTag(expiryIntention: ExpiryIntention = ExpiryIntention.Default): Tag {
    // The event is posted before the upload starts.
    uploadTagEvent.postValue(Event(Unit))
    // The lookup is awaited until it has been set, and the user's chosen intention overrides the
    // argument. A null upload result throws IllegalStateException.
    return checkNotNull(uploadStitchedScreenshot(
      lookup = stitchedScreenshotLookup.await(),
      intention = this@BaseUploadStitchedScreenshotViewModel.expiryIntention.value ?: expiryIntention
    ))
  }

  fun withStitchedScreenshotReference(block: suspend (StitchedScreenshotReference) -> Unit) {
    // Does nothing while no screenshot is loaded.
    stitchedScreenshot.value?.reference?.let {
      GlobalScope.launch {
        block(it)
      }
    }
  }
}
