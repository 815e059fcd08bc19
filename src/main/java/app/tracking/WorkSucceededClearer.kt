/*
 * Resets AnalyticsTracker.runningWork to null once the received WorkInfo is SUCCEEDED or FAILED;
 * input that is not a WorkInfo throws ClassCastException.
 */
package app.tracking

import androidx.work.WorkInfo

internal object WorkSucceededClearer : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as WorkInfo?)?.apply {
            val state = this.state
            if (state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED) {
                AnalyticsTracker.runningWork = null
            }
        }
    }
}
