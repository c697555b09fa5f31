package com.seldazo.stitchandshare.presentation.feature.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.presentation.upload.CaptureDialogFragment
import kotlinx.android.synthetic.main.fragment_error.*

class ErrorDialogFragment : CaptureDialogFragment() {
    override val analyticsScreenName: String = "error"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Asks for capture permission again instead of just closing the dialog.
        buttonTryAgain.setOnClickListener { captureServiceConnection.requestCapturePermission() }
    }
}
