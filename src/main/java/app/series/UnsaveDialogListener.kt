/*
 * Completes or abandons an unsave after the confirmation dialog. Each choice logs its own
 * analytics event and then dismisses the dialog. Confirming also sends the unsave request and
 * flips the fragment's saved flag and bookmark icon, so the next bookmark tap takes the save path.
 */
package app.series

import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger
import com.elsator.android.R

class UnsaveDialogListener(private val fragment: SeriesDetailFragment) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(dialog: ConfirmDialog) {
        AnalyticsLogger.instance.newEvent("series_actions").apply {
            putParam("status", "unsave_clicked")
            putParam("series_id", fragment.series?.id)
            putParam("series_title", fragment.series?.title)
            putParam("series_slug", fragment.series?.slug)
            putParam("source_screen", fragment.sourceScreen)
            putParam("screen_type", "series_intro_dialog")
            putParam("source_section", fragment.sourceSection)
            log()
        }
        // The request is sent before the flag and icon change, and neither waits for its result.
        // id!! throws if the series or its id is null.
        fragment.viewModel?.saveOrUnsaveSeries(fragment.series?.id!!, "unsave")
        fragment.series?.isSaved = false
        fragment.binding.ivBookmark.setImageResource(R.drawable.ic_library_add)
        dialog.dismiss()
    }

    /**
     * Cancelling leaves isSaved and the icon unchanged, so the series stays saved.
     */
    override fun onCancel(dialog: ConfirmDialog) {
        AnalyticsLogger.instance.newEvent("series_actions").apply {
            putParam("status", "unsave_canceled")
            putParam("series_id", fragment.series?.id)
            putParam("series_title", fragment.series?.title)
            putParam("series_slug", fragment.series?.slug)
            putParam("source_screen", fragment.sourceScreen)
            putParam("screen_type", "series_intro_dialog")
            putParam("source_section", fragment.sourceSection)
            log()
        }
        dialog.dismiss()
    }

}
