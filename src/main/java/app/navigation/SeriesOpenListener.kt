/*
 * Navigation callbacks for the video player that act only on series opens and failed deeplinks;
 * every other callback has an empty body. onSeriesOpened chooses between showing a detail fragment
 * and calling activity.openSeries, and it logs series_open on the non-detail path. When the
 * constructor's sourceScreen and sourceSection are non-null, they replace the callback's from and
 * type in both logged and forwarded values.
 */
package app.navigation

import android.net.Uri
import android.util.Log
import app.model.NavTab
import app.series.actions.SeriesDetailFragment
import app.tracking.AnalyticsLogger
import app.tracking.ContentNavigator
import com.elsator.android.data.model.Series
import com.elsator.android.videoplayer.VideoPlayerActivity

class SeriesOpenListener(
    val activity: VideoPlayerActivity,
    val sourceScreen: String?,
    val sourceSection: String?
) : ContentNavigator.ContentNavigatorListener {

    override fun onUrlOpened(url: String, from: String, type: String) {
    }

    override fun onCourseOpened(slug: String, from: String, type: String) {
    }

    override fun onLinkOpened(uri: String) {
    }

    override fun onTabSelected(navTab: NavTab, from: String, type: String) {
    }

    override fun onSectionOpened(from: String, type: String) {
    }

    override fun onSlugSelected(slug: String, from: String, type: String) {
    }

    override fun onValueChanged(value: String) {
    }

    override fun onEpisodeOpened(
        seriesSlug: String?,
        episodeSlug: String?,
        from: String,
        type: String
    ) {
    }

    override fun onSeriesOpened(series: Series, from: String, type: String, isLocked: Boolean) {
        // Nothing runs for a finishing activity, so no fragment transaction is committed against
        // it.
        if (!activity.isFinishing) {
            // A changes_required status, in any letter case, shows the actions detail fragment and
            // skips analytics and all lock checks.
            if (series.status.equals("changes_required", ignoreCase = true)) {
                Log.d("openSeries", "-----1")
                val f = SeriesDetailFragment.newInstance(
                    series,
                    sourceScreen ?: from,
                    sourceSection ?: type
                )
                // add(fragment, tag) attaches the fragment with no container view, under the tag
                // f.
                activity.supportFragmentManager.beginTransaction().add(f, "f").commit()
            } else {
                Log.d("openSeries", "-----2")
                // Example: with sourceScreen "player" and from "home", source_screen is logged as
                // player; with a null sourceScreen it is logged as home.
                AnalyticsLogger.newEvent("series_open")
                    .putParam("series_id", series.id)
                    .putParam("series_title", series.title)
                    .putParam("series_slug", series.slug)
                    .putParam("meta", series.meta)
                    .putParam("source_screen", sourceScreen ?: from)
                    .putParam("source_section", sourceSection ?: type)
                    .log()

                // Notification opens branch on the isLocked argument, while other opens check
                // series.isLocked. Example: from_notification with isLocked false and
                // series.isLocked true logs the event but opens nothing.
                if (from == "from_notification") {
                    Log.d("openSeries", "-----3")
                    if (isLocked) {
                        Log.d("openSeries", "-----4")
                        // This is app.series.SeriesDetailFragment, a different class from the one
                        // used for changes_required, and it is added under the tag j.
                        val f = app.series.SeriesDetailFragment.newInstance(
                            sourceScreen = sourceScreen ?: from,
                            sourceSection = sourceSection ?: type,
                            series = series
                        )
                        activity.supportFragmentManager.beginTransaction().add(f, "j").commit()
                    } else {
                        Log.d("openSeries", "-----5")
                        if (!series.isLocked) {
                            // Here from and type are passed through unchanged, not replaced by
                            // sourceScreen or sourceSection.
                            activity.openSeries(
                                series,
                                from,
                                type
                            )
                        }
                    }
                } else if (!series.isLocked) {
                    activity.openSeries(series, sourceScreen ?: from, sourceSection ?: type)
                }
            }
        }
    }

    override fun onPageOpened(from: String, type: String) {
    }

    override fun onDeeplinkFailed(uri: String, pathType: String, from: String, id: Int?, type: String) {
        // The message text is the same for every failure, and id is passed as given, possibly
        // null.
        AnalyticsLogger.newEvent("deeplink_open_failed")
            .putParam("uri", uri)
            .putParam("message", "uri path segments empty or null").putParam("source_screen", from)
            .putParam("notification_id", id)
            .putParam("source_section", type)
            .log()
    }

    override fun onPositionSelected(pos: Int, from: String, type: String) {
    }

    override fun onUriOpened(uri: Uri?, sourceScreen: String?, sourceSection: String?) {
    }

    override fun onNotificationIdOpened(
        id: Int?,
        text: String?,
        from: String,
        type: String
    ) {
    }

    override fun onSearchQuery(query: String) {
    }

    override fun onWebPageOpened(url: String, from: String, type: String) {
    }

    override fun onPaymentGatewayOpened(gateway: String, url: String?, from: String, type: String) {
    }

}
