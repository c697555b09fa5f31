/*
 * Watches the media store for new images and picks out fresh screenshots that match the screen
 * size. Once two arrive close together, it sends them to BackgroundService for stitching and posts
 * a notification. A content observer calls queryRecentScreenshots on each media change, and each
 * match passes through processBatch, a state machine kept in observerState and lastEventTime that
 * decides whether to hold, queue or drop the path. The notification's open and delete actions
 * return as broadcasts that change that state. Removing the observer is delayed five seconds and
 * is called off if the service registers again, which a generation counter tracks.
 */
package com.seldazo.stitchandshare.util.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.seldazo.stitchandshare.App;
import com.seldazo.stitchandshare.R;
import com.seldazo.stitchandshare.ui.MainActivity;
import com.seldazo.stitchandshare.util.DisplayUtils;
import com.seldazo.stitchandshare.util.ErrorLog;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class ObserverService extends Service
{
    /**
     * States: 0 idle, 1 one screenshot held in pendingPath, 2 stitching with the notification
     * shown, 3 notification opened, 4 notification dismissed. processBatch drops any non-zero
     * state back to 0 once its time window since lastEventTime has passed.
     */
    private int observerState = 0;
    /**
     * Wall-clock milliseconds of the last path handled by processBatch. Every handled path
     * refreshes it, whatever the state.
     */
    private long lastEventTime = 0;
    private ObserverService.MediaStoreObserver mediaObserver = null;
    /**
     * Incremented by each registerObserver call. A delayed ClearScheduledTask unregisters only if
     * the value it captured still matches.
     */
    private int scheduleGeneration = 0;
    private ObserverService.ClearScheduledTask clearTask = null;
    private String pendingPath;
    // Path of the newest screenshot already handed to processBatch.
    private String lastMatchedPath;
    /**
     * Random per service instance and placed in both notification broadcasts, so the receivers
     * ignore broadcasts without it, including those from an earlier instance's notification.
     */
    private final String notificationToken = UUID.randomUUID().toString();

    //Stores projection for media store query
    private String[] projection = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.TITLE,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };

    private final BroadcastReceiver openReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isNotificationIntent(intent)) {
                return;
            }
            // In state 3, later screenshots are still queued but without re-posting the
            // notification, until 15 s pass after the last one.
            observerState = 3;
            //Launch main activity
            Intent intent2 = new Intent(context, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent2);
        }
    };

    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isNotificationIntent(intent)) {
                return;
            }
            //Update state and clear images
            requestClear();
            // State 4 makes processBatch drop screenshots until five minutes pass with none
            // arriving, because each dropped path still refreshes lastEventTime.
            observerState = 4;
        }
    };

    private boolean isNotificationIntent(Intent intent) {
        return intent != null && notificationToken.equals(intent.getStringExtra("notification_token"));
    }

    private void queueForStitching(String path){
        Uri uri = Uri.fromFile(new File(path));
        Intent inte = new Intent(this, BackgroundService.class);
        inte.setAction("com.seldazo.stitchandshare.add");
        inte.putExtra("uri", uri);
        startService(inte);
    }

    private void processBatch(ArrayList<String> matched) {
        if(matched == null || matched.isEmpty()) return;
        long timeDiff = System.currentTimeMillis() - lastEventTime;

        // Fall back to the idle state once the current state's time window has passed
        switch (observerState) {
            case 0:
                break;
            case 1:
                // Example: a first screenshot at t sets state 1. A second one at t+10 s finds
                // timeDiff 10000, stays in 1 and starts stitching, while one at t+25 s resets the
                // state to 0 and becomes the new pending path.
                if (timeDiff > 20000L) {
                    observerState = 0;
                }
                break;
            case 2:
                if (timeDiff > 60000L) {
                    observerState = 0;
                }
                break;
            case 3:
                if (timeDiff > 15000L) {
                    observerState = 0;
                }
                break;
            case 4:
                if (timeDiff > 300000L) {
                    observerState = 0;
                }
                break;
            default:
                break;
        }

        for (String path : matched) {
            switch (observerState) {
                case 0:
                    // The first screenshot is only held, and nothing is queued unless a second one
                    // follows.
                    pendingPath = path;
                    observerState = 1;
                    break;
                case 1:
                    observerState = 2;
                    showNotification();
                    // The clear request is started before both add requests, so the session is
                    // emptied and then receives the held screenshot followed by the new one.
                    requestClear();
                    queueForStitching(pendingPath);
                    queueForStitching(path);
                    break;
                case 2:
                    showNotification();
                    queueForStitching(path);
                    break;
                case 3:
                    queueForStitching(path);
                    break;
                // State 4 and unknown states drop the path, but lastEventTime below is still
                // refreshed.
                default:
                    break;
            }
            lastEventTime = System.currentTimeMillis();
        }
    }

    private void requestClear(){
        //Construct clear intent
        Intent inte = new Intent(this, BackgroundService.class);
        inte.setAction("com.seldazo.stitchandshare.clear");
        startService(inte);
    }

    private void showNotification() {

        // Get an instance of the Notification manager
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder mBuilder = new Notification.Builder(this);
        mBuilder.setSmallIcon(R.drawable.ic_notifiy);
        mBuilder.setContentTitle(getResources().getString(R.string.automatically_stitched_screenshots));
        mBuilder.setContentText(getResources().getString(R.string.tap_to_share));
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(Notification.PRIORITY_MAX);

        // Intent fired when notification is clicked
        Intent openIntent = new Intent("NOTIFICATION_OPENED");
        openIntent.setPackage(getPackageName());
        openIntent.putExtra("notification_token", notificationToken);
        // Both pending intents use request code 0 but carry different actions, so they stay
        // distinct, and FLAG_UPDATE_CURRENT refreshes their token extra.
        PendingIntent openPendingIntent = PendingIntent.getBroadcast(this, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        registerReceiver(openReceiver, new IntentFilter("NOTIFICATION_OPENED"));
        mBuilder.setContentIntent(openPendingIntent);

        // Intent fired when notification is deleted
        Intent deleteIntent = new Intent("NOTIFICATION_DELETED");
        deleteIntent.setPackage(getPackageName());
        deleteIntent.putExtra("notification_token", notificationToken);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast (this, 0, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        registerReceiver(deleteReceiver, new IntentFilter("NOTIFICATION_DELETED"));
        mBuilder.setDeleteIntent(deletePendingIntent);

        //Build and display notification
        Notification notification = mBuilder.build();
        mNotifyMgr.notify(10000, notification);

    }

    public void registerObserver() {
        // Removing the pending task and bumping the generation both stop an earlier
        // scheduleUnregister from removing the observer.
        App.handler.removeCallbacks(clearTask);
        scheduleGeneration += 1;
        try {
            // The observer is registered at most once, and repeated start commands reuse it.
            if (mediaObserver == null) {
                getApplicationContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver = new MediaStoreObserver());
            }
        } catch (Exception e) {
            ErrorLog.log("tmessages", e);
        }
    }

    // Collects recent images that look like screenshots and match the screen size
    public void queryRecentScreenshots(Uri uri){
        try {
            Point size = DisplayUtils.getScreenSize(getApplicationContext());
            // The sort clause appends LIMIT 1 so only the newest row is read. Columns are read by
            // position in projection order: 0 path, 1 display name, 2 bucket, 3 date added, 4
            // title, 5 width, 6 height.
            Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, "date_added DESC LIMIT 1");
            ArrayList<String> matched = new ArrayList<String>();

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long timeAdded = cursor.getLong(3);
                    // DATE_ADDED is in seconds, hence the factor of 1000. Rows older than 15 s are
                    // skipped.
                    long time = System.currentTimeMillis() - 1000 * timeAdded;
                    if (!(time > 15000L)) {
                        String path = cursor.getString(0);
                        String dn = cursor.getString(1);
                        String album = cursor.getString(2);
                        String title = cursor.getString(4);
                        int width = cursor.getInt(5);
                        int height = cursor.getInt(6);

                        // A row counts as a screenshot if its path, display name, album or title
                        // contains the word, ignoring case.
                        if (!((path != null && path.toLowerCase().contains("screenshot")) || (dn != null && dn.toLowerCase().contains("screenshot")) || ((album != null && album.toLowerCase().contains("screenshot"))) || (title != null && title.toLowerCase().contains("screenshot")))) {
                            continue;
                        }

                        try {
                            // Missing dimensions are read from the file header only, without
                            // decoding pixels.
                            if (width == 0 || height == 0) {
                                BitmapFactory.Options o = new BitmapFactory.Options();
                                o.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, o);
                                width = o.outWidth;
                                height = o.outHeight;
                            }

                            // A row is rejected only when both sizes are known and match the
                            // screen in neither orientation. On a 1080x2400 screen, both 1080x2400
                            // and 2400x1080 pass, and unknown sizes (0, or -1 after a failed
                            // bounds decode) pass too.
                            if (width > 0 && height > 0 && (width != size.x || height != size.y) && (height != size.x || width != size.y)) {
                                continue;
                            }
                        } catch (Exception e) {
                            // A failure during the size check keeps the path rather than dropping
                            // it.
                            matched.add(path);
                            continue;
                        }

                        matched.add(path);
                    }
                }
                cursor.close();
            }

            // One new image can fire several change callbacks, so comparing with lastMatchedPath
            // keeps the same newest path from being processed twice in a row.
            if (!matched.isEmpty() && !TextUtils.equals(matched.get(0), lastMatchedPath)) {
                lastMatchedPath = matched.get(0);
                processBatch(matched);
            }
        } catch (Exception e){
            ErrorLog.log("tmessages", e);
        }
    }

    public void scheduleUnregister() {
        if (clearTask == null) {
            clearTask = new ObserverService.ClearScheduledTask();
        }
        clearTask.generation = scheduleGeneration;
        App.handler.postDelayed(clearTask, 5000L);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        //Create notification manager and cancel screenshot notification
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //Cancel screenshot notification
        mNotifyMgr.cancel(10000);
        // The observer stays registered for five more seconds unless a new start registers it
        // again first.
        scheduleUnregister();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Get shared preferences and start service if stitching is enabled
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Running is allowed by the run-service preference or by an is_allowed extra. A null
        // intent, as after a sticky restart, depends on the preference alone.
        boolean enabled = prefs.getBoolean(getResources().getString(R.string.prefkey_run_service), false);
        //Check for shared preferences or if service was started from preferences
        boolean allowed = enabled || (intent != null && intent.getBooleanExtra("is_allowed",false));

        if (allowed){
            //Register screenshot observer
            registerObserver();
        } else {
            //Stop self
            stopSelf();
        }

        // Sticky only when allowed, so the system restarts an allowed observer service after
        // killing it.
        return allowed ? Service.START_STICKY : Service.START_NOT_STICKY;
    }

    private final class ClearScheduledTask implements Runnable {
        public int generation = 0;

        @Override
        public void run() {
            // A mismatch means registerObserver ran after this task was posted, so the observer is
            // kept.
            if (generation == scheduleGeneration) {
                try {
                    if (mediaObserver != null) {
                        getApplicationContext().getContentResolver().unregisterContentObserver(mediaObserver);
                        mediaObserver = null;
                    }
                } catch (Exception e) {
                    ErrorLog.log("tmessages", e);
                }
            }
        }
    }

    private class MediaStoreObserver extends ContentObserver {
        public MediaStoreObserver() {
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryRecentScreenshots(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
    }
}
