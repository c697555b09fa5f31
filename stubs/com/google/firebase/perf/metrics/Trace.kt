// Stand-in for firebase-perf's com.google.firebase.perf.metrics.Trace: start, stop (records the duration with
// FirebasePerformance) and counters.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.FirebasePerformance

class Trace internal constructor(val name: String, private val owner: FirebasePerformance) {
    private var started = -1L
    private val metrics = HashMap<String, Long>()

    fun start() {
        if (started < 0) started = System.nanoTime()
    }

    fun stop() {
        if (started >= 0) owner.record(name, System.nanoTime() - started)
        started = -1L
    }

    fun incrementMetric(metricName: String, incrementBy: Long) {
        metrics[metricName] = getLongMetric(metricName) + incrementBy
    }

    fun getLongMetric(metricName: String): Long = metrics[metricName] ?: 0L
}
