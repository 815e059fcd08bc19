/*
 * A grant submits the cover just as CoverClickListener does directly on API 30 and above; a denial
 * only writes a debug log and submits nothing.
 */
package app.video.recording

import android.util.Log
import app.util.PermissionRequester
import com.elsator.android.views.videoCreator.VideoEditCoverActivity

/** Submits the cover once storage permission is granted. */
class StoragePermissionListener(val activity: VideoEditCoverActivity) :
    PermissionRequester.PermissionCallback {
    override fun onGranted() {
        activity.submitCover()
    }

    override fun onDenied() {
        Log.d("permissionDenied", "null")
    }
}
