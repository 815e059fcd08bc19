/*
 * Holds the camera only between onResume and onPause. Each resume re-attaches the single preview
 * view made in onCreate and opens a CameraRecorder on it, and each pause releases the recorder and
 * clears it. Buttons call toggleRecording, switchCamera and toggleFlash. The recorder answers
 * through RecorderCallback, and every callback touches views only through runOnUiThread.
 */
package recorder

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.video.recording.CameraRecorder
import app.video.recording.view.RecorderPreviewView
import camera.CameraFacing
import com.elsator.android.R
import java.io.File

/**
 * A plain camera recording screen: the subclass sets its layout (with a camera_preview container
 * and the timer text) and the sizes; this class opens the camera on [previewView], records to a
 * file under the app's files, switches camera and flash, and shows the recorded seconds.
 */
open class CameraActivity : AppCompatActivity(), RecorderCallback {
    @JvmField protected var cameraFacing: CameraFacing = CameraFacing.BACK
    @JvmField protected var videoWidth = 720
    @JvmField protected var videoHeight = 1280
    /**
     * This is the layout size given to the preview view inside camera_preview.
     */
    @JvmField protected var previewWidth = 720
    @JvmField protected var previewHeight = 1280
    @JvmField protected var isLandscape = false
    @JvmField protected var timerText: TextView? = null

    lateinit var previewView: RecorderPreviewView
    var recorder: CameraRecorder? = null
    var flashEnabled = false
    var recordedFilePath: String? = null
    private var recordingStartedAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        previewView = RecorderPreviewView(this)
    }

    override fun onResume() {
        super.onResume()
        openCamera()
    }

    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    private fun openCamera() {
        // Without a camera_preview container the recorder stays null, so the recording and flash
        // controls return early.
        val container = findViewById<ViewGroup>(R.id.camera_preview) ?: return
        // previewView keeps its parent from the previous open, and adding a view that already has
        // a parent throws, so the container is emptied first.
        container.removeAllViews()
        container.addView(previewView, FrameLayout.LayoutParams(previewWidth, previewHeight))
        // The lambda reads flashEnabled each time it is invoked, so later toggles reach the
        // recorder without reopening it.
        recorder = CameraRecorder(this) { flashEnabled }.also { it.open(cameraFacing, previewView.holder) }
    }

    private fun releaseCamera() {
        recorder?.release()
        recorder = null
    }

    /** Starts a recording, or stops the one running. */
    fun toggleRecording() {
        val current = recorder ?: return
        if (current.isRecording) {
            current.stopRecording()
        } else {
            val dir = File(filesDir, "recordings").apply { mkdirs() }
            // A millisecond timestamp names each file, so a new recording gets a new file rather
            // than reusing the last name.
            recordedFilePath = File(dir, "CAM_${System.currentTimeMillis()}.mp4").absolutePath
            // onRecordingStopped reads this to work out the seconds it shows.
            recordingStartedAt = System.currentTimeMillis()
            current.startRecording(recordedFilePath!!)
        }
    }

    fun switchCamera() {
        releaseCamera()
        cameraFacing = if (cameraFacing == CameraFacing.BACK) CameraFacing.FRONT else CameraFacing.BACK
        openCamera()
    }

    fun toggleFlash() {
        val handler = recorder?.handler ?: return
        // The flag flips after message 4 is sent and before message 5, in that order.
        handler.sendMessage(handler.obtainMessage(4))
        flashEnabled = !flashEnabled
        handler.sendMessage(handler.obtainMessage(5))
    }

    override fun onError(exception: Exception) {
        runOnUiThread { Toast.makeText(this, exception.message ?: exception.toString(), Toast.LENGTH_SHORT).show() }
    }

    override fun onRecordingStatusChanged(started: Boolean) {
        runOnUiThread { timerText?.text = if (started) "00" else "" }
    }

    override fun onRecordingStopped() {
        // Seconds are whole and truncated: a stop 65,400 ms after the start shows 65.
        val seconds = (System.currentTimeMillis() - recordingStartedAt) / 1000
        runOnUiThread { timerText?.text = String.format("%02d", seconds) }
    }

    override fun onRecordingFinished() {
    }
}
