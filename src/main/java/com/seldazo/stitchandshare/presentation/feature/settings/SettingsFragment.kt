package com.seldazo.stitchandshare.presentation.feature.settings

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.SwitchPreferenceCompat
import app.R
import app.di.presenter.AnalyticsToggleHandler
import app.di.presenter.SettingsViewModel
import app.presentation.upload.InjectableFragment

/**
 * The settings screen: the preferences from xml `preferences`; switching analytics goes to
 * SettingsViewModel's handler.
 */
class SettingsFragment : InjectableFragment() {

    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java] }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<SwitchPreferenceCompat>("enable_analytics")?.setOnPreferenceChangeListener { _, enabled ->
            AnalyticsToggleHandler(viewModel)(enabled as? Boolean)
            true
        }
    }
}
