package recorder

import android.view.View

/** Clicks of the camera screen: 0 and 1 record or stop, 2 switches camera, 3 goes back, 4 flash. */
class CameraClickListener(val activity: CameraActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0, 1 -> activity.toggleRecording()
            2 -> activity.switchCamera()
            3 -> activity.finish()
            4 -> activity.toggleFlash()
        }
    }
}
