/*
 * Callback that ignores its Boolean and prepares the fragment's player for a series. It attaches a
 * PlayerEventHandler and clears the AppUtils history lists, series entity and empty states. It
 * then publishes the user's premium flag and, when a presenter exists, requests the series videos
 * for the current page.
 */
package app.player

import app.ui.NullableBooleans
import app.util.AppUtils
import kotlin.jvm.internal.Ref

/** Sets the player listener, clears the history lists, updates the premium state and fetches the series videos. */
internal class SeriesPlayerSetup(
    private val fragment: VideoPlayerFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Boolean holder passed to PlayerEventHandler, so the handler can keep one mutable flag
        // across its callbacks.
        val adsLoaded = Ref.BooleanRef()
        val binding = fragment.binding
        binding.videoPlayer.setPlayerListener(PlayerEventHandler(fragment, adsLoaded))
        AppUtils.historyList = ArrayList()
        AppUtils.seriesEntity = null
        AppUtils.pendingHistoryList = ArrayList()
        binding.emptyStates.reset()
        val user = fragment.currentUser
        val isPremium = NullableBooleans.orFalse(user?.isPremium)
        fragment.premiumState.setValue(isPremium)
        val presenter = fragment.presenter
        if (presenter != null) {
            val series = fragment.series
            // The series and its slug must be non-null here, or this line throws before any fetch.
            val seriesSlug = series?.slug!!
            presenter.fetchSeriesVideos(
                fragment.page, seriesSlug, series?.title, fragment.sourceScreen
            )
        }
    }
}
