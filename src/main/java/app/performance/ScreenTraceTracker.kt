/*
 * Starts a load-time trace for a screen and attaches a first-draw listener whose FirstDrawTrace
 * stops that trace. Both calls do nothing when collection is disabled. startLoadTrace must run
 * before the first draw finishes, or there is no trace to stop.
 */
package app.performance

import android.util.Log
import android.view.View
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

class ScreenTraceTracker(val screenName: Screen) {

    private val enabled = Firebase.performance.isPerformanceCollectionEnabled
    var trace: Trace? = null

    fun registerFirstDrawListener(mainView: View) {
        if (!enabled) {
            Log.d(
                "FirebasePerformance",
                "Performance monitoring not enabled. Ignoring registerFirstDrawListener call."
            )
            return
        }
        // The listener is not stored here; its registration on the view keeps it reachable.
        FirstDrawListener(mainView, FirstDrawTrace(this))
    }

    fun startLoadTrace() {
        if (!enabled) {
            Log.d(
                "FirebasePerformance",
                "Performance monitoring not enabled. Ignoring start trace call."
            )
            return
        }
        trace = FirebasePerformance.startTrace(screenName.slug + "-LoadTime")
    }
}
