/*
 * Forwards the app's analytics calls to Firebase Analytics events and user properties. It also
 * supplies a Timber tree that reports info-level and higher logs to Crashlytics. The
 * purchase-related methods map onto Firebase's checkout, purchase and virtual-currency events, and
 * logScoredEvent emits two events per call.
 */
package com.seldazo.stitchandshare.data.implementation

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import app.stitch.AnalyticsTracker
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class FirebaseAnalyticsTracker(
        private val analytics: FirebaseAnalytics
) : AnalyticsTracker {
    override fun logScreen(activity: Activity?, screenName: String) {
        analytics.setCurrentScreen(activity, screenName, screenName)
    }

    /**
     * The SKU travels as the only item bundle, while currency and value go in as top-level
     * parameters.
     */
    override fun logValueEvent(sku: String?, amount: Int?, currency: String?, value: Float?) {
        analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundleOf(
                FirebaseAnalytics.Param.ITEMS to arrayOf(Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, sku)
                }),
                FirebaseAnalytics.Param.CURRENCY to currency,
                FirebaseAnalytics.Param.VALUE to value
        ))
    }

    override fun logCount(itemName: String, count: Int) {
        analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundleOf(
                FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME to "credits",
                FirebaseAnalytics.Param.ITEM_NAME to itemName,
                FirebaseAnalytics.Param.VALUE to count
        ))
    }

    /**
     * Sets a user property rather than logging an event, so each call replaces the earlier value
     * stored under that name.
     */
    override fun logTextEvent(name: String?, text: String?) {
        analytics.setUserProperty(name, text)
    }

    override fun logBundleEvent(name: String, bundle: Bundle?) {
        analytics.logEvent(name, bundle)
    }

    /**
     * Each read builds a new CrashlyticsTree, so callers get a distinct instance on every access.
     */
    override val tracker: Timber.Tree get() = CrashlyticsTree()

    /**
     * Logs the credits earned first, then the purchase with its SKU, currency and value.
     */
    override fun logScoredEvent(sku: String, amount: Int?, currency: String?, value: Float?) {
        analytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundleOf(
                FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME to "credits",
                FirebaseAnalytics.Param.VALUE to amount
        ))
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundleOf(
                FirebaseAnalytics.Param.ITEMS to arrayOf(Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, sku)
                }),
                FirebaseAnalytics.Param.CURRENCY to currency,
                FirebaseAnalytics.Param.VALUE to value
        ))
    }

    private class CrashlyticsTree : Timber.Tree() {
        /** Log non-debug logs to crashlytics  */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Verbose and debug messages are dropped; info and above reach Crashlytics.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return
            }

            // When no throwable is given, an Exception built from the message still hands
            // Crashlytics a stack trace to report.
            val throwable = t ?: Exception(message)
            // The keys are set before logException so they are attached to this report.
            Crashlytics.setInt("priority", priority)
            Crashlytics.setString("tag", tag)
            Crashlytics.setString("message", message)
            Crashlytics.logException(throwable)
        }
    }
}
