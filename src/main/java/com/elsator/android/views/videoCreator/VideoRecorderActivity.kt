package com.elsator.android.views.videoCreator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.billing.PaymentBaseActivity
import app.databinding.ActivityVideoRecorderBinding
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.video.recording.CameraRecorder
import app.video.recording.RecorderClickListener
import app.video.recording.RecorderIntroStep
import app.video.recording.RecordingProgressTimer
import app.video.recording.VideoRecorderRunnable
import app.video.recording.view.RecorderPreviewView
import camera.CameraFacing
import com.elsator.android.R
import com.elsator.android.data.model.Series
import java.io.File

/**
 * Records a video with the camera (at most 600 s, at least 10 s), with an optional 3 or 5 second
 * countdown, and hands the file to the cover editor when done is tapped.
 */
class VideoRecorderActivity : PaymentBaseActivity() {

    lateinit var binding: ActivityVideoRecorderBinding

    var recorderController: CameraRecorder? = null
    /** The touch-to-focus handler lives on the recorder. */
    val focusHandler: CameraRecorder? get() = recorderController
    var previewView: RecorderPreviewView? = null

    var cameraFacing = CameraFacing.BACK
    var cameraSwitchPending = false
    var flashEnabled = false

    /** Countdown length chosen in the timer panel; the countdown counts it down. */
    var timerSeconds = 0
    var countdownSeconds: Int
        get() = timerSeconds
        set(value) {
            timerSeconds = value
        }
    var countdownTimer: CountDownTimer? = null
    var startCountdown: CountDownTimer?
        get() = countdownTimer
        set(value) {
            countdownTimer = value
        }

    var recordingTimer: CountDownTimer? = null
    var elapsedSeconds = 0
    val recordingDuration: Int get() = elapsedSeconds
    var isStopPending = false

    var recordedFilePath: String = ""
    val videoPath: String? get() = recordedFilePath

    var seriesId: String? = null
    var source: String? = null
    val sourceScreen: String? get() = source
    var series: Series? = null
    val extraData: Series? get() = series

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoRecorderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        seriesId = intent.getStringExtra("series_id")
        source = intent.getStringExtra("source")
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }

        binding.timerFive.setOnClickListener(RecorderClickListener(this, 0))
        binding.timerThree.setOnClickListener(RecorderClickListener(this, 1))
        binding.timerOff.setOnClickListener(RecorderClickListener(this, 2))
        binding.recordButton.setOnClickListener(RecorderClickListener(this, 3))
        binding.timerButton.setOnClickListener(RecorderClickListener(this, 4))
        binding.flashButton.setOnClickListener(RecorderClickListener(this, 5))
        binding.switchCameraButton.setOnClickListener(RecorderClickListener(this, 6))
        binding.helpButton.setOnClickListener(RecorderClickListener(this, 7))
        binding.closeButton.setOnClickListener(RecorderClickListener(this, 8))
        binding.doneButton.setOnClickListener(RecorderClickListener(this, 9))
        binding.controlButton.setOnClickListener { stopRecording() }
        binding.recordingProgress.max = MAX_SECONDS

        trackEvent("vi_record_screen_viewed")
        if (!SharedPrefsHelper.getBoolean("video_recorder_help_shown", false)) {
            binding.root.post { openHelpScreen() }
        }
    }

    override fun onResume() {
        super.onResume()
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    /** Rebuilds the preview and opens the camera of [cameraFacing] on it. */
    private fun openCamera() {
        if (recorderController?.isRunning == true && !cameraSwitchPending) return
        VideoRecorderRunnable(this, 0).run()
        recorderController = CameraRecorder(VideoRecorderCallback(this)) { flashEnabled }
        recorderController?.open(cameraFacing, previewView?.holder)
        cameraSwitchPending = false
    }

    /** Stops any recording and lets go of the camera; a switch of facing reopens it at once. */
    fun pause() {
        countdownTimer?.cancel()
        countdownTimer = null
        recordingTimer?.cancel()
        recordingTimer = null
        recorderController?.release()
        recorderController = null
        if (cameraSwitchPending) {
            Handler().post { openCamera() }
        }
    }

    fun startRecording() {
        val controller = recorderController ?: return
        if (controller.isRecording) return
        val dir = File(filesDir, "recordings").apply { mkdirs() }
        recordedFilePath = File(dir, "VID_${System.currentTimeMillis()}.mp4").absolutePath
        elapsedSeconds = 0
        binding.recordingProgress.progress = 0
        controller.startRecording(recordedFilePath)
        if (controller.isRecording) {
            trackEvent("vi_record_screen_recording_started")
            recordingTimer = RecordingProgressTimer(this, MAX_SECONDS * 1000L).start()
        }
    }

    fun stopRecording() {
        recordingTimer?.cancel()
        recordingTimer = null
        recorderController?.stopRecording()
    }

    /** While recording only the stop control shows; after it, record again or done. */
    fun setControlsVisibility(started: Boolean) {
        binding.recordingIndicator.visibility = if (started) View.VISIBLE else View.GONE
        binding.controlButton.visibility = if (started) View.VISIBLE else View.GONE
        binding.recordButton.visibility = if (started) View.GONE else View.VISIBLE
        binding.topPanel.visibility = if (started) View.GONE else View.VISIBLE
        if (!started) showRecordingControls()
    }

    /** The done button shows once a recording of the minimum length exists. */
    fun showRecordingControls() {
        val recorded = File(recordedFilePath).exists() && recordingDuration >= MIN_SECONDS
        binding.doneButton.visibility = if (recorded) View.VISIBLE else View.GONE
        binding.bottomPanel.visibility = View.VISIBLE
    }

    fun updateRemainingTime(seconds: Long) {
        binding.remainingTime.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun slideUpDown(view: View?) {
        view ?: return
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** The help tour: the timer first, then (RecorderIntroStep) the record button and help. */
    fun openHelpScreen() {
        J0.h.g(this, J0.d.b(binding.timerButton, getString(R.string.recorder_timer_tooltip)), RecorderIntroStep(this))
    }

    /** After a recording is processed, its panel in [containerId] offers done. */
    fun addFragment(containerId: Int, supportFragmentManager: FragmentManager) {
        binding.processingOverlay.visibility = View.GONE
        binding.processingProgress.visibility = View.GONE
        findViewById<View>(containerId).visibility = View.VISIBLE
        showRecordingControls()
    }

    fun waitFor(millis: Long) {
        SystemClock.sleep(millis)
    }

    /** Kind 0 is a short toast, any other kind a long one. */
    fun showMessage(kind: Int, message: String) {
        showToast(if (kind == 0) Toast.LENGTH_SHORT else Toast.LENGTH_LONG, message)
    }

    fun trackEvent(name: String) {
        AnalyticsLogger.newEvent(name)
            .putParam("source", source)
            .putParam("timer_seconds", timerSeconds)
            .putParam("recording_seconds", elapsedSeconds)
            .log()
    }

    fun sendEvent(name: String) = trackEvent(name)

    fun logEvent(name: String) = trackEvent(name)

    companion object {
        const val MAX_SECONDS = 600
        const val MIN_SECONDS = 10

        fun newIntent(context: Context, seriesId: String?, source: String?, series: Series? = null): Intent {
            val intent = Intent(context, VideoRecorderActivity::class.java)
            if (seriesId != null) intent.putExtra("series_id", seriesId)
            if (source != null) intent.putExtra("source", source)
            if (series != null) intent.putExtra("series", series)
            return intent
        }

        fun createIntent(context: Context): Intent = newIntent(context, null, null)
    }
}
