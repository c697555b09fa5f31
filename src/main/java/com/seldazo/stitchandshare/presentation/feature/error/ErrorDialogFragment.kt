/*
 * Shows the error layout and gives it a single action: the try-again button asks the capture
 * service connection, inherited from CaptureDialogFragment, to request capture permission again.
 */
package com.seldazo.stitchandshare.presentation.feature.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.presentation.upload.CaptureDialogFragment

// The view the synthetic import gave, looked up by the same id.
private val ErrorDialogFragment.buttonTryAgain get() = requireView().findViewById<View>(R.id.buttonTryAgain)!!

class ErrorDialogFragment : CaptureDialogFragment() {
    override val analyticsScreenName: String = "error"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button is looked up here because the lookup needs requireView, which only works once
        // onCreateView has returned the inflated layout.
        buttonTryAgain.setOnClickListener { captureServiceConnection.requestCapturePermission() }
    }
}
