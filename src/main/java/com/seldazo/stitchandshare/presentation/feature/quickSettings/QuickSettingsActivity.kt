package com.seldazo.stitchandshare.presentation.feature.quickSettings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.R
import app.di.session.QuickSettingsViewModel
import app.stitch.AnalyticsTracker
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Quick settings: shows whether the app may draw over other apps; a tap opens that system setting.
 */
class QuickSettingsActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject lateinit var injector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[QuickSettingsViewModel::class.java] }

    override fun androidInjector() = injector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        setContentView(text)
        viewModel.hasDrawOverlayPermission.observe(this) { granted ->
            text.setText(if (granted) R.string.quick_settings_draw_over_allowed else R.string.quick_settings_draw_over_not_allowed)
        }
        text.setOnClickListener {
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.logScreen(this, "quick_settings")
    }
}
