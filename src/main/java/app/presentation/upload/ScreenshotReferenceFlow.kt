/*
 * Passes the reference's id and the callback's current owner to callback.update, and does nothing
 * when ownerProvider returns null.
 */
package app.presentation.upload

import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference

internal suspend fun ScreenshotReferenceFlow(
  reference: StitchedScreenshotReference,
  callback: ReferenceCallback
) {
  val referenceId = reference.id
  callback.ownerProvider()?.let { owner ->
    callback.update(
      referenceId,
      owner
    )
  }
}
