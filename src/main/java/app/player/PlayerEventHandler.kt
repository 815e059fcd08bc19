/*
 * Turns playback callbacks from the video player widget into UI changes on the owning
 * VideoPlayerFragment and into analytics events. onPlaybackProgress runs on every progress tick.
 * It fires a one-time level event, restores the playing layout after replay, shows or refreshes
 * the next-series autoplay overlay near the end of the video, and may show a brand call-to-action
 * card. Shared state lives in fragment flags (nextVideoShown, expertPopupShown, qualityHintShown),
 * in AppUtils globals and in the caller-owned levelAchievedFlag. The first-frame, play, pause and
 * controls-visibility callbacks manage hints, track selection, loading state and the play/pause
 * icons.
 */
package app.player

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.TrackSelectionOverride
import app.animation.playAnimation
import app.api.ApiClient
import app.listeners.ClickDispatcher
import app.model.FilterItem
import app.model.VideoQuality
import app.showdetail.CoroutineDispatchers
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking.RemoteConfigManager
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.BrandCTA
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import com.squareup.moshi.Types
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * levelAchievedFlag is a mutable box shared with the caller, so whoever created it can read it and
 * reset it between videos.
 */
class PlayerEventHandler(
    val fragment: VideoPlayerFragment,
    val levelAchievedFlag: Ref.BooleanRef
) : ElsatorVideoPlayer.PlayerCallback {

    override fun onPlaybackProgress(currentPositionMs: Long) {
        val frag = fragment
        // When the autoPlaySupported companion flag is false, nothing in this callback runs,
        // including the analytics and UI updates below.
        if (!VideoPlayerFragment.autoPlaySupported) return

        // The level counts as achieved once 80% of the video has played
        val durationMs = frag.currentVideo?.duration?.times(0.8)?.toLong() ?: Long.MAX_VALUE
        // With an unknown duration the threshold is Long.MAX_VALUE, so this never passes. A
        // duration of 100 gives a threshold of 80, so a position of 81 fires the event.
        if (currentPositionMs > durationMs) {
            // The flag keeps af_level_achieved to a single firing until the caller resets it.
            if (!levelAchievedFlag.element) {
                levelAchievedFlag.element = true
                val trackingEvent = frag.afInstance()
                val videoId = frag.currentVideo?.id
                val videoTitle = frag.currentVideo?.title
                val eventParams = mapOf("af_content_id" to videoId, "af_content" to videoTitle)
                trackingEvent.trackEvent("af_level_achieved", eventParams)
            }
        }
        val binding = frag.binding
        // A progress tick while the replay icon is visible switches the layout back to its playing
        // state and restores the controls and footer.
        if (binding.ivReplay.visibility == View.VISIBLE) {
            binding.ivReplay.visibility = View.GONE
            binding.iconFifteen.visibility = View.GONE
            binding.controlsLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.VISIBLE
            frag.homeScreen?.setLoading(true)
        }

        // Remaining time is duration minus position, both truncated to Int. With duration 120 and
        // position 110 it is 10; with no duration it is 0.
        val watchDurationLeft =
            frag.currentVideo?.duration?.let { it.toInt() - currentPositionMs.toInt() } ?: 0
        if (frag.isPaywallShowing()) {
            frag.hidePaywall()
        }
        // Also written by onFiveSecondsPlayed, so it holds whichever position was reported last.
        AppUtils.lastSyncTime = currentPositionMs
        val autoplayDurationSec = AppUtils.seriesResponse?.autoplayDuration ?: 0

        // The countdown window needs five conditions: an unlocked series, a positive
        // autoplayDuration, retryCount equal to the last index of pendingItems, remaining time no
        // greater than autoplayDuration, and no paywall. For example, with four pending items
        // retryCount must be 3, and with autoplayDuration 10 the window opens at 10 remaining.
        if (!frag.isSeriesLocked() &&
            autoplayDurationSec > 0 &&
            AppUtils.retryCount == AppUtils.pendingItems.size - 1 &&
            watchDurationLeft <= autoplayDurationSec &&
            !frag.isPaywallShowing()
        ) {
            // Only the first tick inside the window reaches this branch, because nextVideoShown is
            // set below. Later ticks fall to the else branch and only refresh the countdown.
            if (AppUtils.seriesResponse?.nextSeries != null &&
                !frag.nextVideoShown &&
                VideoPlayerFragment.autoPlaySupported
            ) {
                Log.d("k", "$$$$$$$ $$$$$ $watchDurationLeft")
                val config = frag.config
                // Loading is switched off here only when PiP is allowed and the fragment's series
                // type matches AppUtils.currentSeries.
                if (config != null && config.isPipAllowed) {
                    val currentSeries = frag.series
                    if (currentSeries?.seriesType != null &&
                        frag.series?.seriesType == AppUtils.currentSeries?.seriesType
                    ) {
                        frag.homeScreen?.setLoading(false)
                    }
                }
                frag.nextVideoShown = true
                // The overlay must be visible before the slide-in animation starts, which runs for
                // 500 ms.
                binding.overlayBinding.root.visibility = View.VISIBLE
                val root = binding.overlayBinding.root
                root.playAnimation("SLIDE_IN_UP", 500L)
                ImageLoader.loadWithDrawable(
                    binding.overlayBinding.ivImage,
                    AppUtils.seriesResponse?.nextSeries?.image
                )
                binding.overlayBinding.title.text = AppUtils.seriesResponse?.nextSeries?.title

                // A server-provided autoplayTitle replaces the default prefix; the remaining count
                // is appended in both cases.
                if (AppUtils.seriesResponse?.autoplayTitle != null) {
                    binding.overlayBinding.countText.text =
                        "${AppUtils.seriesResponse?.autoplayTitle} $watchDurationLeft"
                } else {
                    binding.overlayBinding.countText.text = "Next video playing in $watchDurationLeft"
                }

                frag.updateAutoPlayCountdown(watchDurationLeft)

                // Logged with status viewed once per showing, since this branch runs only while
                // nextVideoShown is false.
                AnalyticsLogger.newEvent("series_auto_play").apply {
                    putParam("series_id", frag.series?.id)
                    putParam(
                        "auto_play_series_id",
                        AppUtils.seriesResponse?.nextSeries?.id
                    )
                    putParam("video_id", frag.currentVideo?.id)
                    putParam("is_curated_series", frag.series?.isCuratedSeries)
                    putParam("source_screen", frag.sourceScreen)
                    putParam("source_section", frag.sourceSection)
                    putParam("search_query", frag.searchQuery)
                    putParam("status", "viewed")
                    putParam("auto_play_type", frag.autoPlayType)
                    putParam("show_slug", frag.show?.slug)
                    putParam("is_locked", frag.series?.isLocked)
                }.log()
            } else {
                if (AppUtils.seriesResponse?.nextSeries != null &&
                    frag.nextVideoShown &&
                    VideoPlayerFragment.autoPlaySupported
                ) {
                    frag.updateAutoPlayCountdown(watchDurationLeft)
                }
            }
        }

        // Only logs the event and sets the flag. It waits until the autoplay overlay is hidden and
        // then fires once, guarded by expertPopupShown.
        if (frag.liveChatStrip?.starts != null &&
            !frag.expertPopupShown &&
            binding.overlayBinding.root.visibility != View.VISIBLE
        ) {
            AnalyticsLogger.logEvent(
                "live_chat",
                "status",
                "expert_popup_viewed"
            )
            frag.expertPopupShown = true
        }

        // Recomputed on every tick, so subtitleText follows shouldShowSkipCta continuously.
        if (VideoPlayerFragment.shouldShowSkipCta(
                frag,
                currentPositionMs,
                frag.skipCtaState
            )
        ) {
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
        }

        // positionSeconds is currentPositionMs cast to Int, and the brand check below compares
        // that value with 5.
        val positionSeconds = currentPositionMs.toInt()
        Log.d("isOddUser", "${frag.user?.isOddUser} -----1")
        if (frag.user?.isExperimentUser == true &&
            positionSeconds > 5 &&
            RemoteConfigManager.getBoolean("enable_brand_cta")
        ) {
            // The remote JSON is parsed with Moshi as a List of BrandCTA on every qualifying tick.
            // A null parse result becomes an empty list, which skips the card.
            val json = RemoteConfigManager.getString("brands_cta_data")
            val listType = Types.newParameterizedType(List::class.java, BrandCTA::class.java)
            val rawList = (ApiClient.instance.moshi
                .adapter<Any>(listType)
                .fromJson(json) as List<*>?)
                ?: emptyList<Any?>()

            if (rawList.isNotEmpty()) {
                // A random entry is drawn on each tick and acts only if it belongs to the current
                // series. It also needs the card to be hidden or tagged with a different series
                // id. With the card visible and tagged 42 on series 42, nothing is logged again.
                val selected = rawList.random() as BrandCTA
                if (selected.seriesId == frag.series?.id && (binding.cardView.visibility != View.VISIBLE || binding.cardView.tag != frag.series?.id)) {
                    AnalyticsLogger.newEvent("advertisement").apply {
                        putParam("status", "brand_cta_viewed")
                        putParam("series_id", frag.series?.id)
                        putParam("brand_cta", selected.title)
                        putParam("source_screen", frag.sourceScreen)
                        putParam("source_section", frag.sourceSection)
                        putParam("index", AppUtils.retryCount)
                        putParam("screen", "video")
                        putParam("auto_play_type", frag.autoPlayType)
                        putParam("show_slug", frag.show?.slug)
                    }.log()

                    binding.cardView.visibility = View.VISIBLE
                    // The tag records which series the card belongs to, which the check above
                    // relies on to avoid repeating the event.
                    binding.cardView.tag = frag.series?.id
                    ImageLoader.loadWithDrawable(binding.ivBrand, selected.image)
                    binding.footerTitle.text = selected.title
                    binding.cardView.setOnClickListener(ClickDispatcher(frag, selected, 18))
                }
            }
        }
    }

    /**
     * Experiment users trigger callTrackContentApi on the IO dispatcher in the view lifecycle
     * scope, so the call is cancelled if the view is destroyed. The media event uses -1 as the
     * video id when no video is set.
     */
    override fun onFiveSecondsPlayed(position: Long) {
        Log.d("onFiveSecondsPlayed", "triggered")
        val frag = fragment
        if (frag.user?.isExperimentUser == true) {
            frag.viewLifecycleOwner.lifecycleScope.launch(CoroutineDispatchers.ioDispatcher) {
                frag.callTrackContentApi()
            }
        }
        AppUtils.lastSyncTime = position
        val videoId = frag.currentVideo?.id ?: -1
        frag.logVideoEvent(position.toInt(), videoId, "five_seconds_media_played")
    }

    override fun onFirstFrameRendered() {
        AnalyticsLogger.newEvent("video_session").apply {
            putParam("status", "first_frame_rendered")
            putParam("series_id", fragment.series?.id)
            putParam("video_id", fragment.currentVideo?.id)
        }.log()

        val frag = fragment
        // The hint appears after 10 seconds only if qualityHintShown is still false then, because
        // setControlsVisibility may set it during the delay. Both buttons dismiss the hint, and
        // the change button also opens settings.
        if (frag.autoPlayEnabled && frag.qualityHintShown.not()) {
            frag.viewLifecycleOwner.lifecycleScope.launch {
                kotlinx.coroutines.delay(10_000)
                if (!frag.qualityHintShown) {
                    frag.qualityHintShown = true
                    frag.binding.hintsLayout.visibility = View.VISIBLE
                    frag.binding.bottomHint.visibility = View.VISIBLE
                    frag.binding.laterButton.setOnClickListener {
                        frag.binding.hintsLayout.visibility = View.GONE
                        frag.binding.bottomHint.visibility = View.GONE
                    }
                    frag.binding.changeButton.setOnClickListener {
                        frag.binding.hintsLayout.visibility = View.GONE
                        frag.binding.bottomHint.visibility = View.GONE
                        frag.onSettingsClicked()
                    }
                }
            }
        }
        // Applies only to playback opened from a notification. If delayedControls is set, the
        // controller is shown after 5 seconds.
        if (frag.playerMetaData?.isFromNotification == true) {
            if (frag.delayedControls) {
                frag.viewLifecycleOwner.lifecycleScope.launch {
                    kotlinx.coroutines.delay(5000)
                    frag.binding.videoPlayer.showController()
                }
            }
            if (frag.autoPlayEnabled) {
                // Collects the filter items stored under VideoQuality.ADVANCED in qualityMap.
                val advancedTracks = mutableListOf<FilterItem>()
                frag.qualityMap.forEach {
                    if (it.key == VideoQuality.ADVANCED) {
                        advancedTracks.addAll(it.value)
                    }
                }
                // With at least three advanced tracks, the one at index 2 is forced. The non-null
                // assertions throw if its trackGroup or the series is null.
                if (advancedTracks.size >= 3) {
                    frag.binding.videoPlayer.setTrackSelectionOverride(
                        TrackSelectionOverride(
                            advancedTracks[2].trackGroup!!,
                            advancedTracks[2].index
                        )
                    )
                    frag.newSeriesEvent(frag.series!!, "video_track_selected").apply {
                        putParam("track_quality", advancedTracks[2].quality.toString())
                        putParam("auto_play_type", frag.autoPlayType)
                    }.log()
                }
            }
        }

        // In every case other than a notification launch, autoplay triggers
        // getMaxBitrateForCurrentDevice in the view lifecycle scope.
        if (frag.playerMetaData?.isFromNotification != true && frag.autoPlayEnabled) {
            frag.viewLifecycleOwner.lifecycleScope.launch {
                frag.getMaxBitrateForCurrentDevice()
            }
        }
    }

    /**
     * The overlay and header always take the requested visibility first; the check at the end may
     * then override them.
     */
    override fun setControlsVisibility(visibility: Int) {
        val binding = fragment.binding
        binding.overlayLayout.visibility = visibility
        binding.headerLayout.visibility = visibility
        if (visibility == View.VISIBLE) {
            // On the first showing of controls with ivQuality visible, qualityHintShown is set and
            // ivQuality and iconTwelve are scheduled to hide 15 seconds later. Only in that case
            // do the thumbnail and title appear; otherwise they are hidden.
            if (!fragment.qualityHintShown) {
                if (binding.ivQuality.visibility == View.VISIBLE) {
                    fragment.qualityHintShown = true
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        kotlinx.coroutines.delay(15000)
                        if (fragment.qualityHintShown && binding.ivQuality.visibility == View.VISIBLE) {
                            binding.ivQuality.visibility = View.GONE
                            binding.iconTwelve.visibility = View.GONE
                        }
                    }
                    binding.thumbnailImage.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.thumbnailImage.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }
            } else {
                binding.thumbnailImage.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
            // Showing the controls always hides subtitleText and the autoplay card.
            binding.subtitleText.visibility = View.GONE
            fragment.hideAutoPlayCard()
        } else {
            val frag = fragment
            // Hiding the controls shows the series end state when the series enables it.
            if (frag.series?.isEndStateEnabled == true) {
                frag.showSeriesEndState()
            }
        }

        // This runs after the assignments above, so a paywall, a locked series or a visible empty
        // state keeps the overlay and header hidden whatever visibility was requested.
        if (fragment.isPaywallShowing() || fragment.isSeriesLocked() ||
            binding.emptyStates.isDisplayed()
        ) {
            binding.overlayLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
        }
    }

    /**
     * Reports playing state: turns on the home screen loading flag, logs played, and sets both
     * play/pause icons to pause. onVideoPaused mirrors this with false, paused and the play icon.
     */
    override fun onVideoPlayed() {
        Log.d("f", "---------onVideoPlayed")
        val frag = fragment
        frag.homeScreen?.setLoading(true)
        AnalyticsLogger.newEvent("video_session").apply {
            putParam("status", "played")
            putParam("series_id", frag.series?.id)
            putParam("video_id", frag.currentVideo?.id)
        }.log()

        frag.binding.iconNine.setImageResource(R.drawable.ic_pause)
        frag.binding.iconTen.setImageResource(R.drawable.ic_pause)
    }

    override fun onVideoPaused() {
        Log.d("f", "---------onVideoPaused")
        val frag = fragment
        AnalyticsLogger.newEvent("video_session").apply {
            putParam("status", "paused")
            putParam("series_id", frag.series?.id)
            putParam("video_id", frag.currentVideo?.id)
        }.log()
        frag.homeScreen?.setLoading(false)

        frag.binding.iconNine.setImageResource(R.drawable.ic_play)
        frag.binding.iconTen.setImageResource(R.drawable.ic_play)
    }
}
