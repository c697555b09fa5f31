/*
 * Runs a foreground service that walks the user through a scrolling screenshot capture using
 * floating overlays. Callers start it through startService with the execute action. It may first
 * show an instructions overlay, and then shows the capture overlay. Overlay callbacks and
 * notification buttons both lead into startCapture, stopCapture and cancelCapture. A private
 * serviceState goes from IDLE to EXECUTED to STARTED, and the view model's LiveData, observed in
 * showOverlay, either opens the result or error screen by deep link or stops the service.
 */
package com.seldazo.stitchandshare.presentation.service.captureService

import app.BindingAdapters.logEvent
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkBuilder
import app.mobile.common.core.event.Event
import com.seldazo.stitchandshare.R
import com.seldazo.stitchandshare.domain.entity.ScrollState
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import com.seldazo.stitchandshare.presentation.MainActivity
import com.seldazo.stitchandshare.presentation.base.LifecycleAwareService
import app.feature.cropping.StitchedScreenshotFragmentArgs as ShareableScreenshot
import app.ui.overlay.CallbackObserver
import app.ui.overlay.CaptureViewModel
import app.ui.overlay.DismissOverlay as InstructionsOverlay
import app.ui.overlay.PreviewRunnable
import app.ui.overlay.ProcessState
import app.ui.overlay.TutorialOverlay
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.cancel

class CaptureService: LifecycleAwareService(), TutorialOverlay.TutorialCallbacks, InstructionsOverlay.DismissListener {

	/**
	 * Only EXECUTE_SERVICE moves this from IDLE to EXECUTED, and only startCapture moves it on to
	 * STARTED, so a repeated execute or start intent does nothing.
	 */
	private var serviceState = ProcessState.IDLE

	private val notifierLazy: NotificationManagerCompat by lazy {
		NotificationManagerCompat.from(this@CaptureService)
	}
	private val notifier: NotificationManagerCompat get() = notifierLazy

	/**
	 * Must be assigned before onCreate runs, because onCreate reads viewModel.settings; reading it
	 * earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var viewModel: CaptureViewModel
	private lateinit var captureOverlay: TutorialOverlay
	/**
	 * Stays null when the settings turn instructions off, and is set back to null once the user
	 * dismisses it; EXECUTE_SERVICE uses that null to go straight to the capture overlay.
	 */
	private var instructionsOverlay: InstructionsOverlay? = null

	override fun onCreate() {
		super.onCreate()

		// ContextCompat.startForegroundService in startService requires the service to call
		// startForeground promptly, so the idle notification is posted here before any overlay
		// work.
		startForeground(NOTIFICATION_ID, buildNotification(0).build())

		captureOverlay = TutorialOverlay(this)
		captureOverlay.listener = this

		if (viewModel.settings.getShowCaptureInstructions()) {
			instructionsOverlay = InstructionsOverlay(this)
			instructionsOverlay!!.listener = this
		}
	}

	override fun onBind(intent: Intent): IBinder? {
		// LiveData sends values only to observers whose owner is at least STARTED, and the
		// observers in showOverlay are bound to this service.
		dispatcher.dispatch(Lifecycle.Event.ON_START)
		return CaptureBinder()
	}

	/**
	 * A null intent or an unknown action falls through the when and changes nothing.
	 * START_NOT_STICKY keeps the system from recreating the service after it is killed.
	 */
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)
		when(intent?.action) {
			EXECUTE_SERVICE -> if (serviceState == ProcessState.IDLE) {
				startForeground(NOTIFICATION_ID, buildNotification(0).build())
				viewModel.analytics.logEvent("new_stitch")
				viewModel.analytics.logEvent("execute_capture_service")

				if (instructionsOverlay == null)
					showOverlay()
				else
					instructionsOverlay!!.show()
				serviceState = ProcessState.EXECUTED
			}
			START_SERVICE -> startCapture()
			STOP_SERVICE -> stopCapture()
			CANCEL_SERVICE -> cancelCapture()
		}
		return START_NOT_STICKY
	}

	override fun onFinished() = stopCapture()
	override fun onStarted() = startCapture()
	override fun onDragStarted() = cancelCapture()
	/**
	 * Pausing and restarting screenCapture around the preview stops frames from being taken while
	 * the preview is on screen.
	 */
	override fun onReset() = viewModel.screenCapture.onPause()
	override fun onPreviewRemoved() = viewModel.screenCapture.onStart()

	override fun onDismiss() {
		instructionsOverlay?.remove()
		instructionsOverlay = null
		showOverlay()
	}

	/**
	 * Unlike onDismiss, this also stores the choice, so the next onCreate leaves
	 * instructionsOverlay null.
	 */
	override fun onKeep() {
		viewModel.settings.setShowCaptureInstructions(false)
		instructionsOverlay?.remove()
		instructionsOverlay = null
		showOverlay()
	}

	private fun startCapture() {
		if (serviceState != ProcessState.EXECUTED)
			return

		notifier.notify(NOTIFICATION_ID, buildNotification(1).build())

		// Two coordinate sets are read from the overlay: one from every child of markerLayout, and
		// one from the marker1 and marker2 views. The !! throws if either marker id is missing
		// from the background.
		val frame1coords = captureOverlay.toCoordinates(
			captureOverlay.markerLayout.children.toList()
		)

		val frame2coords = captureOverlay.toCoordinates(
			listOf(
				captureOverlay.background.findViewById<View>(R.id.marker1)!!,
				captureOverlay.background.findViewById<View>(R.id.marker2)!!
			)
		)

		viewModel.frames.setCoordinates(frame1coords, frame2coords)

		viewModel.analytics.logEvent("start_capture")
		// cancelCapture later subtracts this from the current time to report how long the capture
		// ran.
		viewModel.startTime = System.currentTimeMillis()

		viewModel.isIdle.value = false
		viewModel.orchestrator.scrollState = ScrollState.SCROLLING
		viewModel.screenCapture.onResume()

		captureOverlay.state = TutorialOverlay.TutorialState.STARTED
		captureOverlay.floatingActionButton.findViewById<ExtendedFloatingActionButton>(R.id.fab)!!.setIconResource(R.drawable.ic_save)
		captureOverlay.floatingActionButton.findViewById<ExtendedFloatingActionButton>(R.id.fab)!!.setText(R.string.save)
		serviceState = ProcessState.STARTED
	}
	
	private fun stopCapture() {
		notifier.notify(NOTIFICATION_ID, buildNotification(2).build())

		viewModel.stopCapture()

		captureOverlay.remove()
		instructionsOverlay?.remove()
	}

	private fun cancelCapture() {
		// Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK. Inside apply,
		// flags refers to the new Intent's own flags.
		startActivity(
			Intent(this, MainActivity::class.java).apply {
				flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
			}
		)
		viewModel.analytics.logEvent(
			"cancel_capture",
			Bundle().apply {
				// For example, a startTime of 1000 and a current time of 4500 log 3500 ms.
				putLong("elapsed_time_msec", System.currentTimeMillis() - viewModel.startTime)
			}
		)
		viewModel.isIdle.value = false
		viewModel.cancelEvent.value = Event(Unit)

		captureOverlay.remove()
		instructionsOverlay?.remove()
	}

	private fun showOverlay() {
		// Observers are added each time this runs, and it runs after the execute action or after
		// the instructions overlay is closed.
		captureOverlay.show()

		viewModel.preview.observe(this, Observer { bitmap ->
			captureOverlay.background.post(PreviewRunnable(captureOverlay, bitmap!!))
		})

		viewModel.uiVisible.observe(this, Observer { v ->
			if (v!!) captureOverlay.showUiInterface()
			else captureOverlay.hideUiInterface()
		})

		viewModel.error.observe(this, Observer { op ->
			// only the error kind at ordinal 1 turns the error view on
			if (op?.ordinal == 1)
				captureOverlay.setErrorVisible(true)
			else
				captureOverlay.setErrorVisible(false)
		})

		viewModel.stitchedScreenshot.observe(this, CallbackObserver {
			navigateToStitchedScreenshot(it)
		})

		viewModel.errorEvent.observe(this, CallbackObserver {
			navigateToError()
		})

		viewModel.finishEvent.observe(this, CallbackObserver {
			stopSelf()
		})
	}

	/**
	 * 0 builds the idle text with a Cancel action, 1 builds the started text with Save and Cancel,
	 * and 2 builds the stopped text with no actions. Any other value keeps only the shared title
	 * and icon.
	 */
	private fun buildNotification(stateImage: Int): NotificationCompat.Builder {
		val notificationBuilder = NotificationCompat.Builder(this, "capture")

		when(stateImage) {
			1 -> {
				notificationBuilder.setContentText(getString(R.string.notification_capture_description_started))

				notificationBuilder.addAction(
					R.drawable.ic_save,
					getString(R.string.save),
					PendingIntent.getService(
						this,
						0,
						Intent(this, CaptureService::class.java).apply {
							action = STOP_SERVICE
						},
						PendingIntent.FLAG_IMMUTABLE
					)
				)

				notificationBuilder.addAction(
					R.drawable.ic_clear,
					getString(R.string.cancel),
					PendingIntent.getService(
						this,
						0,
						Intent(this, CaptureService::class.java).apply {
							action = CANCEL_SERVICE
						},
						PendingIntent.FLAG_IMMUTABLE
					)
				)
			}
			2 -> {
				notificationBuilder.setContentText(getString(R.string.notification_capture_description_stopped))
			}
			0 -> {
				notificationBuilder.setContentText(getString(R.string.notification_capture_description_idle))

				notificationBuilder.addAction(
					R.drawable.ic_clear,
					getString(R.string.cancel),
					PendingIntent.getService(
						this,
						0,
						Intent(this, CaptureService::class.java).apply {
							action = CANCEL_SERVICE
						},
						PendingIntent.FLAG_IMMUTABLE
					)
				)
			}
		}

		notificationBuilder.setContentTitle(getString(R.string.notification_capture_title))
		notificationBuilder.setSmallIcon(R.drawable.ic_notification)
		// The same NOTIFICATION_ID is re-posted at each stage, and this keeps those updates from
		// alerting the user again.
		notificationBuilder.setOnlyAlertOnce(true)
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
		return notificationBuilder
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancelling the view model's coroutine scope stops any capture work still running once
		// the service is gone.
		viewModel.scope.cancel()
		captureOverlay.remove()

		instructionsOverlay?.remove()

		notifier.cancel(NOTIFICATION_ID)
	}

	private fun navigateToStitchedScreenshot(data:StitchedScreenshotReference) {
		// Builds the back stack for the stitched_screenshot destination with the reference as its
		// argument, then sends it at once. FLAG_UPDATE_CURRENT with request code 0 replaces the
		// extras of an earlier pending intent.
		NavDeepLinkBuilder(this)
			.setGraph(R.navigation.navigation)
			.setArguments(ShareableScreenshot(data).toBundle())
			.setDestination(R.id.stitched_screenshot).createTaskStackBuilder()
			.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
			.send()
	}

	private fun navigateToError() {
		NavDeepLinkBuilder(this)
			.setGraph(R.navigation.navigation)
			.setDestination(R.id.error)
			.createTaskStackBuilder()
			.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
			.send()
	}

	/**
	 * Returned by onBind so a bound client can pass later intents on to screenCapture; a null
	 * intent is ignored.
	 */
	inner class CaptureBinder: Binder() {
		fun captureDispatcher(intent: Intent?) {
			intent?.let { viewModel.screenCapture.onNewIntent(it) }
		}
	}

	companion object {
		private const val NOTIFICATION_ID = 100

		private const val START_SERVICE = "start_service"
		private const val STOP_SERVICE = "stop_service"
		private const val CANCEL_SERVICE = "cancel_service"

		private const val EXECUTE_SERVICE = "execute_service"

		fun startService(context: Context) {
			Intent(context, CaptureService::class.java).apply {
				action = EXECUTE_SERVICE
				// The service must reach startForeground soon after this call, and onCreate does
				// so first thing.
				ContextCompat.startForegroundService(
					context,
					this
				)
			}
		}
	}
}
