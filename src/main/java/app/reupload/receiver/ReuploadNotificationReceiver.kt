/*
 * Shows, opens and tracks reupload-request notifications through three broadcast actions, each
 * carrying a serialized ReuploadRequest extra. The fcm_message action posts notification 500 for a
 * ShowReuploadRequest and cancels it for a DeleteReuploadRequest. The tap and swipe-away intents
 * of the posted notification return to this same receiver as open_notification and
 * dismiss_notification. Opening deep-links to the stitched screenshot screen for the request's
 * tag. Each path that handles a ShowReuploadRequest logs an analytics event with its request
 * count.
 */
package app.reupload.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import app.stitch.AnalyticsTracker
import app.presentation.R
import app.feature.cropping.StitchedScreenshotFragmentArgs
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import dagger.android.AndroidInjection
import javax.inject.Inject

class ReuploadNotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {

        // A receiver has no earlier lifecycle hook, so injection runs on every broadcast, before
        // analyticsTracker is read.
        AndroidInjection.inject(this, context)

        val bundle = intent.extras
        // Every action needs the reuploadRequest extra, because the non-null cast throws when it
        // is missing. An unlisted action then falls through with no effect.
        val reuploadRequest = bundle?.getSerializable("reuploadRequest") as ReuploadRequest
        when (intent.action) {
            "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.fcm_message" -> {
                val notificationManager = NotificationManagerCompat.from(context)
                when(reuploadRequest) {
                    is ReuploadRequest.ShowReuploadRequest -> {

                        // Posts on the "upload" channel, which must already exist on Android 8 and
                        // later or the notification is not shown.
                        val builder = NotificationCompat.Builder(
                            context,
                            "upload"
                        )
                            .setSmallIcon(R.drawable.ic_notification)
                            .setAutoCancel(true)

                        // Explicit component, so the broadcast reaches this receiver's manifest
                        // entry; the action tells it apart as open_notification.
                        val intent = Intent(context, ReuploadNotificationReceiver::class.java).apply {
                            action = "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.open_notification"
                            putExtra("reuploadRequest", reuploadRequest)
                        }
                        // The pending intent is matched on component, action and request code, not
                        // extras. With request code 0 and FLAG_UPDATE_CURRENT, a new notification
                        // replaces the extras of the earlier pending intent instead of adding
                        // another. The open and delete intents differ by action, so they stay
                        // separate.
                        val pendingIntent =
                            PendingIntent.getBroadcast(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        builder.setContentIntent(pendingIntent)
                        val deleteIntent = Intent(context, ReuploadNotificationReceiver::class.java).apply {
                            action = "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.dismiss_notification"
                            putExtra("reuploadRequest", reuploadRequest)
                        }
                        builder.setDeleteIntent(
                            PendingIntent.getBroadcast(
                                context,
                                0,
                                deleteIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )

                        // A one-entry pattern holds only a 0 ms initial delay and no vibrate
                        // duration.
                        builder.setVibrate(longArrayOf(0))

                        // Same four-way choice as reuploadRequestMessage: no names and count 4
                        // gives the multiple text with 3, and a count of 0 or below gives the
                        // single text.
                        builder.setContentText(
                            if (reuploadRequest.requesters.isEmpty() && reuploadRequest.requestCount == 1) {
                                context.resources.getString(R.string.reupload_request_single)
                            } else if (reuploadRequest.requesters.isNotEmpty() && reuploadRequest.requestCount == 1) {
                                context.resources.getString(
                                    R.string.reupload_request_single_with_name,
                                    reuploadRequest.requesters.last()
                                )
                            } else if (reuploadRequest.requesters.isEmpty() && reuploadRequest.requestCount > 1) {
                                context.resources.getString(
                                    R.string.reupload_request_multiple,
                                    reuploadRequest.requestCount - 1
                                )
                            } else if (reuploadRequest.requesters.isNotEmpty() && reuploadRequest.requestCount > 1) {
                                context.resources.getString(
                                    R.string.reupload_request_multiple_with_name,
                                    reuploadRequest.requesters.last(),
                                    reuploadRequest.requestCount - 1
                                )
                            } else {
                                context.resources.getString(R.string.reupload_request_single)
                            }
                        )
                        // 500 is the id shared by showing and cancelling the reupload notification
                        notificationManager.notify(500, builder.build())
                        analyticsTracker.logBundleEvent("request_upload_notification_received", bundleOf("request_count" to reuploadRequest.requestCount))
                    }
                    is ReuploadRequest.DeleteReuploadRequest -> {
                        // Every request reuses this one id, so a delete clears whichever reupload
                        // notification is currently shown, and later shows overwrite earlier ones.
                        notificationManager.cancel(500)
                    }
                }

            }
            "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.open_notification" -> {
                // The cast smart-casts reuploadRequest so its tag and count can be read below, and
                // it throws for any other subtype.
                reuploadRequest as ReuploadRequest.ShowReuploadRequest
                // Builds a synthetic back stack from the navigation graph down to the stitched
                // screenshot destination, whose argument is a lookup by tag id.
                val navigationManager = NavDeepLinkBuilder(context)
                navigationManager.setGraph(R.navigation.navigation)
                navigationManager.setDestination(R.id.stitched_screenshot)
                navigationManager.setArguments(
                    StitchedScreenshotFragmentArgs(
                        StitchedScreenshotLookup(tagId = reuploadRequest.tag)
                    ).toBundle()
                )
                // The task-stack pending intent is sent at once from the receiver to open the
                // screen. The non-null assertion throws if no pending intent is returned.
                navigationManager.createTaskStackBuilder()
                    .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
                    .send()
                analyticsTracker.logBundleEvent("request_upload_notification_opened", bundleOf("request_count" to reuploadRequest.requestCount))
            }
            "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.dismiss_notification" -> {
                // Only logs, because the delete intent fires after the user has already cleared
                // the notification.
                reuploadRequest as ReuploadRequest.ShowReuploadRequest
                analyticsTracker.logBundleEvent("request_upload_notification_dismissed", bundleOf("request_count" to reuploadRequest.requestCount))
            }
        }
    }
}
