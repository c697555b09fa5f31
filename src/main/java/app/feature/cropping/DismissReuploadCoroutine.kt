/*
 * On banner dismissal, resets the re-upload request for the reference's tag, if it has one, and
 * always logs the event.
 */
package app.feature.cropping

import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference

suspend inline fun CroppingViewModel.dismissReuploadCoroutine(reference: StitchedScreenshotReference) {
    reference.tagId?.also {
      setShowReuploadRequestUseCase(tagId = it, show = null)
    }

    logEvent("request_upload_banner_dismissed")
  }
