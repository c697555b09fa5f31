package app

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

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
}
