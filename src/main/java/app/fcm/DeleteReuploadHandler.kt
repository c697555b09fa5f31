/*
 * Clears the stored reupload request for the message's tag, then broadcasts the message.
 */
package app.fcm

import com.seldazo.stitchandshare.data.fcm.FcmService
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest

internal suspend fun FcmService.deleteReuploadHandler(message: ReuploadRequest) {
	// The cast throws unless the message is a DeleteReuploadRequest.
	notificationDao.setReuploadRequest(id = (message as ReuploadRequest.DeleteReuploadRequest).tag, request = null)
	FcmService.broadcastReuploadRequest(this, message)
}
