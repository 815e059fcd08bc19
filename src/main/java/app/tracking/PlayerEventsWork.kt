package app.tracking

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.elsator.android.ElsatorApplication
import com.elsator.android.manager.worker.PlayerEventDispatcherWorker

/**
 * Sends the player events kept on the device: one dispatch job at a time, started when the
 * player closes and when events are emitted.
 */
object AnalyticsTracker {
    private const val WORK_NAME = "player_events_dispatch"

    fun startWork() {
        val request = OneTimeWorkRequest.Builder(PlayerEventDispatcherWorker::class.java).build()
        WorkManager.getInstance(ElsatorApplication.getInstance())
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    fun trackPlayerClose() = startWork()
}
