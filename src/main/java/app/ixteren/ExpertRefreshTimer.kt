/*
 * Counts down once per second until a given moment. When it ends, it cancels the view model's
 * timer job, logs a live_chat analytics event, and asks the view model to reload its expert list.
 */
package app.ixteren

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.showdetail.CoroutineDispatchers
import app.tracking.AnalyticsLogger
import kotlinx.coroutines.launch

class ExpertRefreshTimer(
    millisInFuture: Long,
    private val viewModel: ExpertChatViewModel
) : CountDownTimer(millisInFuture, TAG_INTERVAL) {
    companion object {
        private const val TAG_INTERVAL = 1000L
    }

    override fun onTick(millisUntilFinished: Long) {
        // With 3,725,000 ms left this gives 1 hour, 2 minutes and 5 seconds, formatted as
        // 01:02:05; hours are not wrapped at 24.
        val seconds = (millisUntilFinished / 1000) % 60
        val minutes = (millisUntilFinished / (1000 * 60)) % 60
        val hours = millisUntilFinished / (1000 * 60 * 60)
        val formattedTime =
            "${if (hours > 9) hours else "0$hours"}:${if (minutes > 9) minutes else "0$minutes"}:${if (seconds > 9) seconds else "0$seconds"}"
        val days = millisUntilFinished / (1000 * 60 * 60 * 24)
    }

    override fun onFinish() {
        // The cancel job runs in a coroutine on the main dispatcher, while the event and the
        // reload are issued directly from this callback.
        viewModel.viewModelScope.launch(CoroutineDispatchers.main) {
            viewModel.timerCancelJob()
        }
        val event = AnalyticsLogger.event("live_chat")
        event.addProperty("status", "expert_list_screen_refreshed")
        event.send()
        viewModel.reloadExperts()
    }
}
