/*
 * Watches the screenshot directory for files closed after writing, using a ScreenshotFileObserver,
 * but only while the run-service preference (default true) is on. The observer and both
 * notification receivers are built with a reference to this service. Its helpers forward work to
 * BackgroundService through intents (addScreenshot, clearStitches), post the stitch-ready
 * notification with click, delete and settings actions, and report the foreground process and
 * whether its name is listed as trusted. The remaining fields hold counters, pending names and
 * last-event values kept per service instance.
 */
package com.seldazo.stitchandshare.util.stitcher;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.FileObserver;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.seldazo.stitchandshare.R;
import com.seldazo.stitchandshare.ui.SettingsActivity;
import com.seldazo.stitchandshare.util.ScreenUtils;

import java.io.File;

public class ObserverService extends Service {

    /**
     * Matched by exact string equality in isTrustedPackage against a process name.
     */
    private final static String[] trustedPackages = new String[]{"com.android.vending",
            "com.seldazo.stitchandshare"};
    /**
     * Static, so the reference outlives a single service instance; it is assigned only in onCreate
     * and only when the preference is on.
     */
    private static FileObserver screenshotObserver;

    int stitchCount = 0;

    String pendingName;

    String pendingPath;

    long lastEventTime = 0;

    String lastFileName = null;

    int lastImportance = -1;

    /**
     * Receives the click broadcast of the stitch ready notification
     */
    private final BroadcastReceiver notificationOpenedReceiver = new NotificationOpenedReceiver(this);

    /**
     * Listens for when the stitch ready notification is dismissed
     */
    private final BroadcastReceiver notificationDeletedReceiver = new NotificationDeletedReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }// ObserverService.onBind

    @Override
    public void onCreate() {
        // Check if service is enabled
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is read only here for the observer, so switching it on later takes effect
        // when the service is next created.
        if (sp.getBoolean(getResources().getString(R.string.prefkey_run_service), true)) {
            screenshotObserver = new ScreenshotFileObserver(this,
                    ScreenUtils.getScreenshotDirectory(getApplicationContext()),
                    FileObserver.CLOSE_WRITE);
            screenshotObserver.startWatching();
        }
    }// ObserverService.onCreate

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // START_STICKY asks the system to recreate the service after it is killed, so watching
        // resumes by itself; when disabled, START_NOT_STICKY lets it stay down.
        if (!sp.getBoolean(getResources().getString(R.string.prefkey_run_service), true)) {
            return android.app.Service.START_NOT_STICKY;
        } else {
            return android.app.Service.START_STICKY;
        }
    }// ObserverService.onStartCommand

    @Override
    public void onDestroy() {
        // Remove any lingering notification
        final NotificationManager managerNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 10000 is the id used in showStitchNotification; the two must stay equal for this call to
        // remove that notification.
        managerNM.cancel(10000);

        // Remove file observer
        if (screenshotObserver != null) {
            screenshotObserver.stopWatching();
        }
    }// ObserverService.onDestroy

    /**
     * Ask the background service to clear the current stitch
     */
    final void clearStitches() {
        // BackgroundService receives this in onStartCommand and matches the action string there,
        // so both must stay identical.
        final Intent intent = new Intent(this, BackgroundService.class);
        intent.setAction("com.seldazo.stitchandshare.clear");
        startService(intent);
    }// ObserverService.clearStitches

    /**
     * Send a newly taken screenshot to the background service for stitching.
     *
     * @param screenshot Name of the new screenshot.
     */
    final void addScreenshot(String screenshot) {
        // The argument must be a bare name relative to the screenshot directory, e.g. "shot.png"
        // becomes a file Uri for that name inside it.
        Uri screenshotUri = Uri.fromFile(new File(ScreenUtils.getScreenshotDirectory(getApplicationContext()), screenshot));
        final Intent intent = new Intent(this, BackgroundService.class);
        intent.setAction("com.seldazo.stitchandshare.add");
        // BackgroundService reads this back under the same "uri" key and hands it to its
        // stitcher's addScreenshot.
        intent.putExtra("uri", screenshotUri);
        startService(intent);
    }// ObserverService.addScreenshot

    /**
     * Show the stitch ready notification with its click, delete and settings actions.
     */
    final void showStitchNotification() {
        final NotificationManager managerNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        final Notification.Builder builderNotify = new Notification.Builder(this);
        builderNotify.setSmallIcon(R.drawable.ic_notification);
        builderNotify.setContentTitle(getResources().getString(R.string.automatically_stitched_screenshots));
        builderNotify.setContentText(getResources().getString(R.string.tap_to_edit));
        // Auto-cancel removes the notification when the user taps it.
        builderNotify.setAutoCancel(true);
        builderNotify.setPriority(Notification.PRIORITY_MAX);

        // Set click intent
        final PendingIntent intentShare = PendingIntent.getBroadcast(this,
                0, new Intent("NOTIFICATION_OPENED"), 0);
        registerReceiver(notificationOpenedReceiver, new IntentFilter("NOTIFICATION_OPENED"));
        builderNotify.setContentIntent(intentShare);

        // Set delete intent
        final PendingIntent intentDelete = PendingIntent.getBroadcast(this,
                0, new Intent("NOTIFICATION_DELETED"), 0);
        registerReceiver(notificationDeletedReceiver, new IntentFilter("NOTIFICATION_DELETED"));
        builderNotify.setDeleteIntent(intentDelete);

        // Add settings action
        final PendingIntent pendingSettingsIntent = PendingIntent.getActivity(this,
                0, new Intent(this, SettingsActivity.class), 0);
        builderNotify.addAction(R.drawable.ic_action_settings,
                getResources().getString(R.string.change_settings), pendingSettingsIntent);

        final Notification notification = builderNotify.build();

        // Reusing id 10000 replaces any stitch notification already showing instead of adding a
        // second one.
        managerNM.notify(10000, notification);
    }// ObserverService.showStitchNotification

    /**
     * Gets the process name of the current and foreground running app.
     * Returns null if none is found.
     */
    final String getForegroundProcessName() {
        final ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the first listed process at foreground importance; if several qualify, the order
        // of the system's list decides.
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return processInfo.processName;
            }
        }
        return null;
    }// ObserverService.getForegroundProcessName

    /**
     * True only for an exact match with one of the two trustedPackages names; a null name matches
     * neither and gives false.
     */
    final boolean isTrustedPackage(String processName) {
        boolean trusted = false;
        for (String pkg : trustedPackages) {
            if (pkg.equals(processName)) {
                trusted = true;
                break;
            }
        }
        return trusted;
    }// ObserverService.isTrustedPackage

}// ObserverService
