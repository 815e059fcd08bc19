/*
 * Counts down once a second before recording, showing the seconds left on the activity's label; on
 * finish it clears the timer, hides the label, zeroes the counter and starts recording.
 */
package app.video.recording

import android.os.CountDownTimer
import android.view.View
import com.elsator.android.views.videoCreator.VideoRecorderActivity

internal class RecordingCountdownTimer(
    private val activity: VideoRecorderActivity,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        activity.countdownSeconds = activity.countdownSeconds.minus(1)
        // Shows the value before the decrement, so with countdownSeconds at 3 the label reads 3
        // and the counter becomes 2.
        activity.binding.tvCountdown?.text = (activity.countdownSeconds.plus(1)).toString()
    }

    override fun onFinish() {
        activity.sendEvent("vi_record_screen_timer_finished")
        activity.countdownTimer?.cancel()
        activity.countdownTimer = null
        activity.binding.tvCountdown?.visibility = View.GONE
        activity.countdownSeconds = 0
        activity.startRecording()
    }
}
