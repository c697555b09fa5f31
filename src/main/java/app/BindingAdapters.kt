package app

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import app.mobile.common.core.event.Event
import app.mobile.common.core.event.trigger
import app.stitch.AnalyticsTracker
import app.util.imageSize
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gson.internal.bind.util.ISO8601Utils
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlinx.coroutines.tasks.await

/**
 * The project's own static helpers that the code calls as BindingAdapters.x(...).
 */
object BindingAdapters {
    /** The same day at 00:00:00.000, local time. */
    @JvmStatic
    fun normalizeDate(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** Whole days from [from] to [to]; the inverse of [plusDays]. */
    @JvmStatic
    fun toDateDifference(from: Date, to: Date): Long =
        ((normalizeDate(to).time - normalizeDate(from).time).toDouble() / TimeUnit.DAYS.toMillis(1)).roundToLong()

    @JvmStatic
    fun plusDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, days) }.time

    /** Member-style form of [plusDays]: `date.plusDays(7)`. */
    @JvmName("plusDaysOn")
    fun Date.plusDays(days: Int): Date = plusDays(this, days)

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

    /** dp to pixels at the context's display density, truncated. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Member-style form of [dpToPx]: `16.dipToPixels(context)`. */
    fun Int.dipToPixels(context: Context): Int = dpToPx(this, context)

    /** The manual-stitching adapter's short form: `8.dp(context)`. */
    fun Int.dp(context: Context): Int = dpToPx(this, context)

    /** The manual-stitching adapter's name for [imageSize]. */
    fun Uri.readImageDimensions(context: Context): Size = imageSize(context)

    /**
     * Reads the document; a read refused with PERMISSION_DENIED (as the rules answer before the backend has written
     * it) is tried again [delay] ms later, [tries] reads in all. Null when every read was refused.
     */
    @JvmStatic
    suspend fun getOrRetryOnPermissionDenied(reference: DocumentReference, tries: Int, delay: Long): DocumentSnapshot? {
        repeat(tries) { attempt ->
            try {
                return reference.get().await()
            } catch (e: FirebaseFirestoreException) {
                if (e.code != FirebaseFirestoreException.Code.PERMISSION_DENIED) throw e
            }
            if (attempt < tries - 1) kotlinx.coroutines.delay(delay)
        }
        return null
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

    /** Short member-style form: `analytics.log("name")`. */
    @JvmName("logOn")
    fun AnalyticsTracker.log(event: String) = logEvent(this, event)
}
