/*
 * Sends a banner-impression analytics event built from the owning VideoPlayerFragment's current
 * series, show, screen and autoplay state, and ignores clicks.
 */
package app.player

import app.util.ParcelHelpers
import app.util.AppUtils
import com.dorvador.sdk.mediation.AdEventsListener

class BannerAdEventsListener(
    private val fragment: VideoPlayerFragment
) : AdEventsListener() {

    /**
     * The fragment's values are read when each impression fires, so a banner shown after the
     * series changes logs the new series id and show slug.
     */
    override fun onAdImpression() {
        ParcelHelpers.createEvent(
            "advertisement",
            "status", "ad_impression",
            "type", "banner"
        ).apply {
            putParam("platform", fragment.platform)
            putParam("series_id", fragment.series?.id)
            putParam("source_screen", fragment.sourceScreen)
            putParam("source_section", fragment.sourceSection)
            putParam("screen", "video")
            putParam("index", AppUtils.retryCount)
            putParam("auto_play_type", fragment.autoPlayType)
            putParam("show_slug", fragment.show?.slug)
        }.log()
    }

    override fun onAdClicked() = Unit
}
