/*
 * Runs as a started, unbound service that applies add and clear requests to the stitch session
 * held by the application object. The session is cleared whenever the service is created, and an
 * intent with any other action does nothing.
 */
package com.seldazo.stitchandshare.util.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.seldazo.stitchandshare.App;
import com.seldazo.stitchandshare.util.stitching.StitchSession;

public class BackgroundService extends Service{

    StitchSession stitchManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        //Get stitch manager from application instance
        stitchManager = ((App) this.getApplication()).getStitchSession();
        stitchManager.clear();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null){
            switch (intent.getAction()) {
                case "com.seldazo.stitchandshare.add":
                    //Extract image uri from extras
                    Uri uri  = intent.getExtras().getParcelable("uri");
                    stitchManager.setMode(0);
                    stitchManager.addImage(uri,true);
                    break;
                case "com.seldazo.stitchandshare.clear":
                    stitchManager.clear();
                    break;
            }
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // start requests are still pending.
        return Service.START_NOT_STICKY;
    }
}
