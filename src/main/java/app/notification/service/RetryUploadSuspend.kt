/*
 * Lets NotificationService retry an upload by id through its repository.
 */
package app.notification.service

import com.seldazo.stitchandshare.presentation.service.notificationService.NotificationService

suspend fun NotificationService.retryUpload(uploadId: String) {
    notificationRepository.retryUpload(uploadId)
}
