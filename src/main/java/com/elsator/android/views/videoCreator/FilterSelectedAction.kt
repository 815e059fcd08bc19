/*
 * Applies a filter picked in the recorder's filter list. It sets the adapter's mode and moves the
 * selection highlight to the tapped position. It then hands the matching Filter instance to the
 * recorder's renderer and tracks an analytics event. Finally it posts a VideoRecorderRunnable with
 * argument 1, 500 ms later.
 */
package com.elsator.android.views.videoCreator

import android.os.Handler
import app.filters.Filter
import app.json.adapters.FilterData
import app.video.recording.VideoRecorderRunnable

class FilterSelectedAction(private val activity: VideoRecorderActivity) : (Any?, Int) -> Unit {

    override fun invoke(it: Any?, position: Int) {

        val filterData = it as FilterData
        val position1 = position
        val adapter = activity.adapter

        adapter?.mode = filterData.filter

        if (adapter != null) {
            // The highlight is moved only when the tapped item was not already selected.
            if (!filterData.isSelected) {
                val items = adapter.items
                // The tapped position is always redrawn, plus any item that was selected before.
                // For example, picking 5 while 2 is highlighted notifies exactly 2 and 5.
                for (i in items.indices) {
                    if (i == position1) {
                        items[i].isSelected = true
                        adapter.notifyItemChanged(i)
                    } else if (items[i].isSelected) {
                        items[i].isSelected = false
                        adapter.notifyItemChanged(i)
                    } else {
                        items[i].isSelected = false
                    }
                }
            }
        }

        val filterMode = filterData.filter
        val recorder = activity.recorderController

        if (recorder != null) {
            // If no Filter instance exists for this mode, the renderer keeps its current filter.
            val instance = Filter.getFilterInstance(filterMode, activity.applicationContext)
            if (instance != null) {
                recorder.renderer.setFilter(instance)
            }
        }

        activity.trackEvent("vi_record_screen_filter_selected")

        Handler().postDelayed(
            VideoRecorderRunnable(this.activity, 1),
            500L
        )
    }

}
