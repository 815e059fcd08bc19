/*
 * Clears AnalyticsTracker.runningWork when an observed WorkInfo is SUCCEEDED or FAILED; null input
 * and other states, including CANCELLED, change nothing.
 */
package app.tracking

import androidx.work.WorkInfo

internal object WorkFailedClearer : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as WorkInfo?)?.apply {
            val state = this.state
            if (state == WorkInfo.State.SUCCEEDED || state== WorkInfo.State.FAILED) {
                AnalyticsTracker.runningWork = null
            }
        }
    }

}
