/*
 * On confirm, dismisses the sheet, shows the progress bar and asks the view model to publish or
 * unpublish the series by slug. On cancel, it only dismisses.
 */
package app.series.actions

import android.view.View
import app.dialogs.ConfirmDialog

class PublishConfirmListener (
    private val fragment: SeriesDetailFragment,
    private val publish: Boolean
): ConfirmDialog.BottomSheetListener {

    override fun onConfirm(view: ConfirmDialog) {
        view.dismiss()
        fragment.binding.progressBar?.visibility = View.VISIBLE
        // When the view model exists, a null series or slug throws at the !!.
        if (publish) {
            fragment.viewModel?.publishSeries(fragment.series?.slug!!, "publish")
        } else {
            fragment.viewModel?.publishSeries(fragment.series?.slug!!, "unpublish")
        }
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }
}
