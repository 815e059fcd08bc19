/*
 * Handles a tap on a home feed video card. A tap from the CTA or poster first logs a
 * button_clicked analytics event. Then the tapped item, its index and the section's adapter
 * position go to the carousel listener of the section handler. The handler and the section adapter
 * are read from the view's click listener at tap time, so a listener set later still takes effect.
 */
package com.elsator.android.home

import app.tracking.AnalyticsLogger
import com.elsator.android.views.commonAdapter.HomeItemClickHandler
import app.home.chips.HomeFeedVideoUiModel

internal class HomeFeedItemClickLambda(val view: HomeFeedVideosView) :
    (Int, HomeFeedVideoUiModel, Boolean) -> Unit {

    override fun invoke(pos: Int, data: HomeFeedVideoUiModel, isCtaOrPoster: Boolean) {
        val clickListener = this.view.clickListener ?: return
        val item = data.dataItem
        // An unchecked cast: a listener of any other HomeFeedVideosClickListener type makes this
        // throw ClassCastException.
        val clickHandler = clickListener as HomeItemClickHandler
        val sectionAdapter = clickHandler.adapter
        val handler = clickHandler.handler

        if (isCtaOrPoster) {
            val event = AnalyticsLogger.newEvent("button_clicked")
            event.putParam("status", "start_watching_cta")
            // A null tab slug is written into the template as text, giving for example
            // home_null_cta.
            event.putParam("screen", "home_${handler.elsatorTab?.slug}_cta")
            event.putParam("source_screen", "home_${handler.elsatorTab?.slug}")
            event.putParam("source_section", item.type)
            event.putParam("index", pos)
            event.putParam("section_index", sectionAdapter.absoluteAdapterPosition)
            event.log()
        }

        val sectionPosition = sectionAdapter.absoluteAdapterPosition
        handler.listener.onCarouselItemClicked(item, pos, sectionPosition, -1010)
    }
}
