/*
 * Handles the chosen way to create a video. Option 0 opens a system chooser to pick an mp4 file,
 * and option 1 starts the in-app recorder for the current series.
 */
package app.series.actions

import android.content.Intent
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.views.videoCreator.VideoRecorderActivity

class CreateVideoOptionHandler(
    private val fragment: SeriesDetailFragment
) : (Any, Any) -> Unit {

    override fun invoke(item: Any, action: Any) {
        // Only the action argument picks the branch. Any value other than 0 or 1 does nothing.
        when (action) {
            0 -> {
                // Stores the series owner's id in the shared AppUtils field before leaving the
                // screen. It is null when the series or its user is missing.
                AppUtils.selectedPosition = fragment.series?.user?.id

                AnalyticsLogger.newEvent("profile_video_create_gallery_clicked").send()
                val intent = Intent()
                intent.type = "video/mp4"
                intent.action = Intent.ACTION_GET_CONTENT
                // The picked video comes back to the fragment's activity-result handling under
                // request code 125.
                fragment.startActivityForResult(
                    Intent.createChooser(intent, "Select Video"),
                    125
                )
            }
            1 -> {
                AppUtils.selectedPosition = fragment.series?.user?.id

                AnalyticsLogger.newEvent("profile_video_create_camera_clicked").send()
                fragment.startActivity(VideoRecorderActivity.newIntent(fragment.requireActivity(), null, null, fragment.series))
            }
        }
    }

}
