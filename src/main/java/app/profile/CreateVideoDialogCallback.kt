/*
 * Confirming the dialog dismisses it and opens the edit-profile screen with the "create_video"
 * source, while cancelling only dismisses it.
 */
package app.profile

import app.dialogs.ConfirmDialog
import com.elsator.android.views.editProfile.EditProfileActivity

class CreateVideoDialogCallback(
    private val fragment: ProfileFragment
) : ConfirmDialog.BottomSheetListener {

    override fun onConfirm(view: ConfirmDialog) {
        view.dismiss()
        fragment.startActivity(
            EditProfileActivity.newIntent(
                fragment.requireActivity(),
                "create_video"
            )
        )
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }
}
