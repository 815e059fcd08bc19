/*
 * Handles both buttons of the remove-from-watchlist confirmation. Confirming logs unsave_clicked,
 * asks the series listener to remove the series, then resets the saved flag and icon. Cancelling
 * only logs. Both close the confirmation sheet and leave the series dialog open.
 */
package app.series

import com.elsator.android.R
import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger

class UnsaveDialogCallback(private val dialog: SeriesActions) :
    ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        val event = AnalyticsLogger.newEvent("series_actions")
        event.putParam("status", "unsave_clicked")
        event.putParam("series_id", dialog.series?.id)
        event.putParam("series_title", dialog.series?.title)
        event.putParam("series_slug", dialog.series?.slug)
        event.putParam("source_screen", dialog.sourceScreen)
        event.putParam("screen_type", "series_intro_dialog")
        event.putParam("source_section", dialog.sourceSection)
        event.log()
        // Arguments are evaluated only when listener is non-null, and then a null series or id
        // throws NullPointerException. The flag and icon below change either way, without checking
        // the call's outcome.
        dialog.listener?.saveOrRemoveSeries(
            dialog.series?.id!!,
            "unsave"
        )
        dialog.series?.isSaved = false
        dialog.binding.saveIcon.setImageResource(R.drawable.ic_unsaved_series)
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        val event = AnalyticsLogger.newEvent("series_actions")
        event.putParam("status", "unsave_canceled")
        event.putParam("series_id", dialog.series?.id)
        event.putParam("series_title", dialog.series?.title)
        event.putParam("series_slug", dialog.series?.slug)
        event.putParam("source_screen", dialog.sourceScreen)
        event.putParam("screen_type", "series_intro_dialog")
        event.putParam("source_section", dialog.sourceSection)
        event.log()
        view.dismiss()
    }
}
