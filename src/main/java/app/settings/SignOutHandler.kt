/*
 * Confirm-dialog listener for signing out. On confirm, it signs out of Firebase and starts a
 * Google sign-in client sign-out. When that sign-out task completes, a CallbackDispatcher wrapping
 * a LogoutAction is notified, and the dialog is dismissed straight away without waiting for the
 * task. Cancel only dismisses the dialog.
 */
package app.settings

import app.dialogs.ConfirmDialog
import app.executor.CallbackDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

class SignOutHandler(val fragment: SettingsFragment) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(confirmDialog: ConfirmDialog) {
        val activity = fragment.requireActivity()
        val logoutAction = LogoutAction(fragment)
        FirebaseAuth.getInstance().signOut()
        val client = GoogleSignIn.getClient(
            activity,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        )
        val task: Task<Void>? = client.signOut()
        @Suppress("UNCHECKED_CAST")
        task?.addOnCompleteListener(activity, CallbackDispatcher(logoutAction, 9) as com.google.android.gms.tasks.OnCompleteListener<Void>)
        confirmDialog.dismiss()
    }

    override fun onCancel(confirmDialog: ConfirmDialog) {
        confirmDialog.dismiss()
    }
}
