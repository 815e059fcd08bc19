package app.video.recording

import android.view.MotionEvent
import app.video.recording.view.RecorderPreviewView
import com.elsator.android.views.videoCreator.VideoRecorderActivity

/** Hands a touch on the recorder's preview on to the recorder's focus handler. */
class VideoRecorderTouchListener(
    private val activity: VideoRecorderActivity,
    private val mode: Int
) : RecorderPreviewView.TouchForwarder {
    override fun forwardTouch(value: MotionEvent, first: Int, second: Int) {
        ImageCropResultHandler(activity, mode).forwardTouch(value, first, second)
    }
}
