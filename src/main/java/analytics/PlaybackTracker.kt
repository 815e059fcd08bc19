package analytics

import app.tracking.AnalyticsLogger

/** Counts the videos played to their end in this run of the app, and logs each completion. */
object PlaybackTracker {
    var completedCount = 0
        private set

    fun onPlaybackCompleted() {
        completedCount++
        AnalyticsLogger.newEvent("video_session").putParam("status", "completed")
            .putParam("completed_count", completedCount).log()
    }
}
