/*
 * Shows the tutorial as swipeable pages from a TutorialPagerAdapter, with a CirclePageIndicator
 * bound to the same ViewPager to mark the current page. A TutorialPageChangeListener built with
 * the app tracker is passed to pager.a, each resume reports a "Tutorial" screen view, and Back
 * steps back one page until the first.
 */
package com.seldazo.stitchandshare.ui.tutorial;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.seldazo.stitchandshare.App;
import com.seldazo.stitchandshare.R;
import com.seldazo.stitchandshare.TrackerIds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends AppCompatActivity {
    /**
     * Kept as a field because onBackPressed reads and moves its current page.
     */
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        pager = (ViewPager) findViewById(R.id.pager);

        // Initialise pager
        pager.setAdapter(new TutorialPagerAdapter(this, getSupportFragmentManager()));
        Tracker tracker = ((App) getApplication()).getTracker(TrackerIds.APP_TRACKER);
        pager.a(new TutorialPageChangeListener(this, tracker));

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set screen name for analytics
        Tracker tracker = ((App) getApplication()).getTracker(TrackerIds.APP_TRACKER);
        tracker.setScreenName("Tutorial");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onBackPressed() {
        // Only on page 0 does the default Back run and close the activity; from page 2, Back goes
        // to page 1.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
