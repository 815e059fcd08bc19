/*
 * Confirms a toggle of the profile user's quality rating. On confirm it sends the opposite of
 * user2's current qualityRated flag through the presenter and dismisses the dialog, while cancel
 * only dismisses.
 */
package app.profile

import android.view.View
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.QualityRateBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QualityRateCallback(
    private val state: ProfileFragment
) : ConfirmDialog.BottomSheetListener {

    override fun onConfirm(view: ConfirmDialog) = with(state) {

        binding.progressView?.visibility = View.VISIBLE
        viewModel?.let {
            // The id falls back to -1 when user2 is null.
            val subprofileId = user2?.id ?: -1
            val isQualityRated = user2?.qualityRated!!

            // The flag is inverted, so a user currently rated true is sent false.
            val qualityRateBody = QualityRateBody(!isQualityRated)
            val presenter = it.presenter
            if (NetworkUtils.isConnected(presenter.context)) {
                // The updated user reaches UserFetchCallback on the main thread, and offline,
                // onUserError gets CONNECTION_OFF instead.
                val disposable = presenter.apiService.qualityRateUser(subprofileId, qualityRateBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(UserFetchCallback(presenter))
                presenter.disposables.add(disposable)
            } else {
                val errorType = ErrorType.CONNECTION_OFF
                presenter.listener.onUserError(errorType.code, errorType.message)
            }
        }
        // Dismissal happens whether or not a request was sent.
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }
}
