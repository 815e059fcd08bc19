/*
 * When the row's RecyclerView stops scrolling, logs one item_viewed event for each visible series
 * not yet reported, and sets that item's eventSent flag so later settles skip it. Visible
 * positions come from the LinearLayoutManager and index into the adapter's current
 * SeriesListState, whose rowIndex and section supply section_index and source_section.
 */
package com.elsator.android.mylibrary.row

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AnalyticsLogger
import kotlin.math.max

/**
 * Scroll listener for the row's RecyclerView — fires pending
 * item_viewed analytics events when scroll settles.
 */
class RowScrollTracker(private val rowView: MyLibraryRowView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the idle state triggers tracking, so dragging and settling log nothing.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return

        val lm = rowView.binding.recyclerView.layoutManager as LinearLayoutManager
        // Clamped because these lookups return RecyclerView.NO_POSITION (-1) when nothing is
        // visible; an empty list still fails the check below, since 0 > -1.
        val firstVisible = max(lm.findFirstVisibleItemPosition(), 0)
        val lastVisible = max(lm.findLastVisibleItemPosition(), 0)

        val data = rowView.adapter.currentData as? MyLibraryRowState.SeriesListState
        val sectionIndex = data?.rowIndex ?: -1
        val source = data?.section

        // Only track when the visible range lies within the list
        val items = data?.series ?: emptyList()
        // With 3 items and lastVisible 4, the check 4 > 2 returns early, so items[i] never goes
        // out of bounds; a state that is not a SeriesListState gives sectionIndex -1 and also
        // returns.
        if (lastVisible > items.size - 1 || sectionIndex == -1 || firstVisible > lastVisible) {
            return
        }

        for (i in firstVisible..lastVisible) {
            val item = items[i]
            if (!item.eventSent) {
                // The flag is set on the item object itself, so each item logs at most once while
                // this state holds it.
                item.eventSent = true
                val evt = AnalyticsLogger.newEvent("item_viewed")
                val s = item.series
                evt.putParam("series_id", s.id)
                evt.putParam("series_slug", s.slug)
                evt.putParam("series_title", s.title)
                evt.putParam("is_curated_series", s.isCurated)
                evt.putParam("source_screen", "library")
                evt.putParam("source_section", source)
                evt.putParam("index", i)
                evt.putParam("section_index", sectionIndex)
                evt.putParam("type", "series")
                evt.log()
            }
        }
    }
}
