/*
 * Fragment base whose activity results go to a CaptureServiceConnection created at attach. A
 * non-null answer resets the view model state and passes it to projectionGranted. It then picks
 * one of three events: explanation, retry or enabled.
 */
package com.seldazo.stitchandshare.presentation.base

import android.content.Context
import android.content.Intent
import app.main.presentation.feature.capture.CaptureServiceConnection
import com.seldazo.stitchandshare.presentation.feature.gallery.GalleryFragment
import j.b.k.t

/**
 * Fragment with a connection to the capture service that handles its permission result.
 */
abstract class BaseServiceFragment : BaseFragment() {

    lateinit var captureServiceConnection: CaptureServiceConnection

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created after super.onAttach so that the injected analytics is available.
        captureServiceConnection = CaptureServiceConnection(this, analytics)
    }

    override fun onResumed() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        captureServiceConnection.handleActivityResult(requestCode, resultCode, data)?.let { permissionGranted ->
            with(this as GalleryFragment) {
                viewModel.apply {
                    resetState()
                    projectionGranted.b(permissionGranted)

                    // Because the check compares with false, a null from denialNoted.a() does not
                    // set projectionDenied.
                    if (!permissionGranted && denialNoted.a() == false) {
                        projectionDenied.b(true)
                    }

                    // The explanation is shown only the first time the permission is missing
                    when {
                        (projectionGranted.a() != true && explanationShown.a() == false) -> {
                            explanationShown.a(true)
                            t.a(showExplanationEvent)
                        }

                        projectionGranted.a() != true -> {
                            t.a(showRetryEvent)
                        }

                        else -> {
                            t.a(showEnabledEvent)
                        }
                    }
                }
            }
        }
    }
}
