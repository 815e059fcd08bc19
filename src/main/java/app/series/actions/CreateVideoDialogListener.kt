/*
 * Handles the create-video confirmation sheet. Confirming dismisses it and opens the profile
 * editing screen with a create_video source; cancelling only dismisses it.
 */
package app.series.actions

import app.dialogs.ConfirmDialog
import com.elsator.android.views.editProfile.EditProfileActivity

class CreateVideoDialogListener(private val fragment: SeriesDetailFragment) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        view.dismiss()
        val intent = (EditProfileActivity.newIntent(
            fragment.requireActivity(),
            fromSource = "create_video"
        ))
        fragment.startActivity(intent)
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }

}
