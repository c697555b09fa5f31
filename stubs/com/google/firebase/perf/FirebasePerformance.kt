// Stand-in for firebase-perf: FirebasePerformance (getInstance, newTrace, startTrace). Stopped traces are summed
// per name in this process (traceTotals: name -> count, total nanoseconds), with nothing to send them to.
package com.google.firebase.perf

import com.google.firebase.StandInBackend
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {
    val traceTotals: MutableMap<String, LongArray> = HashMap()

    fun newTrace(traceName: String) = Trace(traceName, this)

    internal fun record(name: String, nanos: Long) = synchronized(traceTotals) {
        traceTotals.getOrPut(name) { LongArray(2) }.let { it[0]++; it[1] += nanos }
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebasePerformance = StandInBackend.single(FirebasePerformance::class.java) { FirebasePerformance() }

        @JvmStatic
        fun startTrace(traceName: String): Trace = getInstance().newTrace(traceName).also { it.start() }
    }
}
