/*
 * Holds the Android context and dispatcher provider that billing code shares.
 */
package app.billing.data

import android.content.Context
import app.dispatch.CoroutinesDispatcherProvider

class BillingDependencies(
    val context: Context,
    val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
)
