/*
 * Wraps a Media3 PlayerView in a FrameLayout. It drives either an ExoPlayer it builds itself or,
 * when one is set, a MediaController, and forwards playback events to a PlayerCallback that the
 * listener code casts to PlayerEventHandler to reach its fragment. The expected order is
 * initPlayer first, then setPlayerListener and setVideos, which both act on the player and do
 * nothing before it exists, and release last. Play, pause, seek and position calls go to
 * mediaController when it is non-null and to player otherwise. The class keeps its own playlist
 * index (currentItem), last seek second and current video width, and reads and writes process-wide
 * state in AppUtils: the isUploading gate, retryCount, pendingItems and seriesResponse.
 */
package com.elsator.android.views.widgets

import app.tracking.AnalyticsLogger
import analytics.PlaybackTracker
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.session.MediaController
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import app.databinding.PlayerProgressBinding
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.FilterItem
import app.model.VideoQuality
import app.api.DisposableManager
import app.util.AppBrand
import app.util.AppUtils
import app.player.PlayerEventHandler
import app.player.VideoPlayerFragment
import java.util.concurrent.TimeUnit

class ElsatorVideoPlayer constructor(
    context: Context,
     attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Used as the Log tag by the playback listener's messages.
     */
    val logTag = "ElsatorVideoPlayer"
    /**
     * Last seek target in whole seconds, set only on seek discontinuities and reset to 0 whenever
     * the playlist index changes.
     */
    var seekTime: Long = 0
    /**
     * Width in pixels of the video at the last STATE_READY, or 0 when there is none;
     * onTracksChanged uses it as the AUTO quality option.
     */
    var playingVideoSize: Int = 0
    /**
     * Receives the previous currentItem at the start of each index comparison in onTracksChanged.
     */
    var oldItem: Int = 0
    /**
     * Playlist index this view believes is current; onTracksChanged compares it with the player's
     * index to tell next from previous. The JVM setter is renamed so it does not clash with the
     * explicit setCurrentItem(Int) function below.
     */
    @set:JvmName("currentItemValue")
    var currentItem: Int = INITIAL_STATE
    private val controllerTimeoutMs = 5000L
    /**
     * Read only inside initPlayer, so it must be set before that call to put the player in
     * REPEAT_MODE_ONE.
     */
    var repeatMode: Boolean = false
    var pendingPosition: Long = 0
    var sourceScreen: String? = null
    var sourceSection: String? = null

    /**
     * When true the view drops its background, and when false it paints it black. Both cases
     * trigger a new layout pass.
     */
    var adjustViewBounds: Boolean = false
        set(value) {
            // Skips the background change and the layout pass when the value does not change.
            if (field == value) return
            field = value
            if (value) setBackground(null) else setBackgroundColor(Color.BLACK)
            requestLayout()
        }

    /**
     * ExoPlayer built by initPlayer; null before that call and again after release.
     */
    private var player: Player? = null
    /**
     * Listener built by setPlayerListener. release uses this reference to detach it from the
     * player or controller.
     */
    var playerListener: Player.Listener? = null
    /**
     * Progress spinner shown on STATE_BUFFERING and hidden on STATE_READY.
     */
    var mProgressBar: ProgressBar? = null
    var videoItem: VideoContentUnit? = null
    /**
     * Event receiver. The listener code casts it with as PlayerEventHandler, so any other callback
     * type throws ClassCastException on the first event it is asked to handle.
     */
    private var listener: PlayerCallback? = null
    var visibilityChange = View.GONE
    private var controllerVisibilityListener: PlayerView.ControllerVisibilityListener? = null
    /**
     * Holds the one-second position ticker so release can dispose of it.
     */
    private val disposables = DisposableManager()

    val playerView: CustomExoPlayerView
    /**
     * When non-null, it takes every control call and the listener reports play and pause through
     * onIsPlayingChanged instead of onEvents.
     */
    private var mediaController: MediaController? = null

    init {
        // Inflated without a parent and attached by addView below, so the layout root becomes this
        // view's only child.
        val binding: PlayerProgressBinding =
            PlayerProgressBinding.inflate(LayoutInflater.from(context), null, false)

        playerView = binding.playerView.apply {

            setShutterBackgroundColor(ContextCompat.getColor(context, R.color.black))
            // With keep-content off, the last frame is cleared to the black shutter when the
            // player is reset.
            setKeepContentOnPlayerReset(false)
        }

        mProgressBar = binding.pbProgress
        Log.d("VideoPlayerView", "initView")
        addView(binding.root)

        context.obtainStyledAttributes(attrs, R.styleable.UIComponentVideoPlayerView).recycle()
    }

    fun hideController() {
        playerView.hideController()
    }

    /**
     * Detaches the listener before stopping, because stop() itself emits state changes that would
     * otherwise reach the fragment during teardown. Afterwards initPlayer must run again before
     * setVideos or setPlayerListener can do anything.
     */
    fun release() {

        player?.let {
            // The callback and controller-visibility references are cleared only when a player
            // listener was registered.
            playerListener?.let {
                listener = null
                player?.removeListener(playerListener!!)
                controllerVisibilityListener = null
            }

            it.stop()
            it.playWhenReady = false
            it.release()
        }

        mediaController?.let {
            playerListener?.let {
                listener = null
                mediaController?.removeListener(playerListener!!)
                controllerVisibilityListener = null
            }
            mediaController?.stop()
            mediaController?.playWhenReady = false
            mediaController?.release()
        }

        // Clears the global upload gate so a later play() is no longer ignored.
        AppUtils.isUploading = false
        mediaController = null
        // Restores index 0, so the next playlist starts without being read as a move backward.
        currentItem = INITIAL_STATE
        disposables.clearDisposables()
        playerView.player = null
        player = null
    }

    /**
     * With a controller this returns playWhenReady, which stays true while buffering. With the
     * ExoPlayer it returns isPlaying, which is false while buffering or suppressed.
     */
    fun isPlaying(): Boolean {

        return if (mediaController != null) {
            mediaController!!.playWhenReady
        } else {
            player?.isPlaying ?: false
        }
    }

    /**
     * null leaves the AppUtils.isUploading gate alone and false clears it; true does not set it.
     * For example, after pause(true) a plain play() does nothing until play(false) or release()
     * clears the gate.
     */
    fun play(isUploadingVideo: Boolean? = null) {
        if (isUploadingVideo == false) {
            AppUtils.isUploading = isUploadingVideo
            Log.d("f", "---------play 11111111")
        }
        if (AppUtils.isUploading.not()) {

            if (mediaController != null) {
                mediaController?.play()
            } else {

                player?.playWhenReady = true
            }
        }
    }

    fun setProgressObsAdded(progressObsAdded: Boolean) {

    }

    fun setNotificationPlayerEnabled(enabled: Boolean) {

    }


    /**
     * true sets the global gate that makes later play() calls do nothing; false pauses without
     * touching it.
     */
    fun pause(isUploadingVideo: Boolean = false) {
        if (isUploadingVideo) {
            AppUtils.isUploading = isUploadingVideo
        }
        if (mediaController != null) {
            mediaController?.pause()
        } else {
            player?.playWhenReady = false
        }
    }


    fun setForPip(isForPip: Boolean) {
    }


    /**
     * currentItem is updated before the seek so that the next onTracksChanged finds matching
     * indexes and skips the next/previous bookkeeping. The new item starts at position 0.
     */
    fun seekTo(pos: Int) {
        currentItem = pos
        if (mediaController != null) {
            mediaController?.seekTo(pos, 0)
        } else {
            player?.seekTo(pos, 0)
        }
    }

    /** Moves to the playlist item at [index], as a tap on an episode row does. */
    fun setCurrentItem(index: Int) = seekTo(index)

    interface PlayerCallback {
        fun onPlaybackProgress(currentPositionMs: Long)
        fun onFiveSecondsPlayed(position: Long)
        fun onFirstFrameRendered()
        fun setControlsVisibility(visibility: Int)
        fun onVideoPlayed()
        fun onVideoPaused()
    }

    /**
     * Loads the units as one playlist and prepares it at startIndex; each item is tagged with the
     * series id. A unit without a playable URL gets an item without a URI, which fails on its turn.
     */
    fun setVideos(units: List<VideoContentUnit>, startIndex: Int, seriesId: Int?) {
        // Returns without effect if initPlayer has not run.
        val p = player ?: return
        // Set before loading so the first tracks change reports the start item as current, not as
        // a move forward. For example, startIndex 3 gives cntItem 3, which equals currentItem 3.
        currentItem = startIndex
        p.setMediaItems(units.map { mediaItem(it, seriesId) }, startIndex, 0L)
        p.prepare()
    }

    /** Appends units to the end of the playlist. */
    fun addVideos(units: List<VideoContentUnit>, seriesId: Int?) {
        // Does nothing without a player. Adding items does not change the current index or the
        // position.
        player?.addMediaItems(units.map { mediaItem(it, seriesId) })
    }

    /**
     * All three alternate flags are false, so only the direct or the HLS URL is used. A missing
     * unit id becomes an empty media id.
     */
    private fun mediaItem(unit: VideoContentUnit, seriesId: Int?): MediaItem =
        MediaItem.Builder()
            .setMediaId(unit.id?.toString() ?: "")
            .setUri(getPlaybackUrl(unit, false, false, false) ?: "")
            .setTag(seriesId)
            .build()

    /** Moves the playback position within the current item by deltaMs, clamped at its start. */
    fun seekBy(deltaMs: Long) {
        // Only the lower end is clamped. For example, position 3000 ms with delta -5000 gives
        // -2000, which becomes 0. Targets past the duration are left to the player.
        val target = (getPlayerCurrentPosition() + deltaMs).coerceAtLeast(0L)
        if (mediaController != null) mediaController?.seekTo(target) else player?.seekTo(target)
    }

    fun pausePlayer(isUploadingVideo: Boolean) = pause(isUploadingVideo)

    fun enterPipMode() {
        hideController()
    }

    fun showController() {
        playerView.showController()
    }

    fun setControlsEnabled(enabled: Boolean) {
        playerView.useController = enabled
    }

    var isLocked: Boolean = false

    /** The last seek position, in seconds. */
    val lastSeekPosition: Long
        get() = seekTime

    /**
     * With the ExoPlayer this is in milliseconds and can be C.TIME_UNSET while the duration is
     * unknown; only a missing player gives 0.
     */
    @VisibleForTesting
    fun getDuration(): Long {
        return if (mediaController != null) {
            mediaController?.duration!!
        } else {
            player?.duration ?: 0L
        }
    }

    /**
     * Position in milliseconds within the current item, or 0 when neither a controller nor a
     * player exists.
     */
    fun getPlayerCurrentPosition(): Long {
        return if (mediaController != null) {
            mediaController?.currentPosition!!
        } else {
            player?.currentPosition ?: 0L
        }
    }

    fun getControllerVisibilityListener(): PlayerView.ControllerVisibilityListener? {
        return controllerVisibilityListener
    }

    fun setControllerVisibilityListener(listener: PlayerView.ControllerVisibilityListener?) {
        this.controllerVisibilityListener = listener
    }

    fun getListener(): PlayerCallback? {
        return listener
    }

    fun setListener(listener: PlayerCallback?) {
        this.listener = listener
    }

    /**
     * Builds and configures the ExoPlayer, attaches it to the view, starts the position ticker,
     * stores it in player and then reports true. The callback can therefore call setPlayerListener
     * and setVideos.
     */
    fun initPlayer(
        playerSetupComplete: ((Boolean) -> Unit),
        analyticsListener: PlaybackStatsListener,
        tryAvoidSlowDecoders: Boolean
    ) {
        val renderersFactory = DefaultRenderersFactory(context.applicationContext)

        DefaultTrackSelector(context)

        DefaultBandwidthMeter.Builder(context)

        val loadControlBuilder = DefaultLoadControl.Builder()
        // Decoder fallback lets another decoder be tried when the first fails to initialise. The
        // buffer is held at 30000 ms minimum and maximum, playback starts after 1500 ms buffered,
        // and resumes after a rebuffer once 2500 ms are buffered.
        if (tryAvoidSlowDecoders) {
            renderersFactory.setEnableDecoderFallback(true)
            loadControlBuilder.setBufferDurationsMs(30000, 30000, 1500, 2500)
        }

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)

        val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .setLoadControl(loadControlBuilder.build())
            .build()
        exoPlayer.addAnalyticsListener(analyticsListener)

        playerView.player = (exoPlayer)

        // Zoom resize together with the cropping scaling mode below fills the view and crops
        // whatever overflows.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        if (repeatMode) {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)
        }

        exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING

        // Replaces any earlier track overrides with default parameters.
        exoPlayer.trackSelectionParameters = TrackSelectionParameters.Builder(context).build()

        // The controller hides after 2000 ms, never shows by itself and hides when tapped.
        playerView.controllerShowTimeoutMs = 2000
        playerView.controllerAutoShow = false
        playerView.controllerHideOnTouch = true

        val audioAttributesIns =  audioAttributes.build()
        // Passing true makes the player handle audio focus itself.
        exoPlayer.setAudioAttributes(audioAttributesIns, true)

        startPositionUpdates()

        // Assigned only after setup, right before the callback, so the callback sees a fully
        // configured player.
        player = exoPlayer
        playerSetupComplete.invoke(true)
        Log.d("f", "player initialized and return $player")
    }

    /**
     * Builds on the current parameters; setOverrideForType replaces any override already set for
     * the same track type. Does nothing when neither a controller nor a player exists.
     */
    fun setTrackSelectionOverride(trackSelectionOverride: TrackSelectionOverride) {

        if (mediaController != null) {
            var parameters =
                mediaController?.trackSelectionParameters?.buildUpon()
                    ?.setOverrideForType(trackSelectionOverride)
                    ?.build()
            if (parameters != null) {
                mediaController?.trackSelectionParameters = parameters
            }
        } else {
            var parameters =
                player?.trackSelectionParameters?.buildUpon()
                    ?.setOverrideForType(trackSelectionOverride)
                    ?.build()
            if (parameters != null) {
                player?.trackSelectionParameters = parameters
            }
        }
    }

    /**
     * Emits every second, starting after one second, and delivers each tick to VideoProgressAction
     * on the main thread.
     */
    private fun startPositionUpdates() {
        try {
            disposables.addDisposable(
                Observable.interval(1, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VideoProgressAction(this)),
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the stored callback and builds a new Player.Listener. The listener goes to the
     * controller if there is one, otherwise to the player; with neither, it is not attached
     * anywhere.
     */
    fun setPlayerListener(callback: PlayerCallback) {
        listener = callback
        this.playerListener = object : Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                Log.d("onTimelineChanged", getPlayerCurrentPosition().toString())
            }


            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                // Only user or programmatic seeks are handled. The position is truncated to
                // seconds, so 65400 ms becomes 65.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    seekTime = TimeUnit.MILLISECONDS.toSeconds(getPlayerCurrentPosition())
                    listener?.apply {
                        val videoPlayerFragment = this as PlayerEventHandler
                        videoPlayerFragment.onPlaybackProgress(seekTime)
                    }
                }
                Log.d(logTag, "onPositionDiscontinuity ----$reason $")
            }

            // Used only without a controller. It reports the play-when-ready intent, so buffering
            // with play requested still counts as played.
            override fun onEvents(player: Player, events: Player.Events) {
                if (player.mediaItemCount > 0) {
                    if (events.containsAny(
                            Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED
                        ) && mediaController == null
                    ) {
                        if (player.playWhenReady) {
                            listener?.apply {
                                (this as PlayerEventHandler).onVideoPlayed()
                            }
                        } else {
                            listener?.apply {
                                (this as PlayerEventHandler).onVideoPaused()
                            }
                        }
                    }
                }
            }

            // The controller path, which reports actual isPlaying changes. Together with the check
            // in onEvents, each event is reported by only one of the two paths.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (mediaController != null) {
                    if (isPlaying) {
                        listener?.apply {
                            (this as PlayerEventHandler).onVideoPlayed()
                        }
                    } else {
                        listener?.apply {
                            (this as PlayerEventHandler).onVideoPaused()
                        }
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                listener?.apply {
                    (this as PlayerEventHandler).onFirstFrameRendered()
                }
            }

            // Runs only when the ExoPlayer has items (see onPlaybackStateChanged). It maps each
            // state to spinner visibility, fragment views and analytics.
            fun handlePlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        mProgressBar?.visibility = VISIBLE
                        Log.d(logTag, "STATE_BUFFERING ----")
                        listener?.apply {
                            val videoPlayer = (this as PlayerEventHandler).fragment

                            // The icon is hidden only while playback has not started yet.
                            if(!videoPlayer.isPlaybackStarted()) {
                                videoPlayer.binding.iconNine.visibility = View.INVISIBLE
                            }

                            AnalyticsLogger.newEvent("video_session").apply {
                                putParam("status", "buffering")
                                putParam("series_id", videoPlayer.series?.id)
                                putParam("video_id", videoPlayer.currentVideo?.id)
                            }.log()
                            videoPlayer.logPlayerEvent("video_buffering")
                        }

                    }

                    Player.STATE_READY -> {
                        // Recorded before onTracksChanged next builds its AUTO option; 0 when the
                        // size is unknown.
                        playingVideoSize = player?.videoSize?.width ?: 0
                        mProgressBar?.visibility = GONE

                        Log.d(logTag, "STATE_READY ----$playingVideoSize")
                        listener?.apply {
                            val videoFragment = (this as PlayerEventHandler).fragment

                            // The flag is written before the hint shows, so it appears at most
                            // once while the preference is kept. It runs with repeat count -1 and
                            // is hidden and reset after 7000 ms.
                            val swipeShown = SharedPrefsHelper.getBoolean("is_swipe_up_shown", false)
                            if(!swipeShown && !AppBrand.isSwipeHintBlocked()) {
                                SharedPrefsHelper.putBoolean("is_swipe_up_shown", true)
                                    videoFragment.binding.refreshAnimation.visibility = VISIBLE
                                videoFragment.binding.refreshAnimation.playAnimation()
                                videoFragment.binding.refreshAnimation.repeatCount = -1
                                videoFragment.binding.refreshAnimation.postDelayed({
                                        videoFragment.binding.refreshAnimation.visibility = GONE
                                    videoFragment.binding.refreshAnimation.cancelAnimation()
                                    videoFragment.binding.refreshAnimation.repeatCount = 0
                                    videoFragment.binding.refreshAnimation.progress = 0f
                                }, 7000)
                            }

                            // Each ready state refreshes the fragment's current video from
                            // VideoPlayerFragment.nextVideo() before anything is logged for it.
                            videoFragment.currentVideo = VideoPlayerFragment.nextVideo()
                            if (videoFragment.isPlaybackStarted()) {
                                videoFragment.hideOverlay()
                            }
                            videoFragment.binding.iconNine.visibility = VISIBLE
                            AnalyticsLogger.newEvent("video_session").apply {
                                putParam("status", "ready")
                                putParam("series_id", videoFragment.series?.id)
                                putParam("video_id", videoFragment.currentVideo?.id)
                            }.log()
                            // The per-unit flag is marked before logging, so a later READY for the
                            // same unit, for example after rebuffering, does not log video_started
                            // again.
                            if(videoFragment.currentVideo != null && videoFragment.currentVideo!!.isVideoStartEventFired().not()) {
                                videoFragment.currentVideo?.markVideoStartEventFired()
                                videoFragment.logPlayerEvent("video_started")
                                videoFragment.sendVideoProgress(0, videoFragment.currentVideo?.id ?: -1, "video_started")
                                videoFragment.appsFlyerTracker().logEvent2(
                                    AFInAppEventType.CONTENT_VIEW,
                                    mapOf(
                                        AFInAppEventParameterName.CONTENT_ID  to videoFragment.currentVideo?.id,
                                        AFInAppEventParameterName.CONTENT  to videoFragment.currentVideo?.titleText,
                                        AFInAppEventParameterName.CONTENT_TYPE  to videoFragment.contentType
                                    )
                                )
                            }
                        }
                    }

                    // Reports completion and then picks one path: a pending series response starts
                    // the next series, a remaining video advances the playlist, and otherwise
                    // playback stops.
                    Player.STATE_ENDED -> {
                        Log.d(logTag, "STATE_ENDED ----")
                        listener?.apply {
                            val videoFragment = (this as PlayerEventHandler).fragment
                            AnalyticsLogger.newEvent("video_session").apply {
                                putParam("status", "ended")
                                putParam("series_id", videoFragment.series?.id)
                                putParam("video_id", videoFragment.currentVideo?.id)
                            }.log()
                            videoFragment.sendVideoProgress(
                                AppUtils.playbackPosition.toInt(),
                                videoFragment.currentVideo?.id ?: -1,
                                "video_play_completed"
                            )
                            PlaybackTracker.onPlaybackCompleted()
                            AnalyticsLogger.newEvent("series_auto_play").apply {
                                putParam("series_id", videoFragment.series?.id)
                                putParam("auto_play_series_id", AppUtils.seriesResponse?.series?.id)
                                putParam("video_id", videoFragment.currentVideo?.id)
                                putParam("is_curated_series", videoFragment.series?.isCurated)
                                putParam("source_screen", videoFragment.sourceScreen)
                                putParam("source_section", videoFragment.sourceSection)
                                putParam("search_query", videoFragment.searchQuery)
                                putParam("status", "time_finished")
                                putParam("auto_play_type", videoFragment.autoPlayType)
                                putParam("show_slug", videoFragment.show?.slug)
                                putParam("is_locked", videoFragment.series?.isLocked)
                            }.log()
                            if (AppUtils.seriesResponse?.series != null) {
                                videoFragment.autoPlayNextSeries("auto_play_next")
                            } else if (videoFragment.hasNextVideo()) {
                                // For example, retryCount 2 becomes 3 and seekTo(3) moves to item
                                // 3. Because seekTo also sets currentItem, onTracksChanged then
                                // skips its next-item bookkeeping.
                                AppUtils.retryCount += 1
                                videoFragment.currentVideo = VideoPlayerFragment.nextVideo()
                                videoFragment.binding.videoPlayer.seekTo(AppUtils.retryCount)
                            } else {
                                // Nothing left to play: stop and show the end-of-playback views
                                videoFragment.binding.videoPlayer.pause(true)
                                // Because pause(true) sets the upload gate, a later play() stays
                                // ignored until play(false) or release.
                                videoFragment.binding.completionOverlay.visibility = View.VISIBLE
                                videoFragment.binding.completionActions.visibility = View.VISIBLE
                                videoFragment.binding.playbackInfo.visibility = View.GONE
                                videoFragment.binding.playbackActions.visibility = View.GONE
                                videoFragment.autoPlayController?.setAutoPlayEnabled(false)
                            }
                        }
                    }

                    Player.STATE_IDLE -> {
                        Log.d(logTag, "STATE_IDLE ----")
                    }

                    else -> {
                        Log.d(logTag, "onPlaybackStateChanged ----$state")
                    }
                }
            }

            // Counts only the ExoPlayer's items, so with an empty or missing player no state is
            // handled.
            override fun onPlaybackStateChanged(state: Int) {
                if ((if (player != null) player?.mediaItemCount!! else 0) > 0) {
                    handlePlaybackStateChanged(state)
                }
            }

            override fun onTracksChanged(tracks: Tracks) {

                // Runs when either the player or the controller has items. It rebuilds the
                // fragment's quality options and then checks whether the playlist index moved.
                if ((player?.mediaItemCount ?: 0) > 0 || (mediaController?.mediaItemCount ?: 0) > 0) {
                    listener?.apply {
                        val videoPlayer = (this as PlayerEventHandler).fragment
                        with(videoPlayer) {
                            qualityOptions.clear()

                            // The AUTO entry holds a single option built from the current playing
                            // width.
                            val autoList = ArrayList<FilterItem>()
                            autoList.add(
                                FilterItem.create(type = binding.videoPlayer.playingVideoSize)
                            )
                            qualityOptions[VideoQuality.AUTO] = autoList

                            // Each supported video track becomes an option that keeps its track
                            // group and index, grouped under its quality enum. A bucket is created
                            // on the first track that falls into it.
                            for (group in tracks.groups) {
                                if (group.type == C.TRACK_TYPE_VIDEO) {
                                    for (i in 0 until group.length) {
                                        if (group.isTrackSupported(i)) {
                                            val option = FilterItem.create(
                                                type = group.getMediaTrackGroup().getFormat(i).width
                                            ).apply {
                                                this.trackGroup = group.getMediaTrackGroup()
                                                this.index = i
                                            }
                                            if (qualityOptions.containsKey(option.getQualityEnum())) {
                                                qualityOptions[option.getQualityEnum()]?.add(
                                                    option
                                                )
                                            } else {
                                                qualityOptions[option.getQualityEnum()] =
                                                    ArrayList<FilterItem>().apply {
                                                        add(option)
                                                    }
                                            }

                                        }
                                    }
                                }
                            }

                            // ADVANCED flattens every non-AUTO bucket. It is added after the loop,
                            // so its own list is not included.
                            val advancedList = ArrayList<FilterItem>()
                            qualityOptions.entries.forEach { option ->
                                if (option.key != VideoQuality.AUTO) advancedList.addAll(option.value)
                            }

                            qualityOptions[VideoQuality.ADVANCED] = advancedList
                            // A size above 2 needs at least one bucket besides AUTO and ADVANCED,
                            // so the icon shows only when a supported video track exists and
                            // selection is enabled.
                            if (isTrackSelectionEnabled && qualityOptions.size > 2) {
                                binding.iconThirteen.visibility = View.VISIBLE
                                if (trackIconViewed.not()) {
                                    videoPlayer.newSeriesEvent(videoPlayer.series!!, "video_track_icon_viewed").apply {
                                        putParam("series_id", videoPlayer.series?.id)
                                        putParam("video_id", videoPlayer.currentVideo?.id)
                                        putParam(
                                            "auto_play_type",
                                            videoPlayer.autoPlayType
                                        )
                                        putParam(
                                            "show_slug",
                                            videoPlayer.show?.slug
                                        )
                                    }.log()
                                }
                            } else {
                                binding.iconThirteen.visibility = View.GONE
                            }

                            // Set after every run, so once it is true later runs no longer log
                            // video_track_icon_viewed.
                            trackIconViewed = true
                        }
                    }

                    // cntItem is the index the player or controller now reports; it is compared
                    // with currentItem to detect a move.
                    oldItem = currentItem
                    val cntItem = if (mediaController != null) {
                        mediaController!!.currentMediaItemIndex
                    } else {

                        player?.currentMediaItemIndex ?: 0
                    }

                    // A move forward resets seekTime and video quality and syncs retryCount. It
                    // logs next_video unless the auto-play flag was set, then clears that flag.
                    if (cntItem > currentItem) {
                        seekTime = 0
                        currentItem = cntItem
                        Log.d(logTag, "next clicked ----$currentItem $")
                        val count = if (mediaController != null) {
                            mediaController?.mediaItemCount!!
                        } else {
                            player?.mediaItemCount
                        }
                        listener?.apply {
                            val videoFragment = (this as PlayerEventHandler)
                            AppPrefs.resetVideoQuality()
                            AppUtils.retryCount = currentItem
                            videoFragment.fragment.currentVideo =
                                VideoPlayerFragment.nextVideo()

                            if (videoFragment.fragment.autoPlayEventSent.not()) {
                                videoFragment.fragment.newSeriesEvent(
                                    videoFragment.fragment.series!!,
                                    "next_video"
                                ).apply {
                                    putParam(
                                        "auto_play_type",
                                        videoFragment.fragment.autoPlayType
                                    )
                                }.log()
                            }
                            videoFragment.fragment.autoPlayEventSent = false
                            if (!videoFragment.fragment.hasNextVideo()) videoFragment.fragment.loadMoreVideos()
                            // For example, with 5 pending items, retryCount 3 passes since 3 < 4,
                            // so the next video is prepared and the header is shown.
                            if (AppUtils.retryCount < AppUtils.pendingItems.size - 1) {

                                videoFragment.fragment.prepareNextVideo()
                                videoFragment.fragment.showSeriesHeader(showToastByDefault = true)

                                if (AppUtils.seriesResponse?.series == null && AppUtils.retryCount >= AppUtils.pendingItems.size - 1) {
                                    videoFragment.fragment.setNextVisible(false)
                                } else {
                                    videoFragment.fragment.setNextVisible(true)
                                }
                            }
                            // Prefetch happens once, near the end. With 5 pending items it fires
                            // at retryCount 3 or more, and the flag is cleared so it does not fire
                            // again.
                            if (videoFragment.fragment.needsPrefetch && AppUtils.retryCount >= AppUtils.pendingItems.size - 2) {
                                videoFragment.fragment.needsPrefetch = false
                                videoFragment.fragment.presenter?.fetchSeriesVideos(videoFragment.fragment.page, videoFragment.fragment.series?.slug!!, null, videoFragment.fragment.sourceScreen)
                            }
                        }
                    } else if (cntItem < currentItem) {
                        seekTime = 0
                        currentItem = cntItem
                        Log.d(logTag, "prev clicked ----$currentItem $")
                        listener?.apply {
                            val videoFragment = (this as PlayerEventHandler)
                            AppPrefs.resetVideoQuality()
                            AppUtils.retryCount = currentItem
                            videoFragment.fragment.currentVideo =
                                VideoPlayerFragment.nextVideo()
                            if (videoFragment.fragment.autoPlayEventSent.not()) {
                                videoFragment.fragment.newSeriesEvent(
                                    videoFragment.fragment.series!!,
                                    "prev_video"
                                ).apply {
                                    putParam(
                                        "auto_play_type",
                                        videoFragment.fragment.autoPlayType
                                    )
                                }.log()
                            }
                            videoFragment.fragment.autoPlayEventSent = false
                            if (!videoFragment.fragment.hasNextVideo()) videoFragment.fragment.loadMoreVideos()
                        }
                    }
                }

            }

            // Logs the error to both analytics events; playback recovery is left to the player.
            override fun onPlayerError(error: PlaybackException) {
                listener?.apply {
                    val videoPlayer = (this as PlayerEventHandler).fragment
                    AnalyticsLogger.newEvent("video_session").apply {
                        putParam("status", "error")
                        putParam("series_id", videoPlayer.series?.id)
                        putParam("error_message", error.message)
                        putParam("video_id", videoPlayer.currentVideo?.id)
                    }.log()
                    videoPlayer.newSeriesEvent(videoPlayer.series!!, "video_play_back_error").apply {
                        putParam("auto_play_series_id", AppUtils.seriesResponse?.series?.id)
                        putParam("search_query", videoPlayer.searchQuery)
                        putParam("is_locked", videoPlayer.series?.isLocked)
                        putParam("error_message", error.message)
                    }.log()
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }
        }

        // Attaches to the same target that the control calls use.
        if (mediaController != null) {
            mediaController?.addListener(playerListener!!)
        } else {
            Log.d("f", "addListener ------- playerListener $player")
            player?.addListener(playerListener!!)
        }

        // Registered with an empty body and kept in the field so release can drop it.
        controllerVisibilityListener =
            PlayerView.ControllerVisibilityListener { visibility ->
            }
        playerView.setControllerVisibilityListener(controllerVisibilityListener!!)
    }

    companion object {
        /**
         * Index that currentItem starts at and is reset to by release.
         */
        const val INITIAL_STATE = 0

        // Uses the direct URL, else the HLS one; the alternate URL wins when forced or when both flags allow it.
        @JvmStatic
        fun getPlaybackUrl(
            item: VideoContentUnit,
            preferAlternate: Boolean,
            alternateAllowed: Boolean,
            forceAlternate: Boolean
        ): String? {
            // A direct URL takes precedence over the HLS one, and a missing content gives an empty
            // string.
            var url = if (item.content?.url != null) {
                item.content?.url ?: ""
            } else {
                item.content?.hlsMediaURL ?: ""
            }
            // Because && binds tighter than ||, force alone is enough, while prefer needs allowed
            // too. For example, prefer true with allowed false keeps the base URL. The alternate
            // replaces it only when it is non-null.
            if (forceAlternate || preferAlternate && alternateAllowed) {
                if (item.content?.alternateUrl != null) {
                    url = item.content?.alternateUrl ?: ""
                }
            }
            // A blank result becomes null, which mediaItem then turns into an item without a URI.
            return if (url.isNotBlank()) url else null
        }
    }

}
