/*
 * Mirrors the upload worker states published by notificationRepository into system notifications,
 * one per worker tag, while this started service runs. onCreate observes the state list. Tags that
 * drop out of the list, and states that are Enqueued or Finished, get their notification
 * cancelled. Idle, InProgress and Failed states post an ongoing notification that deep-links to
 * the stitched screenshot screen and carries a cancel or retry button. Those buttons are
 * PendingIntents aimed back at this service, and onStartCommand turns them into repository calls
 * on a main-thread coroutine scope, using one stable integer per tag from notificationIds as both
 * notification id and request code.
 */
package com.seldazo.stitchandshare.presentation.service.notificationService

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkBuilder
import app.DrawableResources
import app.NavigationResources
import app.ResourceIds
import app.R.string as StringResources
import app.feature.cropping.StitchedScreenshotFragmentArgs
import app.presentation.upload.LifecycleService
import app.repository.TagWorkerObserver
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.TagWorkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Used to show upload notifications that are independent from the app's lifecycle.
 */
class NotificationService : LifecycleService() {

    companion object {
        /**
         * The intent has no action, so onStartCommand only returns START_STICKY for it. The first
         * start creates the service and onCreate begins observing; later calls while it runs add
         * nothing new.
         */
        fun start(context: Context) {
            context.startService(Intent(context, NotificationService::class.java))
        }

        /**
         * Cancels the notification of every tag that has an id but is absent from the new state
         * list, and a null list cancels all of them. Ids stay in the map, so a tag that reappears
         * gets its old id back. Example: ids {a=1000, b=1001} and a list holding only a cancel
         * notification 1001.
         */
        private fun cancelRemovedNotifications(service: NotificationService, workerStates: List<TagWorkerState>?) {
            // Copied into a new set so the removals below don't delete entries from
            // notificationIds itself.
            val tagsToCancel = HashSet(service.notificationIds.keys)
            workerStates?.forEach { tagsToCancel.remove(it.tag) }
            tagsToCancel.forEach {
                service.notificationIds[it]?.also(service.notificationManager::cancel)
            }
        }

        // Pending intent that sends the given action and tag back to this service
        private fun buildServiceIntent(context: Context, action: String, tag: String): PendingIntent =
            PendingIntent.getService(
                context,
                (context as NotificationService).notificationIdFor(tag),
                Intent(context, NotificationService::class.java).apply {
                    // Works only when context is this service, since the cast throws otherwise.
                    // The tag's notification id is the request code because extras are not part of
                    // a PendingIntent's identity. With one shared code, FLAG_UPDATE_CURRENT would
                    // overwrite the tag extra behind every notification's button with the latest
                    // tag.
                    this.action = action
                    putExtra("tag", tag)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }

    /**
     * Lazy because NotificationManagerCompat.from needs the service's context, which is attached
     * only after construction.
     */
    private val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(this) }
    /**
     * Has no value until set from outside. workerStates reads it in onCreate and onStartCommand
     * calls it, so both throw UninitializedPropertyAccessException if it was never assigned.
     */
    lateinit var notificationRepository: TagWorkerObserver
    /**
     * SupervisorJob keeps one failed retry or cancel call from cancelling the scope and its
     * sibling calls; Dispatchers.Main runs them on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val workerStates by lazy {
        notificationRepository.observeWorkerStates()
    }
    /**
     * Maps each tag to its notification id. notificationIdFor adds the entries and nothing removes
     * them, so each tag keeps its id for the life of this instance.
     */
    private val notificationIds = HashMap<String, Int>()

    /**
     * Returns the stored id, or assigns 1000 plus the current map size. Since entries are never
     * removed, the size only grows and new ids never collide: an empty map gives 1000, and the
     * next new tag gets 1001.
     */
    private fun notificationIdFor(tag: String) = notificationIds[tag].run {
        if (this != null) {
            this
        } else {
            val newId = 1000 + notificationIds.size
            notificationIds[tag] = newId
            newId
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Bound to the service's lifecycle, so the observer detaches when the service is
        // destroyed. Each emission handles the whole list: vanished tags first, then every listed
        // state in order.
        workerStates.observe(this@NotificationService, Observer {
            cancelRemovedNotifications(this, it)
            it?.forEach { state ->
                when {
                    state is TagWorkerState.Enqueued || state is TagWorkerState.Finished ->
                        // These method calls don't pose any danger of
                        // being out of this Observer's lifecycle scope, because onDestroy we cancel everything anyway.
                        notificationManager.cancel(notificationIdFor(state.tag)) // Cancel notification once the work completes
                    else -> {
                        // Posting under the tag's id replaces that tag's previous notification, so
                        // each update rebuilds it from scratch. On Android 8 and later it is shown
                        // only if a channel with the id "upload" exists.
                        notificationManager.notify(
                            notificationIdFor(state.tag),
                            NotificationCompat.Builder(this, "upload").apply {
                                setSmallIcon(DrawableResources.ic_notification)
                                setContentIntent(NavDeepLinkBuilder(this@NotificationService).run {
                                    setGraph(NavigationResources.navigation)
                                    setDestination(ResourceIds.stitched_screenshot)
                                    setArguments(
                                        StitchedScreenshotFragmentArgs(
                                            StitchedScreenshotLookup(
                                                tagId = state.tag
                                            )
                                        ).toBundle()
                                    )
                                    // The tag's id is the request code so deep links for different
                                    // tags stay separate PendingIntents, each with its own lookup
                                    // arguments.
                                    createTaskStackBuilder().getPendingIntent(
                                        notificationIdFor(state.tag),
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                    )
                                })
                                // Set flags to show it's an in progress notification
                                setOngoing(true)
                                // States are re-posted on every emission. This keeps a re-post
                                // from sounding again after the first alert, and the minimum
                                // priority and single zero vibration entry keep the notification
                                // quiet as well.
                                setOnlyAlertOnce(true)
                                priority = NotificationCompat.PRIORITY_MIN
                                setVibrate(longArrayOf(0L))
                                when (state) {
                                    is TagWorkerState.Idle -> {
                                        // The template with a title is chosen only for a non-empty
                                        // title; the title is passed as the format argument in
                                        // both cases.
                                        setContentText(
                                            resources.getString(
                                                if (state.title.isNullOrEmpty()) StringResources.notification_upload_description_in_progress
                                                else StringResources.notification_upload_description_in_progress_with_title,
                                                state.title
                                            )
                                        )
                                        setProgress(0, 0, true) // Show indeterminate progress
                                        addAction(
                                            DrawableResources.ic_clear,
                                            resources.getString(StringResources.cancel),
                                            buildServiceIntent(
                                                this@NotificationService, "cancel_upload", state.tag
                                            )
                                        )
                                    }
                                    is TagWorkerState.InProgress -> {
                                        setContentText(
                                            resources.getString(
                                                if (state.title.isNullOrEmpty()) StringResources.notification_upload_description_in_progress
                                                else StringResources.notification_upload_description_in_progress_with_title,
                                                state.title
                                            )
                                        )
                                        // Determinate bar: for example, maxProgress 10 and
                                        // progress 4 fill it to 40%.
                                        setProgress(state.maxProgress, state.progress, false)
                                        addAction(
                                            DrawableResources.ic_clear,
                                            resources.getString(StringResources.cancel),
                                            buildServiceIntent(
                                                this@NotificationService, "cancel_upload", state.tag
                                            )
                                        )
                                    }
                                    is TagWorkerState.Failed -> {
                                        // Failed sets no progress, so no bar is shown. The
                                        // notification stays ongoing until a later state or a
                                        // cancel removes it, and its button sends retry_upload
                                        // instead of cancel_upload.
                                        setContentText(
                                            resources.getString(
                                                if (state.title.isNullOrEmpty()) StringResources.notification_upload_description_failed
                                                else StringResources.notification_upload_description_failed_with_title,
                                                state.title
                                            )
                                        )
                                        addAction(
                                            DrawableResources.ic_renew,
                                            resources.getString(StringResources.retry),
                                            buildServiceIntent(
                                                this@NotificationService, "retry_upload", state.tag
                                            )
                                        )
                                    }
                                    // Cancelled by the branch above; never posted.
                                    is TagWorkerState.Enqueued, is TagWorkerState.Finished -> Unit
                                }
                            }.build()
                        )
                    }
                }
            }
        })
    }

    /**
     * Cancelling the scope abandons any retry or cancel call still running. cancelAll removes
     * every notification this app posted, not only the upload ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        notificationManager.cancelAll()
    }

    /**
     * Handles the button intents built by buildServiceIntent. A restart under START_STICKY may
     * deliver a null intent, whose null action matches no branch. A known action without a tag
     * extra makes requireNotNull throw.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        when (intent?.action) {
            "retry_upload" -> {
                val tag = requireNotNull(intent?.getStringExtra("tag"))
                scope.launch {
                    // The call runs after onStartCommand has returned. The service is not stopped
                    // here, so it keeps observing states.
                    notificationRepository.retryUpload(tag)
                }
            }
            "cancel_upload" -> {
                val tag = requireNotNull(intent?.getStringExtra("tag"))
                scope.launch {
                    notificationRepository.cancelUpload(tag)
                }
            }
        }

        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app away stops running actions and clears notifications like onDestroy, so no
        // upload notification outlives the task; the scope stays usable for later actions.
        scope.coroutineContext.cancelChildren()
        notificationManager.cancelAll()
    }

}
