/*
 * Handles the confirm dialog for removing a series from the library. On confirm it logs an event,
 * records the series on the fragment, sends an unsave request through the view model's presenter
 * with UnsaveCallback, and removes the item from the grid without waiting for the outcome. On
 * cancel it only logs and dismisses. The result returns through LibraryViewModel to the fragment's
 * onActionSuccess or onActionError.
 */
package library

import android.view.View
import app.dialogs.ConfirmDialog
import app.error.ErrorType
import app.error.NetworkUtils
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class UnsaveConfirmListener(
    private val series: Series?,
    private val fragment: LibraryFragment,
) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        AnalyticsLogger.newEvent("series_actions").apply {
            putParam("status", "unsave_clicked")
            putParam("series_id", series?.id)
            putParam("series_title", series?.title)
            putParam("series_slug", series?.slug)
            androidx.media3.exoplayer.audio.f.t(this, "source_screen", "library", "source_section", "library")
        }

        // This must be set before the request so that onActionSuccess can mark this series unsaved
        // and broadcast it.
        fragment.selectedSeries = series
        val viewModel = fragment.viewModel
        // If the view model is null, no request is sent, but the item is still removed locally
        // below.
        if (viewModel != null) {
            val seriesId: Int = series!!.id!!
            val presenter = viewModel.presenter
            if (NetworkUtils.isConnected(presenter.context)) {
                val params = HashMap<String, String>()
                params["lang"] = presenter.lang!!
                presenter.compositeDisposable.add(
                    presenter.apiService.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(seriesId, "unsave"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(UnsaveCallback(presenter))
                )
            } else {
                val errorType = ErrorType.CONNECTION_OFF
                // When offline, no request is made, and the error goes to the fragment's
                // onActionError.
                presenter.viewModel.onActionError(errorType.code, errorType.message, "unsave")
            }
        }
        // Runs whether or not a request was sent, so the item leaves the grid even when offline.
        removeSeries(series)
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        AnalyticsLogger.newEvent("series_actions").apply {
            putParam("status", "unsave_canceled")
            putParam("series_id", series?.id)
            putParam("series_title", series?.title)
            putParam("series_slug", series?.slug)
            androidx.media3.exoplayer.audio.f.t(this, "source_screen", "library", "source_section", "library")
        }
        view.dismiss()
    }

    /**
     * Removes only the first item whose id matches. For items [A id 3, B id 5] and a target with
     * id 5, index 1 is removed and notified, and the loop stops. The break keeps the index from
     * running past the shrunken list, since the list size was captured before the loop.
     */
    private fun removeSeries(series: Series?) {
        val adapter = fragment.adapter ?: return
        val target = series!!
        val items = adapter.items
        val size = items.size
        for (index in 0 until size) {
            val item = items[index]
            if (item is Series && item.id == target.id) {
                items.removeAt(index)
                adapter.notifyItemRemoved(index)
                break
            }
        }

        // Once the last item is gone, the empty state is shown, just as when the first load comes
        // back empty.
        if (adapter.items.size == 0) {
            fragment.binding.emptyState?.visibility = View.VISIBLE
        }
    }
}
