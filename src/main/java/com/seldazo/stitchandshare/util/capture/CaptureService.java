/*
 * Runs a foreground service that floats overlay windows over other apps while a ScreenshotGrabber
 * captures the screen as the user scrolls. These windows are a draggable control button, markers,
 * a live preview card, a lock-hole drop target, a toast and first-run tutorial screens.
 * setCapturing(true) builds the bitmaps and overlays and enters the tutorial state; tapping the
 * button hides the overlays, and capture starts only once a global layout pass confirms they are
 * all gone. The grabber's callbacks stitch downscaled frames into two alternating bitmaps for the
 * preview, and record saved files, rotations and rects in sparse arrays keyed by screenshot
 * number. Finishing hands those arrays to the app's StitchSession and opens MainActivity. Dropping
 * the button into the lock hole, the Cancel action or dismissing the done notification tears
 * everything down through setCapturing(false).
 */
package com.seldazo.stitchandshare.util.capture;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldazo.stitchandshare.App;
import com.seldazo.stitchandshare.R;
import com.seldazo.stitchandshare.ui.MainActivity;
import com.seldazo.stitchandshare.util.DisplayUtils;
import com.seldazo.stitchandshare.util.ScrollTimer;
import com.seldazo.stitchandshare.util.session.StitchSession;
import com.seldazo.stitchandshare.widget.PreviewView;
import com.seldazo.stitchandshare.widget.ShowcaseView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Random;

/**
 * Acts as the touch listener of the control button, the shared global-layout listener of the
 * overlay windows, and the listener for every ScreenshotGrabber callback, so all of them read and
 * write the same fields below.
 */
public class CaptureService extends Service implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, ScreenshotGrabber.ScreenshotListener {

    /**
     * Static so the values stored by setProjection before the service exists are still there when
     * beginCapture creates the grabber.
     */
    private static int pendingResultCode;
    private static Intent projectionIntent = null;
    /**
     * Two equal-sized stitch buffers; activeBuffer true means bitmapA holds the current stitched
     * image, false means bitmapB does, and the preview shows whichever is active.
     */
    Bitmap bitmapA;
    Bitmap bitmapB;
    Canvas canvasA;
    Canvas canvasB;
    boolean activeBuffer;
    /**
     * srcRect is the part of the active buffer shown in the preview, clipRect the rows taken from
     * each frame, dstRect where those rows land, and matrix the downward shift used when content
     * is prepended.
     */
    Rect srcRect;
    Rect clipRect;
    Rect dstRect;
    Matrix matrix;
    private CardView previewCard;
    private TextView toastText;
    private ImageView controlButton;
    private ProgressBar spinner;
    private FrameLayout controlView;
    private FrameLayout markerLeft;
    private FrameLayout markerRight;
    private FrameLayout markerMiddle;
    private View lockHoleView;
    private View lockHoleRing;
    private View tutorialStep1View;
    private View tutorialStep2View;
    private View tutorialStep3View;
    private Animation holeAnimation;
    private ImageView lockHoleImage;
    private PreviewView previewView;
    private ActivityManager activityManager;
    private NotificationManager notificationManager;
    private WindowManager windowManager;
    private ScreenshotGrabber screenshotGrabber;
    private Animation idleAnimation = null;
    private Vibrator vibrator = null;
    private Display display;
    /**
     * Window type shared by every overlay, chosen in onCreate by platform level.
     */
    private int windowType;
    private int initialWidth;
    private int initialHeight;
    private int displayWidth;
    private int displayHeight;
    /**
     * Rows above topOffset and below bottomLimit (navigation bar) are left out of the stitched
     * image; both are in full-scale pixels and divided by scaleDivisor where used.
     */
    private int topOffset;
    private int bottomLimit;
    private int smallMargin;
    private int notificationId = 0;
    private boolean firstRun = true;
    private boolean capturing = false;
    private boolean captureReady;
    private boolean hasScrolled = true;
    private int lastRotation;
    private ScrollTimeout scrollTimer;
    private long toastHideTime;
    private Runnable hideToastTask;
    private Handler handler;
    private OrientationWatcher orientationWatcher;
    /**
     * All stitch bitmaps and rects use coordinates divided by this value; on a 1080-pixel-wide
     * display the buffers are 270 pixels wide.
     */
    private int scaleDivisor = 4;
    /**
     * Drag thresholds in pixels, converted from dp in onCreate: touchSlop starts a drag,
     * dragThreshold snaps the button into the lock hole, ringThreshold releases it again.
     */
    private float touchSlop;
    private float dragThreshold;
    private float ringThreshold;
    private int edgeInset;
    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_MOVE = 1;
    private static final int TOUCH_MODE_TRANSFORM = 2;
    /**
     * Tracks the current gesture on the control button: NONE is a tap so far, MOVE a drag,
     * TRANSFORM the button held inside the lock hole.
     */
    private int touchMode = TOUCH_MODE_NONE;
    private float downRawX;
    private float downRawY;
    /**
     * Keyed by screenshot number as reported by onScreenshotSaved; nulled on teardown, which makes
     * late saves a no-op.
     */
    private SparseArray<File> files;
    private SparseArray<Rect> topRects;
    private SparseArray<Rect> bottomRects;
    private SparseArray<Integer> rotations;
    /**
     * Smallest and largest scroll offsets stitched so far; together with topOffset and bottomLimit
     * they give stitchHeight in scaled rows.
     */
    private int minY;
    private int maxY;
    private int stitchHeight;
    private int lastY = 0;
    private int capturedCount;
    /**
     * Volatile because the orientation listener and handler callbacks read it outside the touch
     * and grabber callbacks.
     */
    private volatile int state = STATE_IDLE;
    private int halfHeight;
    private int centerX;
    private int centerY;
    private int touchStartX;
    private int touchStartY;

    private static final int STATE_IDLE = 0;
    private static final int STATE_TUTORIAL = 1;
    private static final int STATE_OVERLAY_GLOBAL_LAYOUT = 6;
    private static final int STATE_HIDE_OVERLAYS = 7;
    private static final int STATE_AFTER_WIZARD = 8;
    private static final int STATE_POST_SCREENSHOT = 9;
    private static final int STATE_FINISHED = 11;
    private int overlayOffset;

    /**
     * Shows a text overlay for durationMillis and also reveals the left marker and the control
     * button, which callers such as autoFinish hide again afterwards.
     */
    private void showToast(int resId, int durationMillis) {
        markerLeft.setVisibility(View.VISIBLE);
        toastText.setVisibility(View.VISIBLE);
        toastText.setText(resId);

        controlView.setVisibility(View.VISIBLE);

        // Cancels the previous hide task so only one is queued and an older deadline cannot hide
        // the new text early.
        if (hideToastTask != null) {
            handler.removeCallbacks(hideToastTask);
        }

        // The deadline is wall-clock time while the task is posted on uptime; the task rechecks
        // the wall clock and reposts itself for the remaining time if it ran too soon.
        toastHideTime = System.currentTimeMillis() + durationMillis;
        hideToastTask = new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() > toastHideTime) {
                    toastText.setVisibility(View.GONE);
                    hideToastTask = null;
                    // In the finished state the disappearance of the toast is what ends capturing,
                    // which lets autoFinish show its message before teardown.
                    if (state == STATE_FINISHED) {
                        setCapturing(false);
                    }
                } else {
                    handler.postAtTime(this, SystemClock.uptimeMillis() + toastHideTime - System.currentTimeMillis());
                }
            }
        };

        handler.postAtTime(hideToastTask, SystemClock.uptimeMillis() + durationMillis);
    }

    /**
     * Stores the result code and data intent that beginCapture later passes to the grabber's init.
     */
    public static void setProjection(int resultCode, Intent data) {
        pendingResultCode = resultCode;
        projectionIntent = data;
    }

    /**
     * Grows the showcase hole from start to end radius over 600 ms with a bounce; each frame mixes
     * the two linearly, so start 0 and end 40 dp at an interpolated 0.5 gives 20 dp.
     */
    private void animateHole(View showcaseView, float start, float end) {
        // Only one hole animation runs at a time; a new one cancels the previous so they do not
        // fight over the radius.
        if (holeAnimation != null) {
            holeAnimation.cancel();
        }
        final ShowcaseView view = (ShowcaseView) showcaseView.findViewById(R.id.showcaseView);

        holeAnimation = new Animation() {
            @Override
            protected void applyTransformation(float percentage, Transformation t) {
                view.setHoleRadius(start * (1.f - percentage) + end * (percentage));
                // The showcase lives in its own overlay window, so each frame re-applies its
                // layout params to make the window redraw.
                windowManager.updateViewLayout(showcaseView, showcaseView.getLayoutParams());
            }
        };
        holeAnimation.setInterpolator(new BounceInterpolator());
        holeAnimation.setDuration(600);
        view.startAnimation(holeAnimation);
    }


    private void showToastRes(int resId) {
        showToast(resId, 3500);
    }

    /**
     * Static and fed only by arguments, so OpenReceiver can call it with the arrays it was given
     * when the done notification was built; an empty file array starts nothing.
     */
    private static void startResultActivity(App app, File[] files, int[] rotations, Rect[] rect, Rect[] previewRect, int result) {
        if (files.length > 0) {
            StitchSession session = app.getSession();
            // The session is cleared before the new screenshots are stored so none from an earlier
            // stitch remain.
            session.clear();
            session.setScreenshots(files, rotations, rect, previewRect, result);

            Intent intent = new Intent(app, MainActivity.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }



    /**
     * Handles the first tap on the control button: creates the grabber if absent, turns the button
     * into a save icon and docks it on the right edge.
     */
    private void beginCapture() {
        initScreenshotGrabber(pendingResultCode, projectionIntent);

        controlButton.setImageResource(R.drawable.ic_save_blue);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) controlView.getLayoutParams();
        // Right-aligns the button, e.g. 1080 minus a 147-pixel width gives x = 933, at a third of
        // the height plus 26 dp.
        params.x = displayWidth - controlView.getMeasuredWidth();
        params.y = displayHeight / 3 + DisplayUtils.dpToPx(this, 26);
        windowManager.updateViewLayout(controlView, params);
        // On a first run the second tutorial step is shown and capture waits; the third step's
        // button later calls updateOverlayState. The step-three hole is centred on the button's
        // new position.
        if (tutorialStep2View != null) {
            state = STATE_AFTER_WIZARD;
            tutorialStep2View.setVisibility(View.VISIBLE);
            ShowcaseView view = (ShowcaseView) tutorialStep3View.findViewById(R.id.showcaseView);
            view.setHoleX(params.x + controlView.getMeasuredWidth() / 2);
            view.setHoleY(params.y + controlView.getMeasuredHeight() / 2);
            captureReady = false;
        } else {
            // Without a tutorial, capture is requested right away.
            captureReady = true;
            updateOverlayState();
        }
    }

    /**
     * Ends capture without user action, used when the display rotates mid-capture.
     */
    private void autoFinish() {
        // The toast is shown first because showToast makes the control and left marker visible,
        // and the lines below hide them again; the finished state lets the toast's hide task call
        // setCapturing(false).
        showToastRes(R.string.toast_automatically_finished);
        state = STATE_FINISHED;
        controlView.setVisibility(View.GONE);
        lockHoleView.setVisibility(View.GONE);
        lockHoleImage.setVisibility(View.GONE);
        markerLeft.setVisibility(View.GONE);
        showDoneNotification();
    }

    /**
     * Posts an auto-cancelling notification; tapping it broadcasts the open action to an
     * OpenReceiver holding arrays built from the current sparse arrays, dismissing it broadcasts
     * the close action to a CloseReceiver.
     */
    private void showDoneNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getResources().getString(R.string.capture_notification_done));
        builder.setSmallIcon(R.drawable.ic_notifiy);
        builder.setAutoCancel(true);

        Intent openIntent = new Intent("com.seldazo.stitchandshare.open");
        // Registered on the application context, which OpenReceiver unregisters from itself; the
        // orientation argument is 1 for rotations 0 and 2 and 2 otherwise.
        getApplicationContext().registerReceiver(new OpenReceiver((App) getApplication(),
                DisplayUtils.toFileArray(files),
                DisplayUtils.toIntArray(rotations),
                DisplayUtils.toRectArray(topRects),
                DisplayUtils.toRectArray(bottomRects),
                (display.getRotation() == 0 || display.getRotation() == 2) ? 1 : 2), new IntentFilter(openIntent.getAction()));
        builder.setContentIntent(PendingIntent.getBroadcast(this, 0, openIntent, 0));

        Intent closeIntent = new Intent("com.seldazo.stitchandshare.close");
        registerReceiver(new CloseReceiver(), new IntentFilter(closeIntent.getAction()));
        builder.setDeleteIntent(PendingIntent.getBroadcast(this, 0, closeIntent, 0));

        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Stops taking touches and swaps the button for a spinner before deciding how to finish.
     */
    private void finishStitching() {
        controlView.setOnTouchListener(null);
        controlButton.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
        // Still in the tutorial means nothing was captured, so the session is simply torn down.
        if (state == STATE_TUTORIAL) {
            setCapturing(false);
        } else if (screenshotGrabber.isBusy() || state == STATE_IDLE || files.size() < capturedCount) {
            state = STATE_POST_SCREENSHOT;
        } else {
            // Rotations 0 and 2 map to 1, the others to 2, the same value showDoneNotification
            // passes.
            boolean portrait = display.getRotation() == 0 || display.getRotation() == 2;
            int rotation = portrait ? 1 : 2;

            startResultActivity((App) getApplication(),
                    DisplayUtils.toFileArray(files),
                    DisplayUtils.toIntArray(rotations),
                    DisplayUtils.toRectArray(topRects),
                    DisplayUtils.toRectArray(bottomRects),
                    rotation);

            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(this).logEvent("finish_stitching", bundle);

            setCapturing(false);
        }
    }

    /**
     * Starts the capture phase. In the tutorial state with every overlay already hidden there is
     * no visibility change to wait for, so the grabber is scheduled directly.
     */
    private void updateOverlayState() {
        if (state == STATE_TUTORIAL &&
                markerLeft.getVisibility() != View.VISIBLE &&
                markerRight.getVisibility() != View.VISIBLE &&
                controlView.getVisibility() != View.VISIBLE &&
                lockHoleView.getVisibility() != View.VISIBLE &&
                lockHoleImage.getVisibility() != View.VISIBLE &&
                previewCard.getVisibility() != View.VISIBLE &&
                toastText.getVisibility() != View.VISIBLE) {
            state = STATE_OVERLAY_GLOBAL_LAYOUT;
            postCaptureCheck();
        } else {
            // Hide the overlays first; capturing starts in onGlobalLayout once they are gone
            state = STATE_HIDE_OVERLAYS;
            controlView.setVisibility(View.GONE);
            lockHoleView.setVisibility(View.GONE);
            lockHoleImage.setVisibility(View.GONE);
            toastText.setVisibility(View.GONE);
            markerLeft.setVisibility(View.GONE);
            markerRight.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the grabber 10 ms later on the handler's thread rather than inside the calling layout
     * callback.
     */
    private void postCaptureCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenshotGrabber.startCapture();
            }
        }, 10);
    }

    /**
     * Returns null, so clients cannot bind; the service is driven by start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("CS", "onCreate");

        // Converts fixed dp sizes into pixels for this display once, before any overlay or touch
        // code uses them.
        topOffset = DisplayUtils.dpToPx(this, 25);

        touchSlop = DisplayUtils.dpToPx(this, 8);
        dragThreshold = DisplayUtils.dpToPx(this, 64);
        ringThreshold = DisplayUtils.dpToPx(this, 92);
        edgeInset = DisplayUtils.dpToPx(this, 0);
        smallMargin = DisplayUtils.dpToPx(this, 16);

        // Overlays need TYPE_APPLICATION_OVERLAY from Android O on, while older releases use
        // TYPE_SYSTEM_ALERT.
        if (DisplayUtils.isAtLeastOreo()) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // The capture session is set up as soon as the service is created, before the first start
        // command arrives.
        setCapturing(true);
    }

    @Override
    public void onDestroy() {
        Log.d("CS", "onDestroy: ");
        // Has no effect when the session is already idle, e.g. after stopSelf from
        // setCapturing(false).
        setCapturing(false);
    }

    /**
     * Fires for any overlay that registered this listener; it acts only while waiting for overlays
     * to hide and once all of them are hidden.
     */
    @Override
    public void onGlobalLayout() {
        if (state == STATE_HIDE_OVERLAYS &&
                markerLeft.getVisibility() != View.VISIBLE &&
                markerRight.getVisibility() != View.VISIBLE &&
                controlView.getVisibility() != View.VISIBLE &&
                lockHoleView.getVisibility() != View.VISIBLE &&
                lockHoleImage.getVisibility() != View.VISIBLE &&
                previewCard.getVisibility() != View.VISIBLE &&
                toastText.getVisibility() != View.VISIBLE) {
            // Leaving the hide state right away keeps later layout passes from starting the
            // grabber a second time.
            state = STATE_OVERLAY_GLOBAL_LAYOUT;
            postCaptureCheck();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Finish and Cancel come from the foreground notification's actions, which target this
        // service.
        if (intent.getAction() != null && intent.getAction().equals("Finish")) {
            finishStitching();
        } else if (intent.getAction() != null && intent.getAction().equals("Cancel")) {
            setCapturing(false);
        } else {
            // Any other start builds the ongoing foreground notification with Finish and Cancel
            // actions.
            Intent finishIntent = new Intent(this, CaptureService.class);
            finishIntent.setAction("Finish");
            PendingIntent finishPendingIntent = PendingIntent.getService(this, 0, finishIntent, 0);

            Intent deleteIntent = new Intent(this, CaptureService.class);
            finishIntent.setAction("Cancel");
            PendingIntent cancelPendingIntent = PendingIntent.getService(this, 0, finishIntent, 0);

            Notification notification;
            // From API 26 a notification must name a channel, so the low-importance default
            // channel is created first; creating a channel that already exists only updates it.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "default";
                if(Build.VERSION.SDK_INT >= 26) {
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Default", NotificationManager.IMPORTANCE_LOW);
                    mNotificationManager.createNotificationChannel(mChannel);
                }

                notification = new Notification.Builder(this, CHANNEL_ID)
                        .setOngoing(true)
                        .setContentTitle(getText(R.string.app_name))
                        .setTicker(getText(R.string.capture_notification_busy))
                        .addAction(0, getString(R.string.capture_notification_finish), finishPendingIntent)
                        .addAction(0, getString(R.string.capture_notification_cancel), cancelPendingIntent)
                        .setContentText(getText(R.string.capture_notification_busy))
                        .setSmallIcon(R.drawable.ic_notification)
                        .build();
            } else {
                notification = new Notification.Builder(this)
                        .setOngoing(true)
                        .setContentTitle(getText(R.string.app_name))
                        .setTicker(getText(R.string.capture_notification_busy))
                        .addAction(0, getString(R.string.capture_notification_finish), finishPendingIntent)
                        .addAction(0, getString(R.string.capture_notification_cancel), cancelPendingIntent)
                        .setContentText(getText(R.string.capture_notification_busy))
                        .setSmallIcon(R.drawable.ic_notification)
                        .build();
            }

            startForeground(1337, notification);
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Returns true only when a new grabber was created; an existing one is reused so init does not
     * run twice in a session.
     */
    private boolean initScreenshotGrabber(int resultCode, Intent data) {
        boolean isNull;
        if (screenshotGrabber == null) {
            screenshotGrabber = new ScreenshotGrabber(this, this);
            screenshotGrabber.init(resultCode, data);
            // Gives the grabber the same divisor the stitch buffers use.
            screenshotGrabber.setScaleDivisor(scaleDivisor);
            isNull = true;
        } else {
            isNull = false;
        }
        return isNull;
    }

    private void releaseGrabber() {
        if (screenshotGrabber != null) {
            screenshotGrabber.release();
            screenshotGrabber = null;
        }
    }

    /**
     * Reads display sizes and allocates the stitch buffers; it runs again on rotation in the
     * tutorial so sizes follow the new orientation.
     */
    private void initBitmaps() {
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(this);

        initialWidth = metrics.widthPixels;
        initialHeight = metrics.heightPixels;

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // The initial sizes come from DisplayUtils and the display sizes from the default
        // display's metrics; bottomLimit is the initial height minus the navigation bar.
        display.getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        bottomLimit = initialHeight - DisplayUtils.getNavigationBarHeight(this);
        halfHeight = displayHeight / 2;

        // Each buffer is a quarter of the width and twice the display height, e.g. 270 by 3840
        // pixels for a 1080 by 1920 display, in RGB_565 to halve memory.
        bitmapA = Bitmap.createBitmap((displayWidth / scaleDivisor), (displayHeight * 2), Bitmap.Config.RGB_565);
        bitmapB = Bitmap.createBitmap((displayWidth / scaleDivisor), (displayHeight * 2), Bitmap.Config.RGB_565);

        canvasA = new Canvas(bitmapA);
        canvasB = new Canvas(bitmapB);

        srcRect = new Rect();
        // Only the right edge is fixed here; onScreenshotDrawn sets the bottom as the stitch
        // grows.
        srcRect.right = (displayWidth / scaleDivisor);
    }

    /**
     * Adds every capture overlay window; all are non-focusable so keys go to the app underneath,
     * and views whose hiding starts capture register this class as global-layout listener.
     */
    public void createOverlays() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        lockHoleImage = new ImageView(this);
        lockHoleImage.setImageDrawable(getResources().getDrawable(R.drawable.lockhole_background));
        lockHoleImage.setVisibility(View.GONE);
        lockHoleImage.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Full-width, untouchable strip anchored to the bottom-left corner.
        WindowManager.LayoutParams lockHoleImageParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this, overlayOffset * 3),
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        lockHoleImageParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        windowManager.addView(lockHoleImage, lockHoleImageParams);


        previewCard = (CardView) inflater.inflate(R.layout.overlay_capture_preview, null);
        previewCard.getViewTreeObserver().addOnGlobalLayoutListener(this);

        previewView = (PreviewView) previewCard.findViewById(R.id.preview);
        previewCard.setVisibility(View.GONE);
        // Starts at the full downscaled width; onScreenshotDrawn narrows it once the stitch grows
        // tall.
        previewView.setImageWidth(initialWidth / scaleDivisor);

        final WindowManager.LayoutParams previewParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        previewParams.x = DisplayUtils.dpToPx(this, 8);
        previewParams.y = DisplayUtils.dpToPx(this, 8);
        previewParams.gravity = Gravity.START | Gravity.TOP;

        windowManager.addView(previewCard, previewParams);


        markerLeft = (FrameLayout) inflater.inflate(R.layout.overlay_marker, null);
        // Each marker window is created at 1 by 3 pixels at the top left; the markers register no
        // global-layout listener.
        WindowManager.LayoutParams markerLeftParams = new WindowManager.LayoutParams(1, 3, windowType, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        markerLeftParams.gravity = Gravity.TOP | Gravity.LEFT;
        markerLeftParams.x = 0;
        markerLeftParams.y = DisplayUtils.dpToPx(getApplicationContext(), 50);
        windowManager.addView(markerLeft, markerLeftParams);

        markerRight = (FrameLayout) inflater.inflate(R.layout.overlay_marker, null);
        WindowManager.LayoutParams markerRightParams = new WindowManager.LayoutParams(1, 3, windowType, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        markerRightParams.gravity = Gravity.TOP | Gravity.LEFT;
        markerRightParams.x = 0;
        markerRightParams.y = DisplayUtils.dpToPx(getApplicationContext(), 50);
        windowManager.addView(markerRight, markerRightParams);

        markerMiddle = (FrameLayout) inflater.inflate(R.layout.overlay_marker, null);
        WindowManager.LayoutParams markerMiddleParams = new WindowManager.LayoutParams(1, 3, windowType, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        markerMiddleParams.gravity = Gravity.TOP | Gravity.LEFT;
        markerMiddleParams.x = 500;
        markerMiddleParams.y = DisplayUtils.dpToPx(getApplicationContext(), 50);
        windowManager.addView(markerMiddle, markerMiddleParams);

        controlView = (FrameLayout) inflater.inflate(R.layout.overlay_capture_control, null);
        controlButton = (ImageView) controlView.findViewById(R.id.button);
        spinner = (ProgressBar) controlView.findViewById(R.id.spinner);
        controlView.setOnTouchListener(this);
        controlView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // A 56 dp square button window starting at the left edge halfway down the screen; it is
        // touchable so onTouch receives its events.
        WindowManager.LayoutParams controlParams = new WindowManager.LayoutParams(DisplayUtils.dpToPx(this, 56), DisplayUtils.dpToPx(this, 56), windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        controlParams.gravity = Gravity.TOP | Gravity.LEFT;
        controlParams.x = 0;
        controlParams.y = displayHeight / 2;
        windowManager.addView(controlView, controlParams);


        lockHoleView = inflater.inflate(R.layout.overlay_capture_control_lock_hole, null);
        lockHoleView.setVisibility(View.GONE);
        lockHoleView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Works out the lock hole's centre in screen pixels for onTouch, e.g. centerY = 1920 -
        // 200/2 - offset for a 200-pixel-tall view.
        lockHoleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                centerX = displayWidth / 2;
                centerY = displayHeight - lockHoleView.getMeasuredHeight() / 2 - DisplayUtils.dpToPx(getApplicationContext(), overlayOffset);
                // The listener removes itself only after the view has a measured width, so it
                // keeps recomputing until the view has been laid out.
                if (lockHoleView.getMeasuredWidth() > 0) {
                    lockHoleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        lockHoleRing = lockHoleView.findViewById(R.id.ring);
        WindowManager.LayoutParams lockHoleParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, windowType, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lockHoleParams.y = DisplayUtils.dpToPx(this, overlayOffset);
        lockHoleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        windowManager.addView(lockHoleView, lockHoleParams);

        toastText = (TextView) inflater.inflate(R.layout.overlay_capture_toast, null);
        toastText.setVisibility(View.GONE);
        toastText.getViewTreeObserver().addOnGlobalLayoutListener(this);
        WindowManager.LayoutParams toastParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, windowType, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        toastParams.gravity = Gravity.CENTER;
        windowManager.addView(toastText, toastParams);
    }

    /**
     * Removes every overlay window and detaches this listener; each field is nulled so a repeat
     * call skips what is already gone.
     */
    private void removeOverlays() {
        if (controlView != null) {
            controlView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(controlView);
            controlView = null;
        }
        if (markerLeft != null) {
            markerLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(markerLeft);
            markerLeft = null;
        }
        if (markerRight != null) {
            markerRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(markerRight);
            markerRight = null;
        }
        if (markerMiddle != null) {
            markerMiddle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(markerMiddle);
            markerMiddle = null;
        }

        if (lockHoleView != null) {
            lockHoleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(lockHoleView);
            lockHoleView = null;
        }
        // The ring is a child of the lock-hole view, not a window of its own, so it is only
        // detached and dropped.
        if (lockHoleRing != null) {
            lockHoleRing.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            lockHoleRing = null;
        }

        if (previewCard != null) {
            previewCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(previewCard);
            previewCard = null;
            previewView = null;
        }
        if (lockHoleImage != null) {
            lockHoleImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(lockHoleImage);
            lockHoleImage = null;
        }
        if (toastText != null) {
            toastText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            windowManager.removeView(toastText);
            toastText = null;
        }
        // Nulled last; any window removal after this point needs createOverlays to run first.
        windowManager = null;
    }

    @Override
    public void onScreenshotGrabbed(final int i) {
        if (firstRun) {
            firstRun = false;
            scrollTimer.cancel();

            markerLeft.setVisibility(View.VISIBLE);
            controlView.setVisibility(View.VISIBLE);
            previewCard.setVisibility(View.VISIBLE);
        }
        // Every frame restarts the scroll timer with 600 ms; when it runs out, ScrollTimeout shows
        // the controls again.
        scrollTimer.start(600L);
        Log.d("CS", "onScreenshotGrabbed " + String.valueOf(i));

        // Latest grabbed number; finishStitching compares it with the count of saved files.
        this.capturedCount = i;
    }

    @Override
    public void onScreenshotDrawn(int y, Bitmap screenShot) {

        // y is the scroll offset of the frame in full-scale pixels; all drawing below is in scaled
        // rows.
        if (capturing) {
            // The first frame fills the active buffer (bitmapA at start) from topOffset down to
            // bottomLimit, e.g. 1700 rows with topOffset 100 and bottomLimit 1800 become 425
            // scaled rows.
            if (y == 0) {
                clipRect.set(0, topOffset / scaleDivisor, displayWidth / scaleDivisor, bottomLimit / scaleDivisor);
                stitchHeight = clipRect.height();
                dstRect.set(clipRect);
                dstRect.offsetTo(0, 0);
                canvasA.drawBitmap(screenShot, clipRect, dstRect, null);
            } else if (y < minY + 0) {

                matrix.setTranslate(0, (lastY - y) / scaleDivisor);
                lastY = y;

                clipRect.set(0, topOffset / scaleDivisor, displayWidth / scaleDivisor, (displayHeight * 3) / scaleDivisor / 4);
                dstRect.set(clipRect);
                dstRect.offsetTo(0, 0);

                if (activeBuffer) {
                    canvasB.drawBitmap(bitmapA, matrix, null);
                    canvasB.drawBitmap(screenShot, clipRect, dstRect, null);
                } else {
                    canvasA.drawBitmap(bitmapB, matrix, null);
                    canvasA.drawBitmap(screenShot, clipRect, dstRect, null);
                }

                // A separate buffer takes the shifted copy; flipping keeps the rule that the
                // active buffer holds the current image.
                activeBuffer = !activeBuffer;
            } else {
                // Frames at or above the lowest offset already stitched add nothing new.
                if (y <= maxY + 0) {
                    // Nothing new: the user scrolled back over content that was already captured.
                    return;
                }

                // Rows from a quarter of the screen height (1920 / 16 = 120 scaled rows) down to
                // bottomLimit are taken from the frame.
                clipRect.set(0,
                        (displayHeight / (scaleDivisor * 4)) + 0,
                        displayWidth / scaleDivisor,
                        bottomLimit / scaleDivisor);

                dstRect.set(clipRect);
                // Frame row r sits at content offset y + r, and buffer row 0 is at minY +
                // topOffset; e.g. y 800, minY 0, topOffset 100 moves the rows 175 scaled rows
                // down.
                dstRect.offset(0, (y - minY - topOffset) / scaleDivisor);

                if (activeBuffer) {
                    canvasA.drawBitmap(screenShot, clipRect, dstRect, null);
                } else {
                    canvasB.drawBitmap(screenShot, clipRect, dstRect, null);
                }
            }

            maxY = Math.max(maxY, y);
            minY = Math.min(minY, y);
            // e.g. bottomLimit 1800, topOffset 100, maxY 800 and minY 0 give (1700 + 800) / 4 =
            // 625 scaled rows.
            stitchHeight = (bottomLimit - topOffset + maxY - minY) / scaleDivisor;

            // The preview is updated only while the capture phase is running.
            if (state == STATE_OVERLAY_GLOBAL_LAYOUT) {
                if (activeBuffer) {
                    previewView.setImageBitmap(bitmapA);
                } else {
                    previewView.setImageBitmap(bitmapB);
                }

                srcRect.bottom = stitchHeight;

                previewView.setImageRect(srcRect);

                // Once taller than half the screen the preview is narrowed to keep its height near
                // halfHeight, e.g. 960 * 1080 / (4 * 1200) = 216 pixels wide, and 216 * 1200 / 270
                // is again 960.
                if (stitchHeight > halfHeight) {
                    previewView.setImageWidth(((halfHeight * initialWidth) / (scaleDivisor * stitchHeight)));
                }

                previewView.requestLayout();
            }
        }
    }

    @Override
    public void onScreenshotSaved(int number, File output, int rotation) {
        Log.d("CS", "onScreenshotSaved");
        if (files != null) {
            files.put(number, output);
            Rect top = new Rect(0, 0, displayWidth, displayHeight);
            topRects.append(number, top);
            Rect bottom = new Rect(0, 0, displayWidth, displayHeight);
            bottomRects.append(number, bottom);
            rotations.append(number, rotation);
        } else {
            return;
        }

        // Completes a finish that was deferred while saves were still outstanding.
        if (state == STATE_POST_SCREENSHOT) {
            finishStitching();
        }
    }


    /**
     * Starting is allowed only from idle or finished; stopping does anything only when not idle.
     * The capturing flag is set last and gates onScreenshotDrawn.
     */
    public boolean setCapturing(boolean start) {
        if (start && (state == STATE_IDLE || state == STATE_FINISHED)) {
            Tracker tracker = ((App) getApplication()).getTracker(App.TrackerId.APP_TRACKER);
            tracker.setScreenName("Capture");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());

            // Created before showToastRes, which posts its hide task on this handler.
            handler = new Handler();

            // Bitmaps come before overlays because createOverlays reads the sizes initBitmaps
            // sets.
            initBitmaps();

            createOverlays();

            if (!showTutorial()) {
                showToastRes(R.string.toast_S_S_to_begin);
            }
            state = STATE_TUTORIAL;

            // A fresh id in 20000 to 20999 for this session's done notification.
            notificationId = 20000 + new Random().nextInt(1000);
            this.capturedCount = 0;
            clipRect = new Rect();
            dstRect = new Rect();
            matrix = new Matrix();
            activeBuffer = true;
            files = new SparseArray<>();
            topRects = new SparseArray<>();
            bottomRects = new SparseArray<>();
            rotations = new SparseArray<>();
            stitchHeight = 0;

            // Runs its reveal on the main looper, where the overlay views live.
            scrollTimer = new ScrollTimeout(getMainLooper());

            captureReady = false;

            orientationWatcher = new OrientationWatcher(this);
            // The watcher is enabled only when the device can report orientation.
            if (orientationWatcher.canDetectOrientation()) {
                orientationWatcher.enable();
            }

            Bundle bundle = new Bundle();
            bundle.putString("item_variant", "Capture");

            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.logEvent("start_stitching", bundle);
        } else if (!start && state != STATE_IDLE) {
            state = STATE_IDLE;
            files = null;
            rotations = null;
            if (hideToastTask != null) {
                handler.removeCallbacks(hideToastTask);
            }
            handler = null;
            hideToastTask = null;
            clipRect = null;
            dstRect = null;
            matrix = null;

            if (bitmapA != null) {
                bitmapA.recycle();
                bitmapA = null;
            }

            if (bitmapB != null) {
                bitmapB.recycle();
                bitmapB = null;
            }

            srcRect = null;
            matrix = null;
            canvasA = null;
            canvasB = null;

            if (orientationWatcher != null) {
                orientationWatcher.disable();
                orientationWatcher = null;
            }
            if (holeAnimation != null) {
                holeAnimation.cancel();
            }
            // Tutorial windows are removed before removeOverlays, which nulls windowManager.
            if (tutorialStep1View != null) {
                windowManager.removeView(tutorialStep1View);
                tutorialStep1View = null;
            }
            if (tutorialStep2View != null) {
                windowManager.removeView(tutorialStep2View);
                tutorialStep2View = null;
            }
            if (tutorialStep3View != null) {
                windowManager.removeView(tutorialStep3View);
                tutorialStep3View = null;
            }
            removeOverlays();

            releaseGrabber();

            display = null;
            vibrator = null;
            notificationManager = null;

            // stopSelf leads to onDestroy, whose second setCapturing(false) does nothing because
            // the state is already idle.
            stopSelf();
        }
        capturing = start;
        return true;
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing shrinks the button to 85% and remembers its window position and the raw
                // touch point, so drags move it relative to where it started.
                v.setScaleX(0.85f);
                v.setScaleY(0.85f);
                windowManager.updateViewLayout(v, params);
                touchStartX = params.x;
                touchStartY = params.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                handled = true;
                break;

            case MotionEvent.ACTION_UP:
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                windowManager.updateViewLayout(v, params);

                // A tap in the tutorial state starts capture; any later tap finishes it.
                switch (touchMode) {
                    case TOUCH_MODE_NONE:
                        if (state == STATE_TUTORIAL) {
                            beginCapture();
                        } else {
                            finishStitching();
                        }
                        break;


                    case TOUCH_MODE_MOVE:
                        // Released after a drag, the button docks on the nearer side edge, e.g.
                        // with width 1080 and a 146-pixel button a release at x 700 gives 700 - 73
                        // = 627 > 540, so it goes right.
                        if (event.getRawX() - (v.getMeasuredWidth() / 2) > (initialWidth / 2)) {
                            params.x = initialWidth - v.getMeasuredWidth() + edgeInset;
                        } else {
                            params.x = -edgeInset;
                        }
                        windowManager.updateViewLayout(v, params);
                        lockHoleView.setVisibility(View.GONE);
                        lockHoleImage.setVisibility(View.GONE);
                        break;

                    // Released while held in the lock hole, the capture session is cancelled.
                    case TOUCH_MODE_TRANSFORM:
                        setCapturing(false);
                        break;

                }
                touchMode = TOUCH_MODE_NONE;
                handled = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_MODE_MOVE) {
                    // While more than 64 dp from the hole centre on either axis the button follows
                    // the finger; inside that on both axes it snaps onto the hole, the ring grows,
                    // and the phone vibrates for 50 ms.
                    if (Math.abs((centerX - event.getRawX())) > dragThreshold || Math.abs((centerY - event.getRawY())) > dragThreshold) {
                        int dX = (int) (event.getRawX() - downRawX);
                        int dY = (int) (event.getRawY() - downRawY);
                        params.x = touchStartX + dX;
                        params.y = touchStartY + dY;
                        lockHoleRing.setScaleX(1);
                        lockHoleRing.setScaleY(1);
                        windowManager.updateViewLayout(v, params);
                    } else {
                        params.x = centerX - (v.getMeasuredWidth() / 2);
                        params.y = centerY - (v.getMeasuredHeight());
                        lockHoleRing.setScaleX(1.2f);
                        lockHoleRing.setScaleY(1.2f);
                        windowManager.updateViewLayout(v, params);
                        vibrator.vibrate(50);
                        touchMode = TOUCH_MODE_TRANSFORM;
                    }
                } else if (touchMode == TOUCH_MODE_TRANSFORM) {
                    // Leaving the hole needs more than 92 dp against 64 dp to enter it, so small
                    // movements at the edge do not toggle the state.
                    if (Math.abs(centerX - event.getRawX()) > ringThreshold || Math.abs(centerY - event.getRawY()) > ringThreshold) {
                        int dX = (int) (event.getRawX() - downRawX);
                        int dY = (int) (event.getRawY() - downRawY);
                        params.x = touchStartX + dX;
                        params.y = touchStartY + dY;
                        windowManager.updateViewLayout(v, params);
                        touchMode = TOUCH_MODE_MOVE;
                    }
                } else {
                    // A drag begins only once the finger moves past the 8 dp slop; until then the
                    // gesture still counts as a tap.
                    if (Math.abs((downRawX - event.getRawX())) > touchSlop || Math.abs((downRawY - event.getRawY())) > touchSlop) {
                        touchMode = TOUCH_MODE_MOVE;
                        lockHoleView.setVisibility(View.VISIBLE);
                        lockHoleImage.setVisibility(View.VISIBLE);
                    }
                }
                handled = true;
                break;
        }

        return handled;
    }

    @Override
    public void hideControls() {
        toastText.setVisibility(View.INVISIBLE);
        controlView.setVisibility(View.INVISIBLE);
        markerRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScreenshotAvailable() {
        Log.d("CS", "onScreenshotAvailable");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("CS", "onUnbind: ");
        screenshotGrabber = null;
        projectionIntent = null;
        state = STATE_IDLE;
        return false;
    }

    @Override
    public void onScrollBackNeeded() {
        markerRight.setVisibility(View.VISIBLE);
        toastText.setText(R.string.toast_scroll_back2);
        toastText.setVisibility(View.VISIBLE);
        controlView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollChanged(boolean hasScrolled) {
        Log.d("CS", "onHasScrolled " + hasScrolled);

        if (hasScrolled) {
            if (controlView != null) {
                scrollTimer.cancel();

                controlView.setVisibility(View.INVISIBLE);
                previewCard.setVisibility(View.INVISIBLE);
                markerLeft.setVisibility(View.INVISIBLE);
            }

        } else if (this.hasScrolled != hasScrolled) {
            scrollTimer.start(1200L);
        }

        this.hasScrolled = hasScrolled;
    }

    /**
     * Shows the three tutorial screens until their last button stores completed_tutorial_capture;
     * returns true when shown so the caller skips the start toast.
     */
    private boolean showTutorial() {
        boolean showTutorialSteps = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (!prefs.getBoolean("completed_tutorial_capture", false)) {
            showTutorialSteps = true;

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Full-screen windows with no flags, so they take touches and keep them from the app
            // beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    windowType,
                    0,
                    PixelFormat.TRANSLUCENT);

            // Step one is reused if it still exists; its hole grows to 40 dp once the window is
            // attached.
            if (tutorialStep1View == null) {
                tutorialStep1View = layoutInflater.inflate(R.layout.overlay_showcase_1, null);
                tutorialStep1View.findViewById(R.id.buttonGotIt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tutorialStep1View != null) {
                            holeAnimation.cancel();
                            windowManager.removeView(tutorialStep1View);
                            tutorialStep1View = null;
                        }
                    }
                });

                windowManager.addView(tutorialStep1View, params);
                tutorialStep1View.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onWindowAttached() {
                        animateHole(tutorialStep1View, 0, DisplayUtils.dpToPx(getApplicationContext(), 40));
                        tutorialStep1View.getViewTreeObserver().removeOnWindowAttachListener(this);
                    }

                    @Override
                    public void onWindowDetached() {
                    }
                });
            }
            // The hole is centred on the control button after its first layout gives it a
            // position, then the listener removes itself.
            if (controlView != null) {
                controlView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) controlView.getLayoutParams();
                        ShowcaseView view = (ShowcaseView) tutorialStep1View.findViewById(R.id.showcaseView);
                        view.setHoleX(params.x + controlView.getMeasuredWidth() / 2);
                        view.setHoleY(params.y + controlView.getMeasuredHeight() / 2);
                        controlView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            // Added hidden; beginCapture reveals it, and its button shows step three with a hole
            // growing to 64 dp around the docked button.
            tutorialStep2View = layoutInflater.inflate(R.layout.overlay_showcase_2, null);
            tutorialStep2View.setVisibility(View.GONE);
            tutorialStep2View.findViewById(R.id.buttonGotIt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tutorialStep2View != null) {
                        windowManager.removeView(tutorialStep2View);
                        tutorialStep2View = null;
                        tutorialStep3View.setVisibility(View.VISIBLE);
                        animateHole(tutorialStep3View, 0, DisplayUtils.dpToPx(getApplicationContext(), 64));
                    }
                }
            });

            windowManager.addView(tutorialStep2View, params);

            tutorialStep3View = layoutInflater.inflate(R.layout.overlay_showcase_3, null);
            tutorialStep3View.setVisibility(View.GONE);
            // Finishing the last step saves completion and starts the hide-then-capture sequence
            // through updateOverlayState.
            tutorialStep3View.findViewById(R.id.buttonGotIt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holeAnimation.cancel();
                    windowManager.removeView(tutorialStep3View);
                    tutorialStep3View = null;

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("completed_tutorial_capture", true);
                    edit.apply();

                    updateOverlayState();
                }
            });

            windowManager.addView(tutorialStep3View, params);
        }

        return showTutorialSteps;
    }

    /**
     * Inner so it can end this service's session when the done notification is dismissed.
     */
    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setCapturing(false);
        }
    }

    /**
     * Holds the app and arrays itself and unregisters on first delivery, so one tap opens the
     * result screen once.
     */
    private static class OpenReceiver extends BroadcastReceiver {

        private final App app;
        private final File[] files;
        private final int[] rotations;
        private final Rect[] rects;
        private final Rect[] previewRects;
        private final int orientation;

        OpenReceiver(App app, File[] files, int[] rotations, Rect[] rect, Rect[] previewRect, int orientation) {
            this.app = app;
            this.files = files;
            this.rotations = rotations;
            this.rects = rect;
            this.previewRects = previewRect;
            this.orientation = orientation;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            app.unregisterReceiver(this);
            startResultActivity(app, files, rotations, rects, previewRects, orientation);
        }
    }

    private class OrientationWatcher extends OrientationEventListener {
        OrientationWatcher(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            synchronized (this) {
                int newRotation = display.getRotation();
                if (newRotation != lastRotation) {
                    lastRotation = newRotation;
                    try {
                        // In the tutorial the buffers and overlays are rebuilt for the new size;
                        // during capture the session ends through autoFinish.
                        if (state == STATE_TUTORIAL) {
                            initBitmaps();
                            removeOverlays();
                            createOverlays();
                            showTutorial();
                        } else {
                            autoFinish();
                        }
                    } catch (Exception e) {
                        // A failure while rebuilding is logged instead of crashing the sensor
                        // callback.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shows the capture controls again once the scroll timer runs out, posting the work to the
     * given looper.
     */
    class ScrollTimeout extends ScrollTimer {
        Looper looper;

        ScrollTimeout(Looper looper) {
            super(400L);
            this.looper = looper;
        }

        @Override
        public void onTimerFinished() {

            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    Log.d("CS", "ScrollTimer finished    ");

                    // Skipped once the grabber is released, when the overlay views may already be
                    // gone.
                    if (screenshotGrabber != null) {
                        markerLeft.setVisibility(View.VISIBLE);
                        previewCard.setVisibility(View.VISIBLE);
                        controlView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onTimerTick(long millisUntilFinished) {

        }
    }
}
