/*
 * Logs a replay button_clicked analytics event with the same screen and section parameters as the
 * other home video listeners; it only records the click.
 */
package com.elsator.android.home

import com.elsator.android.views.commonAdapter.HomeItemClickHandler
import app.home.chips.HomeFeedVideoUiModel
import app.tracking.AnalyticsLogger

class ReplayClickListener(
    private val videosView: HomeFeedVideosView
) : (Int, HomeFeedVideoUiModel) -> Unit {
    override fun invoke(pos: Int, videoItem: HomeFeedVideoUiModel) {
        val handler = videosView.clickListener as HomeItemClickHandler? ?: return
        val dataItem = videoItem.dataItem
        AnalyticsLogger.newEvent("button_clicked").apply {
            putParam("status", "replay")
            // When the tab is null, the slug interpolates as the text null, giving home_null_cta.
            putParam("screen", "home_${handler.handler.elsatorTab?.slug}_cta")
            putParam("source_screen", "home_${handler.handler.elsatorTab?.slug}")
            putParam("source_section", dataItem.type)
            putParam("index", pos)
            putParam("section_index", handler.adapter.absoluteAdapterPosition)
        }.log()
    }
}
