/*
 * Handles the confirm dialog's buttons: confirm toggles follow on the fragment's user2 and then
 * dismisses, while cancel only dismisses.
 */
package app.profile

import app.dialogs.ConfirmDialog

internal class ConfirmDialogCallbacks(
  private val profileFragment: ProfileFragment,
) : ConfirmDialog.BottomSheetListener {
  override fun onConfirm(view: ConfirmDialog) {
    // Throws if user2 is still null when confirm is pressed.
    profileFragment.toggleFollow(profileFragment.user2!!)
    view.dismiss()
  }

  override fun onCancel(view: ConfirmDialog) {
    view.dismiss()
  }
}
