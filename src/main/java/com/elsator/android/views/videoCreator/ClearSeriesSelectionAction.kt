/*
 * Clears the form's selected series and hides the fifth field's clear button. When the series did
 * not come in as an extra, it first keeps the current series in originalSeries.
 */
package com.elsator.android.views.videoCreator

import android.view.View

class ClearSeriesSelectionAction(private val activity: VideoFormActivity) : (Any) -> Unit {

    override fun invoke(it: Any) {

        // With no series selected, nothing changes and the button stays as it is.
        val series = activity.series ?: return

        if (!activity.hasSeriesExtra) {
            activity.originalSeries = series
        }

        activity.series = null

        val viewBinding = activity.viewBinding
        val fifthField = viewBinding.fifthField
        fifthField?.clearButton?.visibility = View.GONE
    }

}
