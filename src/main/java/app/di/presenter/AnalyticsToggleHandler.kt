/*
 * Logs an analytics event on the view model's tracker for each toggle state: true and false log
 * distinct events, and null logs nothing.
 */
package app.di.presenter

import app.BindingAdapters.logEvent

class AnalyticsToggleHandler(private val viewModel: SettingsViewModel) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        when (it) {
            true -> viewModel.analytics.logEvent("analytics_enabled")
            false -> viewModel.analytics.logEvent("analytics_disabled")
            null -> Unit
        }
    }
}
