/*
 * Starts the application process: it builds the dependency graph, injects this object, plants a
 * logging tree, creates three notification channels on Android 8 and later, registers one local
 * broadcast receiver for three reupload actions, sets up WorkManager with the injected worker
 * factory, and finally runs app initialization on a background coroutine. Injected fields are read
 * only after inject(this), so any step that uses them must stay below it. The fcm_message action
 * is the one FcmService broadcasts.
 */
package com.seldazo.stitchandshare

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.IntentFilter
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.impl.WorkManagerImpl

import app.di.ComponentHolder
import app.di.DaggerAppComponent
import app.stitch.AnalyticsTracker
import app.domain.usecase.InitializeAppUseCase
import app.ui.R
import app.reupload.receiver.ReuploadNotificationReceiver

import timber.log.Timber

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import t.a.b

class App : b() {
    @Inject
    lateinit var workerFactory: WorkerFactory
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<App>
    @Inject
    lateinit var initializeApp: Provider<InitializeAppUseCase>
    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onCreate() {
        // The component has to exist before anything else is injected from it.
        ComponentHolder.appComponent = DaggerAppComponent
            .builder()
            .application(this)
            .build()

        // Fills all four lateinit fields; reading any of them before this throws
        // UninitializedPropertyAccessException.
        ComponentHolder.appComponent.inject(this)

        // The superclass runs after injection, so the fields are already set by then.
        super.onCreate()

        // From here on every Timber log call also goes to the analytics tree.
        Timber.plant(analytics.tracker)

        // NotificationChannel exists only from API 26; on older versions notifications need no
        // channel, so the block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(this)

            // Channel ids must match the ids notifications post to; creating a channel that
            // already exists only updates its name and description.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "capture",
                    this.getString(R.string.notification_channel_capture_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description =
                        this@App.getString(R.string.notification_channel_capture_description)
                }
            )

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "upload",
                    this.getString(R.string.notification_channel_upload_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description =
                        this@App.getString(R.string.notification_channel_upload_description)
                }
            )

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "reupload_request",
                    this.getString(R.string.notification_channel_reupload_request_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description =
                        this@App.getString(R.string.notification_channel_reupload_request_description)
                }
            )
        }

        LocalBroadcastManager.getInstance(this).apply {
            // One receiver handles every reupload request action.
            val reuploadNotificationReceiver = ReuploadNotificationReceiver()

            registerReceiver(
                reuploadNotificationReceiver,
                IntentFilter(
                    "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.fcm_message"
                )
            )

            registerReceiver(
                reuploadNotificationReceiver,
                IntentFilter(
                    "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.open_notification"
                )
            )

            registerReceiver(
                reuploadNotificationReceiver,
                IntentFilter(
                    "com.seldazo.stitchandshare.REUPLOAD_REQUESTED.dismiss_notification"
                )
            )
        }

        // Every worker that WorkManager creates goes through the injected factory.
        WorkManagerImpl.initialize(
            this,
            Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()
        )

        // Clears records of finished work from WorkManager's database.
        WorkManagerImpl.getInstance(this).pruneWork()

        // GlobalScope ties the job to no lifecycle, so onCreate returns without waiting;
        // Provider.get() creates the use case inside the coroutine, off the main thread.
        GlobalScope.launch {
            initializeApp.get().invoke()
        }
    }
}
