/*
 * Starts video creation from the option the user picks, ignoring the item argument. Option 0 opens
 * a gallery chooser for mp4 files, and option 1 opens the in-app recorder; both log their own
 * analytics event first.
 */
package app.profile

import android.content.Intent
import app.tracking.AnalyticsLogger
import com.elsator.android.views.videoCreator.VideoRecorderActivity

internal class VideoCreateOptionAction(
  private val profileFragment: ProfileFragment,
) : (Any, Any) -> Unit {
  override fun invoke(item: Any, option: Any) {
    // The option is compared as a boxed value, so only the Int values 0 and 1 match, and any other
    // value does nothing.
    if (option == 0) {
      AnalyticsLogger.newEvent("profile_video_create_gallery_clicked").log()
      val intent = Intent()
      intent.type = "video/mp4"
      intent.action = "android.intent.action.GET_CONTENT"
      // The picked video comes back to the fragment's activity result with request code 125.
      profileFragment.startActivityForResult(
        Intent.createChooser(intent, "Select Video"),
        125
      )
    } else if (option == 1) {
      AnalyticsLogger.newEvent("profile_video_create_camera_clicked").log()
      profileFragment.startActivity(
        VideoRecorderActivity.Companion.createIntent(profileFragment.requireActivity())
      )
    }
  }
}
