package camera

import android.hardware.Camera

/** Which camera the recorder opens, with the platform's camera facing value. */
enum class CameraFacing(val facing: Int) {
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK),
    FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT)
}
