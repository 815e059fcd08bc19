/*
 * On confirmation, sends one video unit's title, description and category to the server under the
 * fragment's current series. When offline, it reports a connection error through the repository's
 * listener instead.
 */
package app.series.actions

import android.view.View
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.VideoContentUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditUnitDialogListener(private val fragment: SeriesDetailFragment, private val unit: VideoContentUnit?) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        view.dismiss()
        // The error layout is made visible before the request is issued.
        fragment.binding.errorLayout?.visibility = View.VISIBLE

        // Nothing further happens after dismissal when the fragment has no view model.
        fragment.viewModel?.let { viewModel ->
            val slug = unit?.slug
            val title = unit?.title
            // The description may be null here; it is sent as an empty string in that case.
            val description = unit?.description
            val categoryId = unit?.category?.id
            val seriesId = fragment.series?.id
            val repository = viewModel.seriesRepository
            // The connectivity check comes first, so an offline edit fails at once with
            // CONNECTION_OFF and issues no call.
            if (NetworkUtils.isConnected(repository.context)) {
                // the category id is sent as text, "null" when missing
                val disposable = repository.apiService.editUnit(
                    slug!!,
                    title!!,
                    description ?: "",
                    categoryId.toString(),
                    seriesId,
                    null
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(ActionCallback(repository))
                // The subscription is held in the repository's disposables together with its
                // others. Its result reaches ActionCallback on the main thread.
                repository.disposables.add(disposable)
            } else {
                val error = ErrorType.CONNECTION_OFF
                repository.listener.onActionFailed(error.code, error.message)
            }
        }
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }

}
