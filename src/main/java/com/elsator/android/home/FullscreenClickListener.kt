/*
 * Invoked with a video's position and model, it logs a fullscreen button_clicked analytics event
 * and then forwards the item to the home click handler's listener, together with the section's
 * adapter position.
 */
package com.elsator.android.home

import com.elsator.android.views.commonAdapter.HomeItemClickHandler
import app.home.chips.HomeFeedVideoUiModel
import app.tracking.AnalyticsLogger

class FullscreenClickListener(
    private val videosView: HomeFeedVideosView
) : (Int, HomeFeedVideoUiModel) -> Unit {
    override fun invoke(pos: Int, videoItem: HomeFeedVideoUiModel) {
        // If the view's click listener is not a HomeItemClickHandler, neither the event nor the
        // click is sent.
        val handler = videosView.clickListener as HomeItemClickHandler? ?: return
        val dataItem = videoItem.dataItem

        AnalyticsLogger.newEvent("button_clicked").apply {
            putParam("status", "fullscreen_clicked")

            putParam("screen", "home_${handler.handler.elsatorTab?.slug}_cta")
            putParam("source_screen", "home_${handler.handler.elsatorTab?.slug}")

            putParam("source_section", dataItem.type)
            putParam("index", pos)
            putParam("section_index", handler.adapter.absoluteAdapterPosition)
        }.log()
        handler.handler.listener.onItemClicked(dataItem, pos, handler.adapter.absoluteAdapterPosition, -1021)
    }
}
