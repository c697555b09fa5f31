/*
 * Holds the tracker and use cases that AnalyticsToggleHandler and ProvideSuggestionCoroutine call
 * through its public properties, and the email event stream that ProvideSuggestionCoroutine writes
 * to.
 */
package app.di.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.usecase.CreateEmailUseCase
import app.domain.usecase.SettingsRepositoryHolder
import app.presentation.upload.ObservingViewModel
import app.stitch.AnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.Email
import app.mobile.common.core.event.Event

class SettingsViewModel(
    val hasAnalyticsEnabled: SettingsRepositoryHolder,
    val createEmailUseCase: CreateEmailUseCase,
    val analytics: AnalyticsTracker
) : ObservingViewModel() {

    /**
     * Public so ProvideSuggestionCoroutine can set it; observers read it through email, which is
     * the same object typed as read-only LiveData.
     */
    val mutableEmail = MutableLiveData<Event<Email>>()
    val email: LiveData<Event<Email>> = mutableEmail

}
