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

    /** The dispatch job last started; cleared once it has succeeded or failed. */
    var runningWork: OneTimeWorkRequest? = null

    fun startWork() {
        val request = OneTimeWorkRequest.Builder(PlayerEventDispatcherWorker::class.java).build()
        runningWork = request
        WorkManager.getInstance(ElsatorApplication.getInstance())
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    fun trackPlayerClose() = startWork()
}
