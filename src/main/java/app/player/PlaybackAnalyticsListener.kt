/*
 * Serves as an Rx consumer, a native-ad-loaded callback and a playback stats callback at once. It
 * interprets the single delegate according to which callback fires. accept treats the delegate as
 * a one-argument function, while the ad and stats callbacks treat it as a VideoPlayerFragment.
 * Loaded ads are handed to NativeAdShowTask after a delay, and each stats report becomes one
 * video_session summary event.
 */
package app.player

import app.tracking.AnalyticsLogger
import android.os.Handler
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.functions.Consumer

class PlaybackAnalyticsListener(
    val delegate: Any,
) : PlaybackStatsListener.Callback,
    NativeAd.OnNativeAdLoadedListener,
    Consumer<Any?> {
    /**
     * Forwards the emitted value unchanged; the unchecked cast means a delegate that is not a
     * function fails here.
     */
    override fun accept(value: Any?) {
        (delegate as Function1<Any?, Unit>).invoke(value)
    }

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        val fragment = delegate as VideoPlayerFragment
        // NativeAdShowTask runs 300 ms later on the current thread's looper rather than
        // immediately.
        Handler().postDelayed(
            NativeAdShowTask(fragment, unifiedNativeAd),
            300,
        )
    }

    override fun onPlaybackStatsReady(
        eventTime: AnalyticsListener.EventTime,
        playbackStats: PlaybackStats,
    ) {
        val fragment = delegate as VideoPlayerFragment
        // The current unit is copied to lastVideoUnit first, so the video id below is read from
        // that copy.
        fragment.lastVideoUnit = fragment.videoUnit

        // log playback stats
        if ((playbackStats?.totalValidJoinTimeMs ?: 0L) >= 0L) {
            // The series id is the tag on the media item of the window the stats refer to. A
            // missing local configuration, or a tag that is not an Int, gives null.
            val seriesId: Int? =
                eventTime?.let {
                    it.timeline
                        .getWindow(
                            it.windowIndex,
                            Timeline.Window(),
                        ).mediaItem.localConfiguration
                        ?.tag as? Int
                }
            val videoId = fragment.lastVideoUnit?.id

            val event = AnalyticsLogger.newEvent("video_session")
            event.putParam("status", "summary")
            event.putParam("series_id", seriesId)
            event.putParam("video_id", videoId)
            event.putParam("total_join_time_ms", playbackStats?.totalJoinTimeMs)
            event.putParam("total_valid_join_time_ms", playbackStats?.totalValidJoinTimeMs)
            event.putParam("total_play_time_ms", playbackStats?.totalPlayTimeMs)
            event.putParam("total_play_wait_time_ms", playbackStats?.totalPlayAndWaitTimeMs)
            event.putParam("total_elapsed_time_ms", playbackStats?.totalElapsedTimeMs)
            // lastSeekPosition is multiplied by 1000 to fill a millisecond field; for example, 12
            // becomes 12000.
            event.putParam("last_seek_position_ms", fragment.binding.videoPlayer.lastSeekPosition * 1000)
            event.putParam("total_seek_time_ms", playbackStats?.totalSeekTimeMs)
            event.putParam("total_seek_count", playbackStats?.totalSeekCount)
            event.putParam("total_rebuffer_count", playbackStats?.totalRebufferCount)
            event.putParam("total_rebuffer_time_ms", playbackStats?.totalRebufferTimeMs)
            event.putParam("total_pause_buffer_count", playbackStats?.totalPauseBufferCount)
            event.log()
        }
    }
}
