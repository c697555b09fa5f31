/*
 * Dialog base that owns a CaptureServiceConnection and routes activity results through it. When
 * the connection reports a granted permission, it starts CaptureService and passes the host
 * activity to j.h.e.a.b.
 */
package com.seldazo.stitchandshare.presentation.base

import android.content.Context
import android.content.Intent
import app.main.presentation.feature.capture.CaptureServiceConnection
import com.seldazo.stitchandshare.presentation.feature.error.ErrorDialogFragment
import com.seldazo.stitchandshare.presentation.service.captureService.CaptureService

abstract class BaseServiceDialogFragment : BaseDialogFragment() {

    lateinit var captureServiceConnection: CaptureServiceConnection

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built after super.onAttach because that call injects the analytics passed in here; any
        // use before attach fails on the lateinit.
        captureServiceConnection = CaptureServiceConnection(this, analytics)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result skips everything, and a false one starts nothing.
        captureServiceConnection.handleActivityResult(requestCode, resultCode, data)?.let { permissionGranted ->
            with(this as ErrorDialogFragment) {
                if (permissionGranted) {
                    CaptureService.start(requireContext())
                    activity?.let { j.h.e.a.b(it) }
                }
            }
        }
    }

    override fun setupViews() {}

    override fun y() {
        super.y()
        setupViews()
    }
}
