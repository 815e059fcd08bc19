/*
 * Handles the result of a permission request made from the profile screen. Both outcomes log a
 * profile_action analytics event with is_self, a status string and the profile id, which is the
 * loaded user's id or falls back to fragment.userId. Only a grant goes further: it shows a
 * BankSelectionDialog with upload-video and create-post options, and VideoCreateOptionAction
 * handles the choice.
 */
package app.profile

import app.tracking.AnalyticsLogger
import app.ui.BankSelectionDialog
import app.ui.FloatingBottomDialogItem
import app.util.PermissionRequester
import com.elsator.android.R

class PostPermissionCallback(
    private val fragment: ProfileFragment
) : PermissionRequester.PermissionCallback {
    override fun onGranted() {
        AnalyticsLogger.newEvent("profile_action").apply {
            putParam("is_self", fragment.isCurrentUser)
            putParam("profile_id", fragment.user?.id ?: fragment.userId)
            putParam("status", "create-post-permissions-accepted")
        }.log()
        BankSelectionDialog(
            arrayListOf(
                FloatingBottomDialogItem(fragment.getString(R.string.upload_video)),
                FloatingBottomDialogItem(fragment.getString(R.string.create_post))
            ), fragment.layoutInflater, fragment.requireActivity(),
            VideoCreateOptionAction(fragment)
        ).show()
    }

    override fun onDenied() {
        AnalyticsLogger.newEvent("profile_action").apply {
            putParam("is_self", fragment.isCurrentUser)
            putParam("profile_id", fragment.user?.id ?: fragment.userId)
            putParam("status", "create-post-permissions-denied")
        }.log()
    }
}
