package app

<<<<<<< HEAD
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import app.mobile.common.core.event.Event
import app.mobile.common.core.event.trigger
import app.stitch.AnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import java.io.OutputStream
import java.text.SimpleDateFormat
=======
import com.google.gson.internal.bind.util.ISO8601Utils
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
>>>>>>> data
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

/**
 * Static helpers called from the data-binding classes, the view models and the data layer.
 */
object BindingAdapters {

    /** Shown, or INVISIBLE (keeps its space). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    /** Shown, or GONE (takes no space). */
    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun showIf(view: View, condition: Boolean?) = setVisibleOrGone(view, condition == true)

    @JvmStatic
    fun hideIf(view: View, condition: Boolean?) = setVisibleOrGone(view, condition != true)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean?) = setVisibleOrGone(view, visible)

    /** A group passes the state on to its children (e.g. the buttons of a toggle group). */
    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean?) {
        view.isEnabled = enabled == true
        (view as? ViewGroup)?.children?.forEach { it.isEnabled = enabled == true }
    }

    @JvmStatic
    fun writeText(out: OutputStream, text: String) = out.write(text.toByteArray())

    @JvmStatic
    fun writeLine(out: OutputStream, line: String) = writeText(out, line + "\n")

    /**
     * The expiry as the backend takes it: "default", "keep_forever" (the keys
     * ExpiryIntentionSelection uses) or the deletion date in ISO-8601 UTC.
     */
    @JvmStatic
    fun expiryDateToString(expiryIntention: ExpiryIntention): String = when (expiryIntention) {
        is ExpiryIntention.Default -> "default"
        is ExpiryIntention.KeepForever -> "keep_forever"
        is ExpiryIntention.Delete ->
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(expiryIntention.date)
    }

    /** The start (00:00 local time) of the date's day. */
    @JvmStatic
    fun normalizeDate(date: Date): Date = Calendar.getInstance().run {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        time
    }

    @JvmStatic
    fun plusDays(date: Date, days: Int): Date = Calendar.getInstance().run {
        time = date
        add(Calendar.DAY_OF_YEAR, days)
        time
    }

    /** Whole days from [from] to [to] (negative if to is earlier), counted on calendar days. */
    @JvmStatic
    fun toDateDifference(from: Date, to: Date): Long =
        ((normalizeDate(to).time - normalizeDate(from).time) / 86_400_000.0).roundToLong()

    /**
     * The expiry as the backend reads it: an ISO 8601 instant for a date, null for keep forever
     * (as ExpiryDateResponse reads null back), "default" for the default period.
     */
    @JvmStatic
    fun expiryDateToString(expiryIntention: ExpiryIntention): String? = when (expiryIntention) {
        is ExpiryIntention.Delete -> ISO8601Utils.format(expiryIntention.date, true)
        is ExpiryIntention.KeepForever -> null
        is ExpiryIntention.Default -> "default"
    }

    @JvmStatic
    fun fire(event: MutableLiveData<Event<Unit>>) = event.trigger()

    @JvmStatic
    @JvmOverloads
    fun logEvent(analytics: AnalyticsTracker, event: String, params: Bundle? = null) =
        analytics.logBundleEvent(event, params ?: Bundle())

    /** Member-style form of [logEvent]: `analytics.logEvent("name")`. */
    @JvmName("logEventOn")
    fun AnalyticsTracker.logEvent(event: String, params: Bundle? = null) = logEvent(this, event, params)
}
