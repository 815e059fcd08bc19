/*
 * Logs both draw phases, and when the first draw finishes it stops the tracker's current trace; a
 * null trace is skipped.
 */
package app.performance

import android.util.Log

class FirstDrawTrace(private val tracker: ScreenTraceTracker) : FirstDrawListener.FirstDrawCallback {

    override fun onDrawingStart() {
        Log.d("FirebasePerformance", "onDrawingStart")
    }

    override fun onDrawingFinish() {
        Log.d("FirebasePerformance", "onDrawingFinish")
        this.tracker.trace?.stop()
    }

}
