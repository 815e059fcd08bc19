/*
 * Reads three stored preference values and stops if the stored count is zero, the coach-mark flag
 * is true or the quality flag is true. Otherwise it increments a stored viewed-seconds total and
 * compares it with a remotely configured threshold. When the total reaches the threshold, it calls
 * markCoachShown and reports one event, with the series id and total, to analytics and then to
 * appsFlyerTracker.
 */
package app.player

import android.util.Log
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.flow.first

class PlayTimeTracker(private val player: VideoPlayerFragment) {

    suspend fun run() {
        val elapsedSeconds =
            preferences().longPrefFlow.first()
        val isMonetizationEnabled =
            preferences().videoQualityFlow.first()
        val hasMonetizationCompleted =
            preferences().coachMarkFlow.first()

        // The Long is truncated first, so a stored value of 4294967296 also counts as zero here.
        if (elapsedSeconds.toInt() == 0) {
            return
        }

        if (hasMonetizationCompleted) {
            return
        }

        if (isMonetizationEnabled) {
            return
        }

        Log.d(
            "onFiveSecondsPlayed",
            "time spent event : $hasMonetizationCompleted $elapsedSeconds"
        )

        val thresholdSeconds =
            RemoteConfigManager.getLong(
                "p0_time_spent_limit"
            )

        val sharedPrefs =
            preferences()

        val totalViewedSeconds =
            sharedPrefs.incrementViewedSeconds()

        Log.d(
            "onFiveSecondsPlayed",
            "sum value $totalViewedSeconds"
        )

        // The threshold is compared as an Int
        val shouldTriggerEvent =
            totalViewedSeconds >= thresholdSeconds.toInt()

        // With a threshold of 60, a total of 59 returns here and 60 goes on.
        if (!shouldTriggerEvent) {
            return
        }

        Log.d(
            "onFiveSecondsPlayed",
            "send and set time spent event $totalViewedSeconds"
        )

        // This runs before either event is sent.
        sharedPrefs.markCoachShown()

        AnalyticsLogger.newEvent("p0_time_limit_crossed")
            .putParam(
                "series_id",
                player.series?.id
            )
            .putParam(
                "total_duration",
                totalViewedSeconds
            )
            .log()

        // The series id is null when the player has no series.
        player.appsFlyerTracker().trackEvent(
            "p0_time_limit_crossed",
            mapOf(
                "series_id" to player.series?.id,
                "total_duration" to totalViewedSeconds
            )
        )
    }

    /**
     * The store is fetched again on each call, so every read above does its own lookup.
     */
    private fun preferences() =
        ElsatorApplication.holder
            .get()
            .preferencesDataStore
}
