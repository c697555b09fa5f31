/*
 * Applies add and clear requests, sent as started-service intents with custom actions, to the
 * Stitcher that the App object supplies. onCreate clears that stitcher, so leftover state is
 * dropped whenever the service is created anew.
 */
package com.seldazo.stitchandshare.util.stitcher;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.seldazo.stitchandshare.App;

public class BackgroundService extends Service {
    Stitcher stitcher;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        stitcher = ((App) getApplication()).getStitcher();
        stitcher.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Actions other than the two cases below fall through and change nothing.
        switch (intent.getAction()) {
            case "com.seldazo.stitchandshare.add":
                // A finished stitch is cleared first, so the next screenshot starts a new stitch
                // instead of extending the previous one.
                if (stitcher.getState().isFinished())
                    stitcher.clear();

                Uri screenshot = intent.getExtras().getParcelable("uri");
                stitcher.addScreenshot(screenshot);
                break;
            case "com.seldazo.stitchandshare.clear":
                stitcher.clear();
                break;
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
    }// BackgroundService.onDestroy
}
