/*
 * Handles the confirm dialog for unsaving a series on a home tab. On confirm, it logs a
 * "series_actions" analytics event, marks the series unsaved and refreshes it in the adapter. It
 * then asks the view model to unsave it by id and dismisses the dialog; cancel only dismisses.
 */
package home.tabs

import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

internal class SeriesUnsaveAction(private val series: Series, private val fragment: HomeInnerTabFragment) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        val event = AnalyticsLogger.newEvent("series_actions")
        event.putParam("series_id", series.id)
        event.putParam("series_title", series.title)
        event.putParam("series_slug", series.slug)
        event.putParam("status", "unsave_clicked")
        // When tab is null, string concatenation yields "home_null".
        event.putParam("source_screen", "home_" + fragment.tab?.slug)
        event.log()
        series.isSaved = false
        if (fragment.adapter != null) {
            fragment.adapter?.updateSeriesInItems(series)
        }
        if (fragment.viewModel != null) fragment.viewModel?.saveUnsaveSeries(series.id!!,
            action = "unsave"
        )
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }
}
