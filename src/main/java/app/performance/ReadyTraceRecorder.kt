/*
 * Times how long a screen takes to become ready, using a Firebase Performance trace named after
 * the screen slug plus "-ready". The start, attribute and stop calls share one trace field. A
 * start call is ignored while a trace is running, and a stop call clears the field so the next
 * start can begin a new trace.
 */
package app.performance

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

class ReadyTraceRecorder(private val screenName: Screen) {

    /**
     * Read once at construction, so later changes to collection do not affect this instance.
     */
    private val enabled = Firebase.performance.isPerformanceCollectionEnabled
    var trace: Trace? = null

    fun startReadyTrace(isPremium: Boolean) {
        if (!enabled || this.trace != null) {
            Log.d("FirebasePerformance", "Ignoring start trace call. enabled=$enabled")
            return
        }
        Log.d("FirebasePerformance", "start-trace " + this.screenName.slug + "-ready")
        this.trace = FirebasePerformance.startTrace(this.screenName.slug.toString() + "-ready").also {
            it.putAttribute("is_premium", isPremium.toString())
        }
    }

    /**
     * Does nothing when no trace is running.
     */
    fun putTraceAttribute(attribute: String, value: String) {
        this.trace?.putAttribute(attribute, value)
    }

    fun stopReadyTrace(apiStatus: String) {
        if (!enabled || this.trace == null) {
            Log.d("FirebasePerformance", "Ignoring stopTrace call. enabled=$enabled")
            return
        }
        Log.d("FirebasePerformance", "stop-trace " + this.screenName.slug + "-ready")
        putTraceAttribute("api_status", apiStatus)
        this.trace?.stop()
        this.trace = null
    }
}
