package app.presentation.upload

import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import app.capture.util.FragmentCaptureHelper
import com.seldazo.stitchandshare.presentation.feature.gallery.GalleryFragment

/**
 * Fragment that passes screen capture results on to the gallery view model.
 */
abstract class CaptureFragment : ViewModelFragment() {

    private lateinit var captureServiceConnection: FragmentCaptureHelper

    @CallSuper
    override fun R() {
        super.R()
        // ViewModelFragment.R already calls onStartViews, so it runs twice per call.
        onStartViews()
    }

    override fun onStartViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        captureServiceConnection = FragmentCaptureHelper(this, analytics)
    }

    override fun G(requestCode: Int, resultCode: Int, data: Intent?) {
        captureServiceConnection.testCaptureResult(requestCode, resultCode, data)?.also {
            // Casts unconditionally; only a GalleryFragment subclass works here.
            val viewModel = (this as GalleryFragment).getViewModel()
            viewModel.refreshDrawOverlayPermission()
            // Set synchronously so the checks below read the new value.
            viewModel.suggestionBoxVisible.l(it)
            when {
                // Not granted and not yet submitting: marks submitting and asks for overlay
                // permission once.
                viewModel.suggestionBoxVisible.value != true && viewModel.isSubmitting.value == false -> {
                    viewModel.isSubmitting.j(true)
                    viewModel.mutableRequestOverlayPermission.setOnce()
                }
                // Not granted while already submitting: shows the dialog instead.
                viewModel.suggestionBoxVisible.value != true -> viewModel.mutableShowDialog.setOnce()
                else -> {
                    // Granted: clears loading and submitting, then opens the screenshot.
                    viewModel.isLoading.j(false)
                    viewModel.isSubmitting.j(false)
                    viewModel.mutableOpenScreenshot.setOnce()
                }
            }
        }
    }
}
