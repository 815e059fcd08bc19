/*
 * Backs the confirm dialog that flips a creator's quality tag. On confirm it shows the progress
 * bar and sends qualityRateUser with the opposite of the user's current tag. The result comes
 * through UserCallback, so a returned user replaces the old entries in the grid, and a failure
 * hides the spinner and shows a toast. The dialog is dismissed on both buttons.
 */
package app.creators

import android.view.View
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.QualityRateBody
import com.elsator.android.data.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserRatingDialogListener(val fragment: CreatorsFragment, val user: User) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        fragment.binding.progressBar.visibility = View.VISIBLE
        val viewModel = fragment.viewModel
        if (viewModel != null) {
            val userId = user.uId
            // Toggles the user's quality tag
            val body = QualityRateBody(quality = !user.hasQualityTag())
            val presenter = viewModel.presenter
            if (NetworkUtils.isConnected(presenter.context)) {
                presenter.disposables.add(
                    presenter.apiService.qualityRateUser(userId, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(UserCallback(presenter))
                )
            } else {
                // Offline, no request is sent; the failure goes through the presenter's listener
                // and reaches the fragment's toast.
                presenter.listener.onUserActionFailed(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
            }
        }
        // The dialog is dismissed whether or not a request was sent.
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }
}
