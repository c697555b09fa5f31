/*
 * Callback interface for a capture's scroll state changes, errors and completion.
 */
package app.capture.listener

import com.seldazo.stitchandshare.domain.entity.CaptureOrchestratorError
import com.seldazo.stitchandshare.domain.entity.ScrollState

interface CaptureOrchestratorListener {
    fun onScrollStateChanged(scrollState: ScrollState)

    fun onError(error: CaptureOrchestratorError)

    fun onCaptureCompleted()
}
