/*
 * Stores the reupload request under its tag, then broadcasts the message.
 */
package app.fcm

import com.seldazo.stitchandshare.data.fcm.FcmService
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest

internal suspend fun FcmService.showReuploadHandler(message: ReuploadRequest) {
	// The cast throws unless the message is a ShowReuploadRequest.
	notificationDao.setReuploadRequest(id = (message as ReuploadRequest.ShowReuploadRequest).tag, request = message)
	FcmService.broadcastReuploadRequest(this, message)
}
