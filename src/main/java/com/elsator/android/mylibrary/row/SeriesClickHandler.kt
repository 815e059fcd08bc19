/*
 * Handles a tap on a series in a library row. It maps the row's rowType to a source_section label,
 * logs a series_open event, then routes through the owning fragment: the paywall for locked
 * series, otherwise a SeriesActions bottom sheet or direct opening. Row context comes from the row
 * view's clickListener cast to MyLibraryAdapter.RowCallback.
 */
package com.elsator.android.mylibrary.row

import app.library.LibraryRowListener
import app.series.SeriesActions
import app.series.ui.SeriesUiState
import app.tracking.AnalyticsLogger

/**
 * Handles clicks on the series items of a library row.
 */
internal class SeriesClickHandler(
    private val rowView: MyLibraryRowView,
) : (Int, SeriesUiState) -> Unit {
    override fun invoke(position: Int, item: SeriesUiState) {
        // With no click listener the tap is ignored before anything is logged; a listener of
        // another type throws ClassCastException here.
        val ctx = (rowView.clickListener ?: return) as MyLibraryAdapter.RowCallback
        val listener = ctx.owner.listener
        val stateId = ctx.state.rowType
        val rowListener = listener as LibraryRowListener

        // Resolve source_section from row state ID
        val sourceSection = when (stateId) {
            "watched_history" -> "history"
            "saved_series" -> "saved"
            "liked_series" -> "liked"
            else -> "library"
        }

        val series = item.series
        val evt = AnalyticsLogger.newEvent("series_open")
        evt.putParam("series_id", series.id)
        evt.putParam("series_title", series.title)
        evt.putParam("series_slug", series.slug)
        evt.putParam("meta", series.meta)
        evt.putParam("status", "series_clicked")
        evt.putParam("source_screen", "library")
        evt.putParam("source_section", sourceSection)
        evt.log()

        val fragment = rowListener.fragment
        val parent = fragment.sectionName
        if (series.isLocked) {
            fragment.addPaywallScreen(series, null, null, parent, sourceSection, null)
        } else {
            // The sheet shows only when config is non-null and hideSeriesBottomSheet is explicitly
            // false; a null config or true opens the series directly.
            if (fragment.config?.hideSeriesBottomSheet == false) {
                SeriesActions.newInstance(series, parent, sourceSection, extras = null).show(fragment.parentFragmentManager, "b")
            } else {
                 fragment.openSeries(series, parent, sourceSection, null)
            }
        }
    }
}
