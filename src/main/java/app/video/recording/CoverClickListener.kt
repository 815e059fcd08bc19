/*
 * A single click listener whose constructor mode picks the action, with every action running
 * through the passed VideoEditCoverActivity for analytics, dialogs and the preview binding. The
 * next action either submits the cover at once or first asks for storage permissions, handing a
 * grant to StoragePermissionListener, which submits the same way. Play/pause changes both the
 * video state and the button icon, so the two stay paired.
 */
package app.video.recording

import android.os.Build
import android.view.View
import app.ui.FloatingBottomDialogItem
import app.util.PermissionRequester
import com.elsator.android.R
import com.elsator.android.views.videoCreator.VideoEditCoverActivity

/**
 * Click handler of the cover editor: add cover (mode 0), next (mode 1),
 * play/pause (mode 2) and close (any other mode).
 */
class CoverClickListener(val activity: VideoEditCoverActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.trackEvent("vi_edit_cover_screen_add_cover_clicked")
                // The chosen item is matched by its label against the localized gallery and camera
                // strings, so an item with any other text logs nothing.
                activity.showOptionsDialog { _: Int, item: FloatingBottomDialogItem ->
                    val option = item.text
                    if (option == activity.getString(R.string.gallery)) {
                        activity.trackEvent("vi_edit_cover_screen_gallery_clicked")
                    } else if (option == activity.getString(R.string.camera)) {
                        activity.trackEvent("vi_edit_cover_screen_camera_clicked")
                    }
                }

                return
            }
            1 -> {
                // On API 30 and above the cover is submitted with no runtime storage request.
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.submitCover()
                } else {
                    val permissionRequest =
                        PermissionRequester.createRequest(
                            activity,
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    permissionRequest.callback = StoragePermissionListener(activity)
                    permissionRequest.check()
                }
                return
            }
            2 -> {
                // Without a video URI the button does nothing; a null videoView counts as not
                // playing.
                if (activity.videoUri != null) {
                    if (activity.binding.videoView?.isPlaying == true) {
                        activity.trackEvent("vi_edit_cover_screen_pause_clicked")
                        activity.binding.videoView?.pause()
                        activity.binding.imageThree?.setImageResource(R.drawable.ic_play_icon)
                    } else {
                        activity.trackEvent("vi_edit_cover_screen_play_clicked")
                        activity.binding.videoView?.start()
                        activity.binding.imageThree?.setImageResource(R.drawable.ic_pause_icon)
                    }
                }
                return
            }
            else -> {
                // Any mode outside 0 to 2, such as 3 or -1, closes the editor.
                activity.trackEvent("vi_edit_cover_screen_close_clicked")
                activity.finish()
                return
            }
        }
    }
}
