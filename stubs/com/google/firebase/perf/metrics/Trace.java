// Stand-in for com.google.firebase.perf.metrics.Trace: measures the time between start and stop.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {
    private final String name;
    private long startNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos < 0) return;
        Log.d("FirebasePerformance", name + " took " + (System.nanoTime() - startNanos) / 1000 + " us");
        startNanos = -1;
    }
}
