/*
 * Routes a screen capture result into the gallery view model, which the fragment reaches by
 * casting itself to GalleryFragment. The result and the view model's LiveData flags then decide
 * whether to ask for overlay permission, show a dialog or open the screenshot.
 */
package app.presentation.upload

import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import app.capture.util.FragmentCaptureHelper
import app.mobile.common.core.event.setOnce
import com.seldazo.stitchandshare.presentation.feature.gallery.GalleryFragment

/**
 * Fragment that passes screen capture results on to the gallery view model.
 */
abstract class CaptureFragment : ViewModelFragment() {

    protected lateinit var captureServiceConnection: FragmentCaptureHelper

    @CallSuper
    override fun onStart() {
        super.onStart()
        // ViewModelFragment.onStart already calls onStartViews, so it runs twice per call.
        onStartViews()
    }

    override fun onStartViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created after super.onAttach so the injected analytics is available to the helper.
        captureServiceConnection = FragmentCaptureHelper(this, analytics)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        captureServiceConnection.handleCaptureResult(requestCode, resultCode, data)?.also {
            val viewModel = (this as GalleryFragment).viewModel
            viewModel.refreshDrawOverlayPermission()
            viewModel.suggestionBoxVisible.value = it
            // Result false with isSubmitting false marks submitting and requests overlay
            // permission. Result false with isSubmitting true or null shows the dialog. Result
            // true clears loading and submitting and opens the screenshot. The postValue calls
            // apply later on the main thread, so isSubmitting.value keeps its old value for the
            // rest of this call.
            when {
                viewModel.suggestionBoxVisible.value != true && viewModel.isSubmitting.value == false -> {
                    viewModel.isSubmitting.postValue(true)
                    viewModel.mutableRequestOverlayPermission.setOnce()
                }
                viewModel.suggestionBoxVisible.value != true -> viewModel.mutableShowDialog.setOnce()
                else -> {
                    viewModel.isLoading.postValue(false)
                    viewModel.isSubmitting.postValue(false)
                    viewModel.mutableOpenScreenshot.setOnce()
                }
            }
        }
    }
}
