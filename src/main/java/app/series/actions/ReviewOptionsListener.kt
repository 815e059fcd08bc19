/*
 * Once the permission check succeeds, opens a bottom selection dialog with two choices, adding a
 * video or uploading one. CreateVideoOptionHandler handles the pick.
 */
package app.series.actions

import app.ui.BankSelectionDialog
import app.ui.FloatingBottomDialogItem
import app.util.PermissionRequester
import com.elsator.android.R

class ReviewOptionsListener(private val fragment: SeriesDetailFragment) : PermissionRequester.PermissionCallback {
    override fun onDenied() {

    }

    override fun onGranted() {
        val createVideo = fragment.getString(R.string.dialog_create_video_add_video)
        val uploadVideo = fragment.getString(R.string.dialog_create_video_upload)
        // Both labels come from string resources and are listed with add before upload.
        val options = arrayListOf(FloatingBottomDialogItem(createVideo), FloatingBottomDialogItem(uploadVideo))
        BankSelectionDialog(options, fragment.layoutInflater, fragment.requireActivity(), CreateVideoOptionHandler(fragment)).show()
    }
}
