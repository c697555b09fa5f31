/*
 * Shows the introduction layout, hands its get-started button a GetStartedClickListener holding
 * this activity, and reports an "Introduction" screen view to the app tracker.
 */
package com.seldazo.stitchandshare.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.seldazo.stitchandshare.App;
import com.seldazo.stitchandshare.R;
import com.seldazo.stitchandshare.TrackerIds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.buttonGetStarted).setOnClickListener(new GetStartedClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set screen name for analytics
        Tracker tracker = ((App) getApplication()).getTracker(TrackerIds.APP_TRACKER);
        // Reporting in onResume rather than onCreate records a view each time the screen returns
        // to the front, not just when it is first built.
        tracker.setScreenName("Introduction");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }
}
