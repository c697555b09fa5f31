// Stand-in for firebase-analytics: FirebaseAnalytics (logEvent, setUserProperty, setCurrentScreen,
// setAnalyticsCollectionEnabled) and its Event and Param names. With no collector to send to, it keeps what is
// logged while collection is on, in this process (events, userProperties).
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.StandInBackend

class FirebaseAnalytics private constructor() {
    @Volatile
    private var enabled = true
    val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(ArrayList())
    val userProperties: MutableMap<String, String?> = java.util.concurrent.ConcurrentHashMap()

    fun logEvent(name: String, params: Bundle?) {
        if (enabled) events += name to params
    }

    fun setUserProperty(name: String?, value: String?) {
        if (enabled && name != null) if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    fun setCurrentScreen(activity: Activity?, screenName: String?, screenClassOverride: String?) =
        logEvent("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClassOverride ?: activity?.javaClass?.simpleName)
        })

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    object Event {
        const val BEGIN_CHECKOUT = "begin_checkout"
        const val EARN_VIRTUAL_CURRENCY = "earn_virtual_currency"
        const val PURCHASE = "purchase"
        const val SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency"
    }

    object Param {
        const val CURRENCY = "currency"
        const val ITEMS = "items"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val VALUE = "value"
        const val VIRTUAL_CURRENCY_NAME = "virtual_currency_name"
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = StandInBackend.single(FirebaseAnalytics::class.java) { FirebaseAnalytics() }
    }
}
