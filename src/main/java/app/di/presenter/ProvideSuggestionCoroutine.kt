/*
 * Creates an email through the view model's use case, publishes it on mutableEmail, then logs; if
 * the use case throws, nothing is published or logged.
 */
package app.di.presenter

import app.BindingAdapters.logEvent
import app.mobile.common.core.event.setFrom

class ProvideSuggestionCoroutine(private val viewModel: SettingsViewModel) {
    suspend fun provideSuggestion() {
        val email = viewModel.createEmailUseCase("")
        viewModel.mutableEmail.setFrom(email)
        viewModel.analytics.logEvent("provide_suggestion")
    }
}
