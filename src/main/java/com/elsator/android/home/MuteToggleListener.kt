/*
 * Logs a mute or unmute button_clicked analytics event for the given video position; it only
 * records the click and changes no playback state itself.
 */
package com.elsator.android.home

import com.elsator.android.views.commonAdapter.HomeItemClickHandler
import app.home.chips.HomeFeedVideoUiModel
import app.tracking.AnalyticsLogger

class MuteToggleListener(
    private val videosView: HomeFeedVideosView
) : (Boolean, Int, HomeFeedVideoUiModel) -> Unit {
    override fun invoke(isMuted: Boolean, pos: Int, videoItem: HomeFeedVideoUiModel) {
        // Returns silently when the view's click listener is not a HomeItemClickHandler.
        val handler = videosView.clickListener as HomeItemClickHandler? ?: return
        AnalyticsLogger.newEvent("button_clicked").apply {
            // The status follows isMuted: true gives mute_clicked, false gives unmute_clicked.
            putParam("status", if (isMuted) "mute_clicked" else "unmute_clicked")
            putParam("screen", "home_${handler.handler.elsatorTab?.slug}_cta")
            putParam("source_screen", "home_${handler.handler.elsatorTab?.slug}")
            putParam("source_section", videoItem.dataItem.type)
            putParam("index", pos)
            putParam("section_index", handler.adapter.absoluteAdapterPosition)
        }.log()
    }
}
