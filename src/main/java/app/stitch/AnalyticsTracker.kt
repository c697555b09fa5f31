/*
 * Declares analytics logging for screens, counts, text, values, bundles and scored purchases, and
 * exposes a Timber tree as tracker.
 */
package app.stitch

import android.app.Activity
import android.os.Bundle
import timber.log.Timber

interface AnalyticsTracker {
    val tracker: Timber.Tree
    fun logScreen(activity: Activity?, screenName: String)
    fun logValueEvent(event: String?, value: Int?, label: String?, amount: Float?)
    fun logCount(event: String, count: Int)
    fun logTextEvent(event: String?, text: String?)
    /**
     * The bundle defaults to null.
     */
    fun logBundleEvent(event: String, bundle: Bundle? = null)

    fun logScoredEvent(sku: String, credits: Int?, currencyCode: String?, price: Float?)
}
