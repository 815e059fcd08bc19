package app.video.recording

import android.graphics.Rect
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceHolder
import camera.CameraFacing
import recorder.RecorderCallback
import java.io.RandomAccessFile

/**
 * The recorder screen's camera: opens the camera of the chosen facing with its preview on the
 * preview view, records camera and microphone to an MP4 file with MediaRecorder, and reports to a
 * [RecorderCallback]. [handler] takes message 3 (focus at first/second, x/y), 4 (flash off before
 * a toggle) and 5 (flash as the screen's flashEnabled says).
 */
class CameraRecorder(
    private val callback: RecorderCallback,
    private val flashEnabled: () -> Boolean
) {
    var camera: Camera? = null
    private var mediaRecorder: MediaRecorder? = null
    private var outputFile: RandomAccessFile? = null

    /** The camera is open and previewing. */
    var isRunning = false

    var isRecording = false

    val handler: RecorderHandler? = RecorderHandler(this)

    fun open(facing: CameraFacing, holder: SurfaceHolder?) {
        val info = Camera.CameraInfo()
        var id = 0
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing.facing) {
                id = i
                break
            }
        }
        try {
            val opened = Camera.open(id)
            opened.setPreviewDisplay(holder)
            opened.startPreview()
            camera = opened
            isRunning = true
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    /** Starts recording into [path]; the file is created here and handed to MediaRecorder. */
    fun startRecording(path: String) {
        val cam = camera ?: return
        try {
            cam.unlock()
            val file = RandomAccessFile(path, "rw")
            outputFile = file
            mediaRecorder = MediaRecorder().apply {
                setCamera(cam)
                setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                setVideoSource(MediaRecorder.VideoSource.CAMERA)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.fd)
                prepare()
                start()
            }
            isRecording = true
            callback.onRecordingStatusChanged(true)
        } catch (e: Exception) {
            releaseRecorder()
            callback.onError(e)
        }
    }

    fun stopRecording() {
        if (!isRecording) return
        try {
            mediaRecorder?.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded; the file is still closed below
            callback.onError(e)
        }
        releaseRecorder()
        isRecording = false
        callback.onRecordingStatusChanged(false)
        callback.onRecordingStopped()
        callback.onRecordingFinished()
    }

    private fun releaseRecorder() {
        mediaRecorder?.release()
        mediaRecorder = null
        outputFile?.close()
        outputFile = null
        try {
            camera?.reconnect()
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    fun release() {
        stopRecording()
        camera?.stopPreview()
        camera?.release()
        camera = null
        isRunning = false
    }

    class RecorderHandler(private val recorder: CameraRecorder) : Handler(Looper.getMainLooper()) {
        var first = 0
        var second = 0
        var x = 0f
        var y = 0f

        override fun handleMessage(msg: Message) {
            val cam = recorder.camera ?: return
            try {
                when (msg.what) {
                    3 -> {
                        // The touch at x/y on the first x second preview, as a focus area in the
                        // camera's -1000..1000 field of view
                        val fx = (x / first * 2000 - 1000).toInt().coerceIn(-900, 900)
                        val fy = (y / second * 2000 - 1000).toInt().coerceIn(-900, 900)
                        cam.parameters = cam.parameters.apply {
                            if (maxNumFocusAreas > 0) focusAreas = listOf(Camera.Area(Rect(fx - 100, fy - 100, fx + 100, fy + 100), 1000))
                        }
                        cam.autoFocus(null)
                    }
                    4 -> cam.parameters = cam.parameters.apply { flashMode = Camera.Parameters.FLASH_MODE_OFF }
                    5 -> cam.parameters = cam.parameters.apply {
                        flashMode = if (recorder.flashEnabled()) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
                    }
                }
            } catch (e: RuntimeException) {
                recorder.callback.onError(e)
            }
        }
    }
}
