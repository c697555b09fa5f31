/*
 * Lets NotificationService cancel an upload by id through its repository.
 */
package app.notification.service

import com.seldazo.stitchandshare.presentation.service.notificationService.NotificationService

suspend fun NotificationService.cancelUpload(uploadId: String) {
    notificationRepository.cancelUpload(uploadId)
}
