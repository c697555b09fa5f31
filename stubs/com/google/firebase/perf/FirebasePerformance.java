// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase Performance, not served by Maven):
// traces are timed in this process and their durations logged.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    public static Trace startTrace(String name) {
        Trace trace = new Trace(name);
        trace.start();
        return trace;
    }
}
