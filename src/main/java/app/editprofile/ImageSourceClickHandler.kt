/*
 * Reacts to a choice in the image-source dialog by comparing the item's text with the localized
 * gallery and camera strings and logging the matching analytics event. Position is unused, and
 * other items do nothing.
 */
package app.editprofile

import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.views.editProfile.EditProfileActivity

class ImageSourceClickHandler(val activity: EditProfileActivity) : (String, Int) -> Unit {
    override fun invoke(item: String, position: Int) {
        if (item == activity.getString(R.string.gallery)) {
            AnalyticsLogger.newEvent("edit_profile_gallery_clicked").send()
        } else if (item == activity.getString(R.string.camera)) {
            AnalyticsLogger.newEvent("edit_profile_camera_clicked").send()
        }
    }
}
