/*
 * Forwards every activity result to an ActivityCaptureHelper and keeps its answer in
 * captureGranted for subclasses to read.
 */
package app.presentation.upload

import android.content.Intent
import android.os.Bundle
import app.capture.util.ActivityCaptureHelper

/**
 * Activity that passes activity results to its capture helper and keeps whether capture was granted.
 */
abstract class CaptureActivity : NavActivity() {

    private lateinit var captureServiceConnection: ActivityCaptureHelper

    protected var captureGranted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built after super.onCreate, where the Dagger activity base injects analytics, which the
        // helper is given.
        captureServiceConnection = ActivityCaptureHelper(this, analytics)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null answer leaves captureGranted as it was.
        captureServiceConnection.handleCaptureResult(requestCode, resultCode, data)?.also {
            captureGranted = it
        }
    }
}
