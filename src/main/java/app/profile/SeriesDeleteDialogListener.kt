/*
 * Listens to the confirm dialog for deleting a series. Cancel only dismisses. Confirm dismisses,
 * shows the parent's loading view, sends a delete by slug through the parent view model's
 * requester and removes the series from the list adapter. Results of the delete go to
 * ContentDetailCallback; offline, CONNECTION_OFF is reported through onDetailError.
 */
package app.profile

import android.view.View
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.Series
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeriesDeleteDialogListener(
    private val fragment: SelfProfileVideosFragment,
    private val series: Series?) : ConfirmDialog.BottomSheetListener {
    override fun onCancel(dialog: ConfirmDialog) {
        dialog.dismiss()
    }

    /**
     * The dialog closes first. The server delete runs only when the parent is ProfileFragment
     * and it has a view model.
     */
    override fun onConfirm(dialog: ConfirmDialog) {
        dialog.dismiss()
        if (fragment.parentFragment is ProfileFragment) {
            val selfProfileFragment = fragment.parentFragment as ProfileFragment
            // A null series throws NullPointerException here; when the parent is not a
            // ProfileFragment, it throws instead at the adapter removal below.
            val deletedSeries = series!!
            selfProfileFragment.binding.loadingView?.visibility = View.VISIBLE
            val viewModel = selfProfileFragment.viewModel
            if (viewModel != null) {
                // A series without a slug throws here, after the loading view is already visible.
                val slug = deletedSeries.slug!!
                val requester = viewModel.presenter
                if (NetworkUtils.isConnected(requester.context)) {
                    val observer = requester.apiService.deleteSeries(slug)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ContentDetailCallback(requester))
                    requester.disposables.add(observer)
                } else {
                    val error = ErrorType.CONNECTION_OFF
                    requester.listener.onDetailError(error.code, error.message)
                }
            }
        }
        // Removal from the adapter runs without waiting for the server result, and also runs when
        // no request was sent.
        fragment.listAdapter?.removeSeries(series!!)
    }
}
