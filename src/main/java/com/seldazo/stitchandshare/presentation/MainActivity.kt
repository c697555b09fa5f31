/*
 * Hosts the main layout and turns a multi-item share intent into navigation to the
 * manual_stitching destination, passing the shared URIs as DallaDexFragmentArgs. handleIntent runs
 * on first creation and on every new intent delivered to the running activity.
 */
package com.seldazo.stitchandshare.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ui.AppBarConfiguration
import app.LayoutRes
import app.ResourceIds
import app.presentation.upload.CaptureActivity
import app.stitch.viewmodel.screen.ScreenViewModel
import app.dalladex.DallaDexFragmentArgs

class MainActivity(
) : CaptureActivity(
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_main)
        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration(
            navController.graph
        )
        // The returned instance is discarded; the call only makes sure a ScreenViewModel exists in
        // this activity's store.
        ViewModelProvider(this, viewModelFactory)[ScreenViewModel::class.java]
        // Skipped when restoring state, so a recreated activity does not navigate again for the
        // intent it was launched with.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        // Only ACTION_SEND_MULTIPLE yields a list; any other action, a null intent or a missing
        // EXTRA_STREAM leaves data null, and nothing happens.
        val data: List<Uri>? = when (intent?.action) {
            Intent.ACTION_SEND_MULTIPLE -> {
                intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
            }
            else -> {
                null
            }
        }
        if (data != null) {
            navController.navigate(
                ResourceIds.manual_stitching, DallaDexFragmentArgs(
                    uris = data.toTypedArray(),
                ).toBundle()
            )
        }
    }


}
