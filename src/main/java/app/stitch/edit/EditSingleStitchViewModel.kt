/*
 * Holds the state of the single-stitch edit screen. That state is the current scroll match, the
 * first match ever set, and one-shot events that tell the screen to save. setScroll and
 * nudgeScroll both write scrollMatch and log an analytics event. save then emits the chosen match
 * through scrollMatchEvent, or a bare saveEvent when nothing was chosen. imageSize must be
 * assigned before nudgeScroll runs.
 */
package app.stitch.edit

import app.BindingAdapters.logEvent
import android.content.Context
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mobile.common.core.event.Event
import app.presentation.upload.ObservingViewModel
import app.stitch.AnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.Scroll
import kotlin.math.max
import kotlin.math.min
import androidx.lifecycle.Observer
import app.BindingAdapters
import app.mobile.common.core.event.setFrom
import app.mobile.common.core.event.trigger

class EditSingleStitchViewModel(
  context: Context,
  @JvmField val analytics: AnalyticsTracker
) : ObservingViewModel() {

  @JvmField val dimension = BindingAdapters.dpToPx(1, context)

  val scrollMatch = MutableLiveData<Scroll.Match>()
  @JvmField val saveEvent = MutableLiveData<Event<Unit>>()
  val saveEventLive: LiveData<Event<Unit>> = saveEvent
  val scrollMatchEvent = MutableLiveData<Event<Scroll.Match>>()
  val scrollMatchEventLive: LiveData<Event<Scroll.Match>> = scrollMatchEvent

  lateinit var imageSize: Size
  var lastScroll: Scroll? = null
  var selectedMatch: Scroll.Match? = null

  init {
    @Suppress("LeakingThis")
    scrollMatch.onFirstSet {
      selectedMatch = it
    }
  }

  /**
   * Nudge scroll by given delta.
   *
   * Starts from the current match, else the last scroll, else the image height.
   */
  fun nudgeScroll(delta: Int) {
    val vertical = (scrollMatch.value as? Scroll.Match)?.vertical
      ?: (lastScroll as? Scroll.Match)?.vertical
      ?: imageSize.height

    // Clamped to [0, image height]. With a height of 1000, a current vertical of 995 and a delta
    // of +10, 1005 becomes 1000. A vertical of 3 with a delta of -10 becomes 0.
    val nudged = max(0, min(imageSize.height, vertical + delta))

    // Nudging always resets the horizontal offset to 0.
    setScroll(Scroll.Match(0, nudged))
  }

  fun save() {
    analytics.logEvent("save_single_stitch")

    val scrollMatch = scrollMatch.value
    if (scrollMatch == null) {
      saveEvent.trigger()
    } else {
      scrollMatchEvent.setFrom(scrollMatch)
    }
  }

  fun setScroll(match: Scroll.Match) {
    analytics.logEvent("adjust_single_stitch")
    scrollMatch.value = match
  }
}

/** Calls [block] with the first value set on this LiveData, then stops observing it. */
private fun <T> LiveData<T>.onFirstSet(block: (T) -> Unit) = observeForever(object : Observer<T> {
  override fun onChanged(value: T) {
    // The observer detaches before running block, so block runs once even if it sets this LiveData
    // again.
    removeObserver(this)
    block(value)
  }
})
