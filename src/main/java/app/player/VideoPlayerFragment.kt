/*
 * Plays one series at a time as a paged playlist and reports what the viewer does. onViewCreated
 * reads the arguments create() wrote, builds the SeriesPresenter, hands each control a listener
 * object built with this fragment, and starts the player. The presenter's answers return through
 * the SeriesCallbacks overrides: the first page replaces the shared playlist and later pages are
 * appended. Prev and next go through moveTo, which keeps AppUtils.retryCount, currentVideo and the
 * player's index in step and asks for more units on reaching the last loaded one. Progress is
 * queued on the device through logVideoEvent, and actions are logged through newSeriesEvent.
 */
package app.player

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.billing.PaymentBaseActivity
import app.billing.ProgressDialogListener
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.utils.WrapContentLinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.dorvador.DorvadorInitListener
import app.library.LibraryEventBus
import app.prefs.PreferenceStore
import app.series.SeriesActions
import app.tracking.ShareManager
import com.dorvador.sdk.mediation.AdConfiguration
import com.dorvador.sdk.mediation.AdEventListeners
import com.dorvador.sdk.mediation.AdRequestConfiguration
import com.dorvador.sdk.mediation.DorvaDorMediationManager
import com.dorvador.sdk.mediation.MediationInterstitialAd
import com.dorvador.sdk.mediation.SDK
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.views.commonAdapter.HomeItemAdapter2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.analytics3.AppsFlyerTracker
import app.billing.BaseFragment
import app.databinding.HomeScreenBinding
import app.model.FilterItem
import app.model.VideoQuality
import app.navigation.HomeScreen
import app.prefs.AppPrefs
import app.series.dialog.CommentsBottomSheet
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.model.LiveChatStrip
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import app.database.entity.PlayerEventsEntity
import app.database.listener.EventsCallback
import app.tracking.EventsRepository
import app.tracking.LongEmitHandler
import app.tracking.ObserverFunctionAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The episode player: loads a series' episodes from the backend and plays them as one Media3
 * playlist in binding.videoPlayer, starting at the series' selected unit or else its first
 * unwatched one. Play, pause, seek, next and previous act on that playlist, and playback progress
 * is reported to the backend as player events.
 *
 * The playlist is AppUtils.pendingItems and the current index AppUtils.retryCount, which the
 * player widget and the listeners read too.
 */
class VideoPlayerFragment : BaseFragment(), SeriesRequestCallbacks.SeriesCallbacks {

    /**
     * Inflated in onCreateView; lateinit, so reading it earlier throws, which is why onPause
     * checks isInitialized first.
     */
    lateinit var binding: HomeScreenBinding
    /**
     * Built in onViewCreated through a ViewModelProvider factory, so it lives in this fragment's
     * ViewModel store; null until then, hence the safe calls on it.
     */
    var presenter: SeriesPresenter? = null
    val seriesPresenter: SeriesPresenter? get() = presenter

    /**
     * Starts from the arguments, is replaced by the loaded series in onSeriesDetailLoaded and by
     * the next one in updateSeries; every event reads its id, slug and title from here.
     */
    var series: Series? = null
    var show: Show? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var searchQuery: String? = null
    /**
     * updateSeries copies it with only isFromNotification changed; it is passed on to the series
     * sheet.
     */
    var playerMetaData: SeriesPlayerMetaData? = null
    /** How this session started: the screen or notification type the opener passed. */
    var autoPlayType: String? = null
    /**
     * Sent as source_screen when this screen opens the comments sheet.
     */
    val screenName = "video_player"
    val screenType = "video"
    val contentType = "video"
    val source: String? get() = sourceScreen

    /**
     * The unit at AppUtils.retryCount: set from nextVideo() after the first page loads and on
     * every moveTo; its id goes on progress and analytics events.
     */
    var currentVideo: VideoContentUnit? = null
    var lastVideoUnit: VideoContentUnit? = null
    val videoContentUnit: VideoContentUnit? get() = currentVideo
    val currentUnit: VideoContentUnit? get() = currentVideo
    val videoUnit: VideoContentUnit? get() = currentVideo
    val unit: VideoContentUnit? get() = currentVideo
    val currentSeries: Series? get() = series
    /**
     * Falls back to the user stored in AppPrefs; onViewCreated hands the adapter a blank User when
     * both are null.
     */
    val currentUser: User? get() = user ?: AppPrefs.user
    /**
     * 0 when there is no series or its id is null.
     */
    val seriesId: Int get() = series?.id ?: 0
    val isLocked: Boolean get() = isSeriesLocked()

    /** The units page to load next. */
    var page = 1
    val premiumState = MutableLiveData<Boolean>()
    var liveChatStrip: LiveChatStrip? = null
    var skipCtaState: Any? = null
    /**
     * Quality choices grouped by VideoQuality; qualityMap returns this same map, not a copy.
     */
    val qualityOptions = HashMap<VideoQuality, ArrayList<FilterItem>>()
    val qualityMap: HashMap<VideoQuality, ArrayList<FilterItem>> get() = qualityOptions
    var selectedQuality: VideoQuality = VideoQuality.AUTO
    /**
     * Created in onViewCreated; it only writes autoPlayEnabled.
     */
    var autoPlayController: AutoPlayController? = null

    var nextVideoShown = false
    var expertPopupShown = false
    var qualityHintShown = false
    var autoPlayEnabled = false
    var delayedControls = false
    var autoPlayEventSent = false
    /**
     * Mirrors the last page's hasMore; loadMoreVideos clears it when it sends a request, so a
     * second call before the answer asks for nothing, and the answer sets it again.
     */
    var needsPrefetch = false
    var needsLoadMore = false
    /**
     * True from loadMoreVideos sending a page request until its success or failure callback; it
     * stops loadMoreVideos from sending a second page request meanwhile.
     */
    var isFetchingMore = false
    var isTransitioning = false
    var isRefreshRequested = false
    var trackIconViewed = false
    var isTrackSelectionEnabled = false
    var isFlagEnabled = false
    /**
     * Elapsed-realtime milliseconds (see now()) of the last prev or next move; 0 before any.
     */
    var lastActionTime = 0L
    /**
     * Set by hideOverlay and cleared by updateSeries; exitPlayer queues a progress event only
     * while it is true, and canShowPlayer requires it.
     */
    private var playbackStarted = false
    /**
     * Set by showPaywall, cleared by hidePaywall; read through isPaywallShowing.
     */
    private var paywallShowing = false
    /**
     * Written only by minimize.
     */
    private var minimized = false
    /**
     * One random id per fragment instance, put on every event this fragment queues; a new series
     * through updateSeries keeps the same id.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * The event-bus subscription made in onViewCreated, disposed in onDestroyView.
     */
    private var busSubscription: Disposable? = null
    /**
     * Kept so onDestroyView can remove it and drop the reference.
     */
    private var windowFocusListener: WindowFocusListener? = null
    private var scrollListener: SeriesScrollListener? = null

    /**
     * Null when the hosting activity is not a HomeScreen, or while the fragment is not attached.
     */
    val homeScreen: HomeScreen? get() = activity as? HomeScreen

    companion object {
        /** Autoplay of the next series near the end of a video. */
        var autoPlaySupported = true

        /**
         * Everything goes into the arguments bundle, which is kept when the fragment is recreated;
         * onViewCreated reads the same keys back, so the keys here and there must stay in step.
         */
        fun create(
            series: Series?,
            screen: String?,
            sourceScreen: String?,
            sourceSection: String?,
            show: Show?,
            metaData: SeriesPlayerMetaData?
        ): VideoPlayerFragment = VideoPlayerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("series", series)
                putString("screen", screen)
                putString("source_screen", sourceScreen)
                putString("source_section", sourceSection)
                putParcelable("show", show)
                putParcelable("player_meta_data", metaData)
            }
        }

        /** The unit at the current playlist index, or null when the playlist has no such item. */
        fun nextVideo(): VideoContentUnit? =
            AppUtils.pendingItems.getOrNull(AppUtils.retryCount) as? VideoContentUnit

        /**
         * Monotonic milliseconds since boot, not wall-clock time, so differences stay right when
         * the clock is changed.
         */
        fun now(): Long = SystemClock.elapsedRealtime()

        /**
         * Picture-in-picture is reported unsupported in every case.
         */
        fun isPipSupported(): Boolean = false

        fun isTrackingEnabled(): Boolean = true

        /** The skip CTA shows only while a state asks for it and playback is past its first second. */
        fun shouldShowSkipCta(fragment: VideoPlayerFragment, positionSec: Long, state: Any?): Boolean =
            state != null && positionSec > 0 && !fragment.isSeriesLocked()

        /** The subtitle under the player shows once playback has started on an unlocked series. */
        fun canShowPlayer(fragment: VideoPlayerFragment, positionSec: Long, locked: Boolean): Boolean =
            !locked && positionSec > 0 && fragment.isPlaybackStarted()

        fun logStateChange(msg: String, isRegularMode: Boolean) {
            Log.d("VideoPlayerFragment", "$msg regular=$isRegularMode")
        }
    }

    /** Stops or starts autoplay of the next series. */
    class AutoPlayController(private val fragment: VideoPlayerFragment) {
        fun setAutoPlayEnabled(enabled: Boolean) {
            fragment.autoPlayEnabled = enabled
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read in onViewCreated, so each new view reads the arguments again; the "screen" key
        // becomes autoPlayType.
        arguments?.let {
            series = it.getParcelable("series")
            autoPlayType = it.getString("screen")
            sourceScreen = it.getString("source_screen")
            sourceSection = it.getString("source_section")
            show = it.getParcelable("show")
            playerMetaData = it.getParcelable("player_meta_data")
        }
        autoPlayController = AutoPlayController(this)
        // A custom factory is needed because SeriesPresenter takes this fragment in its
        // constructor; the provider calls it only when no presenter is stored for this fragment
        // yet.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SeriesPresenter(this@VideoPlayerFragment) as T
        }
        presenter = ViewModelProvider(this, factory)[SeriesPresenter::class.java]

        // Several controls share PlayerClickListener and ActionClickListener and are told apart
        // only by the number passed, so these numbers must match what the listeners expect.
        binding.iconNine.setOnClickListener(PlayerClickListener(this, binding, 0))
        binding.iconTen.setOnClickListener(PlayerClickListener(this, binding, 5))
        binding.iconOne.setOnClickListener(PlayerClickListener(this, binding, 1))
        // Rewind and forward go through the track methods, which log the click and then seek by
        // SEEK_STEP_MS.
        binding.iconTwo.setOnClickListener { onRewindClicked("rewind_clicked") }
        binding.iconThree.setOnClickListener { openComments() }
        binding.iconFour.setOnClickListener { onForwardClicked("forward_clicked") }
        binding.iconSix.setOnClickListener(ActionClickListener(this, 5))
        binding.iconSeven.setOnClickListener(ActionClickListener(this, 7))
        binding.iconEight.setOnClickListener(ActionClickListener(this, 0))
        binding.iconEleven.setOnClickListener(ActionClickListener(this, 4))
        binding.iconThirteen.setOnClickListener(ActionClickListener(this, 1))
        binding.overlayBinding.ivImage.setOnClickListener(ActionClickListener(this, 2))
        binding.overlayBinding.title.setOnClickListener(ActionClickListener(this, 3))
        binding.iconFourteen.setOnClickListener(PlayerClickListener(this, binding, 2))
        binding.iconFifteen.setOnClickListener(PlayerClickListener(this, binding, 3))
        binding.secondaryMotionLayout.setClickListener(SeriesPlayerTapListener(this, binding))
        binding.secondaryMotionLayout.addTransitionListener(PlayerTransitionListener(this))
        // Registered on this view's tree observer; the returned listener is kept for removal.
        windowFocusListener = WindowFocusListener(this).also { view.viewTreeObserver.addOnWindowFocusChangeListener(it) }

        // The rows under the player: the series' action row with its episodes, then similar series.
        itemAdapter = HomeItemAdapter2(requireContext(), false, true, false, false, currentUser ?: User(), VideoPlayerActions(this))
        binding.itemsList.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.itemsList.adapter = itemAdapter
        scrollListener = SeriesScrollListener(this).also { binding.itemsList.viewTreeObserver.addOnScrollChangedListener(it) }

        // Each EventWithArgs on the app bus goes to a new EventForwarder for this fragment, until
        // onDestroyView disposes the subscription.
        busSubscription = EventBus.observeEvents(EventWithArgs::class.java).subscribe { EventForwarder(this).invoke(it) }
        // Launched in the view's lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { PlayerStateCollector(this@VideoPlayerFragment).run() }
        // Progress shows until the first page answers; prev and next stay hidden because no
        // playlist is loaded yet.
        binding.emptyStates.showProgress()
        setPrevVisible(false)
        setNextVisible(false)
        binding.titleText.text = series?.title

        // Playback statistics are gathered by a Media3 PlaybackStatsListener and handed to
        // PlaybackAnalyticsListener.
        binding.videoPlayer.initPlayer(SeriesPlayerSetup(this), PlaybackStatsListener(false, PlaybackAnalyticsListener(this)), false)
        // Each queued event sets queuedEvents (see eventsQueue); LongEmitHandler receives the
        // values while the view's lifecycle is active.
        queuedEvents.observe(viewLifecycleOwner, ObserverFunctionAdapter(LongEmitHandler))
        // Runs last, after the player is set up; it returns at once unless the config enables the
        // mediation ads.
        setUpAds()
    }

    override fun onPause() {
        super.onPause()
        // onPause can run without onCreateView having inflated the binding; the check keeps the
        // lateinit from throwing.
        if (::binding.isInitialized) binding.videoPlayer.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed only while the tree observer is still alive, since a dead observer
        // throws on removal.
        activity?.window?.decorView?.viewTreeObserver?.takeIf { it.isAlive }?.let { observer ->
            windowFocusListener?.let { observer.removeOnWindowFocusChangeListener(it) }
            scrollListener?.let { observer.removeOnScrollChangedListener(it) }
        }
        // References are dropped so the destroyed view's listeners are not held.
        windowFocusListener = null
        scrollListener = null
        // Stops EventForwarder calls into a fragment that has no view.
        busSubscription?.dispose()
        // The player is released with the view; a new view sets it up again in onViewCreated.
        binding.videoPlayer.release()
        // The shared AppUtils paused flag is cleared, as exitPlayer also does.
        AppUtils.isPaused = false
    }

    /** Hands the player a new series when it is opened again while already showing. */
    fun updateSeries(
        series: Series?,
        type: String?,
        sourceScreen: String?,
        sourceSection: String?,
        show: Show?,
        isFromNotification: Boolean
    ) {
        this.series = series
        this.autoPlayType = type
        this.sourceScreen = sourceScreen
        this.sourceSection = sourceSection
        this.show = show
        // Earlier meta data is kept and only isFromNotification replaced; a new
        // SeriesPlayerMetaData is used when there was none.
        this.playerMetaData = (playerMetaData ?: SeriesPlayerMetaData()).copy(isFromNotification = isFromNotification)
        // Paging restarts, so the first answer for the new series is taken as page 1 and replaces
        // the playlist instead of appending to it.
        page = 1
        playbackStarted = false
        binding.titleText.text = series?.title
        binding.emptyStates.showProgress()
        // Without a slug nothing is fetched and the progress view stays.
        val slug = series?.slug ?: return
        // The answer comes back through onSeriesDetailLoaded or onSeriesFetched.
        presenter?.fetchSeriesVideos(page, slug, null, sourceScreen)
    }

    // ---- Results of the series requests --------------------------------------------------------

    override fun onSeriesDetailLoaded(seriesApiResponse: SeriesApiResponse) {
        // Answers can land after the fragment has left; nothing is touched then.
        if (!isAdded) return
        val loadedSlug = seriesApiResponse.series?.slug
        // A late answer for a series that has since been replaced is dropped; an answer without a
        // slug is still taken.
        if (loadedSlug != null && loadedSlug != series?.slug) return
        isFetchingMore = false
        // Deleted units never enter the playlist, so every index below counts only the units that
        // remain.
        val units = seriesApiResponse.videoContentUnits.orEmpty().filter { !it.isDeleted }
        seriesApiResponse.series?.let { loaded ->
            // The unit to start from is kept from the series the player was opened with.
            loaded.selectedUnitSlug = series?.selectedUnitSlug
            series = loaded
        }
        liveChatStrip = seriesApiResponse.expertChatPopup
        needsPrefetch = seriesApiResponse.hasMore
        // The first answer raises page from 1 to 2, so only later answers take this branch and
        // append; e.g. the answer to the page 2 request appends and raises page to 3.
        if (page > 1) {
            // A further page is appended to the running playlist.
            AppUtils.pendingItems.addAll(units)
            // The player gets the same units appended, so both lists grow together.
            binding.videoPlayer.addVideos(units, series?.id)
            // Raised so the next loadMoreVideos asks for the following page.
            page++
            setNextVisible(hasNextVideo())
            return
        }
        // Raised before the empty and locked returns, so a later loadMoreVideos asks for page 2 in
        // every case.
        page++
        binding.emptyStates.hide()
        // An empty first page leaves the old playlist untouched and shows the no-episodes message.
        if (units.isEmpty()) {
            binding.emptyStates.setEmptyStateTitleV2(getString(R.string.no_episodes))
            return
        }
        // A fresh list replaces the shared playlist that nextVideo and hasNextVideo read.
        AppUtils.pendingItems = ArrayList(units)
        // E.g. units [a, b, c] with b selected start at 1; with no selection and only a watched,
        // also 1; with all watched, 0.
        val start = startIndex(units)
        // retryCount is the playlist's shared current index, read by nextVideo.
        AppUtils.retryCount = start
        currentVideo = nextVideo()
        binding.titleText.text = series?.title
        binding.subtitleText.text = currentVideo?.title
        // A locked series stops here with the title and first unit shown: setVideos and play are
        // skipped and the rows below are not rebuilt.
        if (isSeriesLocked()) {
            showPaywall()
            return
        }
        // The player gets the whole page and the start index together, then plays.
        binding.videoPlayer.setVideos(units, start, series?.id)
        binding.videoPlayer.play(false)
        // Prev and next visibility follows the start index.
        refreshControls()
        showSeriesRows(units)
    }

    /** The series' action row (its episodes, save, like, share, comments) heads the list; similar series follow. */
    private fun showSeriesRows(units: List<VideoContentUnit>) {
        val current = series ?: return
        // The loaded units are written onto the series object for the action row; nUnits takes
        // this page's count only when the backend sent none.
        current.units = units
        if (current.nUnits == null) current.nUnits = units.size
        // The list is replaced by one series_actions item; similar series are added later, in
        // onSeriesSelected.
        itemAdapter?.items = arrayListOf(HomeDataItem(type = "series_actions", id = current.id, slug = current.slug, cta = null, description = null, series = current))
        itemAdapter?.notifyDataSetChanged()
        loadRecommendations()
    }

    /** The selected unit, else the first unit not yet watched, else the first. */
    fun startIndex(units: List<VideoContentUnit>): Int {
        // A selected slug not found in this page falls through to the search for an unwatched
        // unit.
        val selected = series?.selectedUnitSlug
        if (selected != null) {
            val i = units.indexOfFirst { it.slug == selected }
            if (i >= 0) return i
        }
        // A null isWatched counts as unwatched.
        val unwatched = units.indexOfFirst { it.isWatched != true }
        return if (unwatched >= 0) unwatched else 0
    }

    override fun onSeriesDetailFailed(errorCode: Int, message: String) {
        if (!isAdded) return
        // isFetchingMore is cleared, but needsPrefetch stays false from the failed request, so
        // loadMoreVideos sends nothing more until another answer sets it.
        isFetchingMore = false
        binding.emptyStates.setEmptyStateTitleV2(message)
    }

    /**
     * Both result paths share one handler, so the slug and page checks apply to either.
     */
    override fun onSeriesFetched(series: SeriesApiResponse) = onSeriesDetailLoaded(series)

    override fun onSeriesFetchFailed(errorCode: Int, message: String) = onSeriesDetailFailed(errorCode, message)

    /**
     * Kept in AppUtils for autoPlayNextSeries, which takes its series and clears it.
     */
    override fun onSeriesSelected(series: SeriesApiResponse, seriesId: String) {
        // Recommendations: the series to autoplay once this one ends.
        AppUtils.seriesResponse = series
        val similar = series.seriesList.orEmpty()
        val adapter = itemAdapter ?: return
        // The similar row is added once: an empty list or an existing similar_series item stops
        // it.
        if (similar.isEmpty() || adapter.items.any { it is HomeDataItem && it.type == "similar_series" }) return
        adapter.addItems(arrayListOf(HomeDataItem(type = "similar_series", id = null, title = getString(R.string.similar_series), slug = null, cta = null, description = null, categorySeries = similar)), series.hasMore)
    }

    override fun onSeriesSelectFailed(errorCode: Int, message: String) {}

    override fun onContentUpdated() {
        if (isAdded) showToast(0, getString(R.string.report_submitted))
    }

    override fun onContentUpdateFailed(errorCode: Int, message: String) {
        if (isAdded) showToast(0, message)
    }

    /**
     * Callbacks this screen has no use for are left empty.
     */
    override fun onBasicActionSucceeded(seriesId: String, message: String) {}

    override fun onBasicActionFailed(errorCode: Int, message: String, seriesId: String) {}

    override fun showMessage(message: String) {}
    override fun showErrorMessage(message: String) {}
    override fun showItems(items: ArrayList<*>) {}
    override fun showPlanList(plans: ArrayList<*>) {}
    override fun showCoupons(coupons: ArrayList<*>) {}

    // ---- Playlist navigation -------------------------------------------------------------------

    fun hasNextVideo(): Boolean = AppUtils.retryCount < AppUtils.pendingItems.size - 1

    fun isPlaybackStarted(): Boolean = playbackStarted

    fun onNextClicked(status: String) {
        // Next exists while retryCount is below the last index: with 5 units, indices 0 to 3 allow
        // next and 4 does not.
        if (!hasNextVideo()) return
        // Logged before the move, so video_id is still the unit being left.
        series?.let { newSeriesEvent(it, status).putParam("auto_play_type", autoPlayType).log() }
        moveTo(AppUtils.retryCount + 1)
    }

    fun onPrevClicked(status: String) {
        // At index 0 there is nothing before; the click is ignored and not logged.
        if (AppUtils.retryCount <= 0) return
        series?.let { newSeriesEvent(it, status).putParam("auto_play_type", autoPlayType).log() }
        moveTo(AppUtils.retryCount - 1)
    }

    private fun moveTo(index: Int) {
        // The playback position of the unit being left is reported before moving.
        logVideoEvent(binding.videoPlayer.getPlayerCurrentPosition().div(1000).toInt(), currentVideo?.id ?: -1, "video_paused")
        lastActionTime = now()
        // retryCount is set before currentVideo so nextVideo reads the new index.
        AppUtils.retryCount = index
        currentVideo = nextVideo()
        binding.subtitleText.text = currentVideo?.title
        // The player seeks by playlist index, so its item order must match pendingItems.
        binding.videoPlayer.seekTo(index)
        binding.videoPlayer.play(false)
        refreshControls()
        // Landing on the last loaded unit asks for the next page, so later units can be appended
        // to the playlist.
        if (!hasNextVideo()) loadMoreVideos()
    }

    fun onForwardClicked(status: String) = trackForwardClick(status)

    fun onRewindClicked(status: String) = trackRewindClick(status)

    fun trackForwardClick(status: String) {
        series?.let { newSeriesEvent(it, status).log() }
        binding.videoPlayer.seekBy(SEEK_STEP_MS)
    }

    fun trackRewindClick(status: String) {
        series?.let { newSeriesEvent(it, status).log() }
        binding.videoPlayer.seekBy(-SEEK_STEP_MS)
    }

    fun loadMoreVideos() {
        // A series without a slug cannot be paged.
        val slug = series?.slug ?: return
        // A request goes out only when the last answer reported more and none is in flight; page
        // already holds the next page number.
        if (needsPrefetch && !isFetchingMore) {
            isFetchingMore = true
            needsPrefetch = false
            // Same request as the first load but with the raised page number, so the answer is
            // appended.
            presenter?.fetchSeriesVideos(page, slug, null, sourceScreen)
        }
    }

    fun prepareNextVideo() {
        refreshControls()
    }

    fun refreshControls() {
        // Prev shows from index 1 on; next shows while a later loaded unit exists.
        setPrevVisible(AppUtils.retryCount > 0)
        setNextVisible(hasNextVideo())
    }

    fun setNextVisible(visible: Boolean) {
        // INVISIBLE rather than GONE, so the button keeps its space and the layout does not shift.
        binding.iconSeven.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setPrevVisible(visible: Boolean) {
        binding.iconSix.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only enables or disables next; its visibility is left as it is.
     */
    fun setNextEnabled(enabled: Boolean) {
        binding.iconSeven.isEnabled = enabled
    }

    fun setAutoplay(enabled: Boolean) {
        autoPlayEnabled = enabled
    }

    fun showSeriesHeader(showToastByDefault: Boolean = false) {
        binding.titleText.text = series?.title
        binding.subtitleText.text = currentVideo?.title
    }

    /** Moves on to the recommended series once this one has ended. */
    fun autoPlayNextSeries(status: String) {
        // Nothing happens until onSeriesSelected has stored a recommendation with a series.
        val next = AppUtils.seriesResponse?.series ?: return
        // Logged against the series being left, with the next one's id.
        series?.let { newSeriesEvent(it, status).putParam("auto_play_series_id", next.id).log() }
        // Cleared before switching, so the same recommendation is not played twice.
        AppUtils.seriesResponse = null
        // status becomes the new autoPlayType; source screen, section and show carry over.
        updateSeries(next, status, sourceScreen, sourceSection, show, false)
    }

    fun updateAutoPlayCountdown(secondsLeft: Int) {
        // next_video_in is a format string that takes the seconds left.
        binding.overlayBinding.countText.text = getString(R.string.next_video_in, secondsLeft)
    }

    fun hideAutoPlayCard() {
        binding.overlayBinding.root.visibility = View.GONE
    }

    fun hideOverlay() {
        // Hiding the loading overlay is what marks playback as started.
        playbackStarted = true
        binding.emptyStates.hide()
        binding.loadingAnimation.visibility = View.GONE
    }

    fun showSeriesEndState() {}

    fun resetPlayback() {
        binding.videoPlayer.hideController()
    }

    fun refreshPlayerState() = refreshControls()

    fun resetTransitionState() {
        isTransitioning = false
    }

    fun runScheduledTask() {
        binding.videoPlayer.hideController()
    }

    fun onSettingsClicked() {}

    /** After the feedback sheet at a video's end: the controls follow where the playlist stands. */
    fun videoOver() = refreshControls()

    fun isBottomPlayerVisible(): Boolean = minimized

    fun isMinimized(): Boolean = minimized

    /**
     * minimize(true) only records the state; minimize(false) counts as closing and leaves the
     * player with a progress report.
     */
    fun minimize(minimize: Boolean) {
        minimized = minimize
        if (!minimize) exitPlayer(true)
    }

    /** Leaves the player, reporting where playback stopped. */
    fun exitPlayer(logProgress: Boolean) {
        // No progress is reported when nothing has played yet or when the caller asks not to.
        if (logProgress && playbackStarted) {
            logVideoEvent(binding.videoPlayer.getPlayerCurrentPosition().div(1000).toInt(), currentVideo?.id ?: -1, "video_paused")
        }
        binding.videoPlayer.release()
        AppUtils.isPaused = false
        // commitAllowingStateLoss lets the removal happen even after the activity has saved its
        // state; the removal is then missing from that saved state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    fun openComments() {
        val s = series ?: return
        // Playback pauses while the comments sheet is open; nothing here resumes it.
        binding.videoPlayer.pause()
        CommentsBottomSheet().apply {
            // The sheet reads the series and its sources from these arguments.
            arguments = Bundle().apply {
                putParcelable("series", s)
                putString("source_screen", screenName)
                putString("source_section", sourceSection)
            }
        }.show(childFragmentManager, "comments")
    }

    // ---- Paywall and lock ----------------------------------------------------------------------

    fun isSeriesLocked(): Boolean = series?.isLocked == true

    fun isPaywallShowing(): Boolean = paywallShowing

    fun showPaywall() {
        // Pauses playback and puts the locked message in the empty-state view; hidePaywall clears
        // the flag and the view but does not resume playback.
        paywallShowing = true
        binding.videoPlayer.pause()
        binding.emptyStates.setEmptyStateTitleV2(getString(R.string.series_locked))
    }

    fun hidePaywall() {
        paywallShowing = false
        binding.emptyStates.hide()
    }

    // ---- Events and progress -------------------------------------------------------------------

    fun newSeriesEvent(series: Series, status: String): AnalyticsLogger.EventBundle =
        AnalyticsLogger.newEvent("video_player").apply {
            // Every player event carries these fields; callers add their own, such as
            // auto_play_type, and then log it.
            putParam("status", status)
            putParam("series_id", series.id)
            putParam("series_slug", series.slug)
            putParam("series_title", series.title)
            // The unit current when the bundle is built, null before the first page loads.
            putParam("video_id", currentVideo?.id)
            putParam("source_screen", sourceScreen)
            putParam("source_section", sourceSection)
            putParam("show_slug", show?.slug)
        }

    /**
     * createSeriesEvent, createEventBundle, createEvent, createVideoEvent and buildSeriesEvent all
     * build the same bundle as newSeriesEvent.
     */
    fun createSeriesEvent(series: Series, status: String) = newSeriesEvent(series, status)

    fun createEventBundle(series: Series, status: String) = newSeriesEvent(series, status)

    fun createEvent(series: Series, status: String) = newSeriesEvent(series, status)

    fun createVideoEvent(series: Series, status: String) = newSeriesEvent(series, status)

    fun buildSeriesEvent(series: Series, event: String) = newSeriesEvent(series, event)

    fun logPlayerEvent(status: String) {
        // A lighter event than newSeriesEvent: only status, series id and video id.
        AnalyticsLogger.newEvent("video_session").putParam("status", status)
            .putParam("series_id", series?.id).putParam("video_id", currentVideo?.id).log()
    }

    fun logPlaybackEvent(status: String) = logPlayerEvent(status)

    /**
     * A new tracker is built on every call.
     */
    fun appsFlyerTracker(): AppsFlyerTracker = AppsFlyerTracker(ElsatorApplication.getInstance())

    fun afInstance(): AppsFlyerTracker = appsFlyerTracker()

    /**
     * Runs PlayTimeTracker for this fragment; it suspends, so it must be called from a coroutine.
     */
    suspend fun callTrackContentApi() = PlayTimeTracker(this).run()

    suspend fun getMaxBitrateForCurrentDevice() {}

    fun sendVideoProgress(positionSec: Int, videoId: Int, eventName: String) =
        logVideoEvent(positionSec, videoId, eventName)

    // ---- What the player's listeners reach ------------------------------------------------------

    /** The rows under the player (comments, recommended series). */
    var itemAdapter: HomeItemAdapter2? = null
    val adapter: HomeItemAdapter2? get() = itemAdapter

    val homeViewModel: HomeScreen? get() = homeScreen

    /**
     * Built on first use from the application context, so it does not hold the activity;
     * requireContext throws if this runs before attach.
     */
    val preferenceStore: PreferenceStore by lazy { PreferenceStore(requireContext().applicationContext) }

    /** The stored player flag that PlayerStateCollector mirrors into isFlagEnabled. */
    class StateSource(store: PreferenceStore) {
        val flagFlow: Flow<Boolean> = store.boolPrefFlow
    }

    /**
     * Lazy, so the preference store is created only when the flag is first read.
     */
    val stateSource: StateSource by lazy { StateSource(preferenceStore) }

    /** Saves and unsaves made here, for the library. */
    val libraryEventBus = LibraryEventBus()

    /** Likes made here: the series and whether it is now liked. */
    class PlayerEvents {
        // A SharedFlow with no replay: collectors see only the likes emitted after they start
        // collecting.
        val seriesLikeEvents = MutableSharedFlow<Pair<Series, Boolean>>()
    }

    /**
     * One instance for the fragment's life; collectors of like events subscribe through it.
     */
    val eventBus = PlayerEvents()

    // Interstitials: adQueue holds the unit positions at which one is due, head first.
    val adQueue = ArrayList<Int>()
    /**
     * Same list as adQueue, not a copy.
     */
    val pendingInterstitials: ArrayList<Int> get() = adQueue
    var adPlatform: String? = null
    var platform: String?
        get() = adPlatform
        set(value) {
            adPlatform = value
        }
    /**
     * Tried first by showNextInterstitial.
     */
    var admobInterstitial: InterstitialAd? = null
    var interstitialAd: InterstitialAd?
        get() = admobInterstitial
        set(value) {
            admobInterstitial = value
        }
    /**
     * Used only when no AdMob interstitial is held.
     */
    var dorvadorInterstitial: MediationInterstitialAd? = null
    var adStatus = ""
    var interstitialTag = ""

    /**
     * Where the config turns ads on: starts the mediation, with the placement configuration the app
     * ships (res/raw/dorvador_ad_config.json), and the ad SDK, and asks for the banner into
     * nativeAdView and for the interstitial shown between episodes.
     */
    fun setUpAds() {
        // A missing config counts as off.
        if (config?.showDorvadorAd != true) return
        adPlatform = "dorvador"
        val mediation = DorvaDorMediationManager.getInstance(requireContext())
        // A configuration the mediation already holds is reused; only when it has none is the
        // shipped file parsed with the app's Gson and the mediation initialized with it.
        val placements = mediation.adConfiguration
            ?: resources.openRawResource(R.raw.dorvador_ad_config).reader().use { ApiClient.gson.fromJson(it, AdConfiguration::class.java) }
                .also { mediation.initialize(it, DorvadorInitListener()) }
        // Placement ids come from the constants at the end of this file.
        val banner = AdRequestConfiguration(BANNER_PLACEMENT)
        // Listeners are attached per request configuration, one set for the banner and one for the
        // interstitial.
        mediation.setAdEventListeners(banner, AdEventListeners(adsEventsListener = BannerAdEventsListener(this)))
        mediation.loadAd(banner, BannerAdListener(this))
        val interstitial = AdRequestConfiguration(INTERSTITIAL_PLACEMENT)
        mediation.setAdEventListeners(interstitial, AdEventListeners(interstitialAdEventsListener = InterstitialEventsListener(this)))
        mediation.loadAd(interstitial, InterstitialLoadListener(this))
        // AdMob is initialized separately from the mediation.
        MobileAds.initialize(requireContext(), AdInitListener(this, 0))
        // The AdMob unit id is the interstitial placement's first AdMob unit; with no such unit no
        // AdMob interstitial is requested.
        placements.findPlacementById(INTERSTITIAL_PLACEMENT)?.adUnits?.firstOrNull { it.sdk == SDK.ADMOB }?.let {
            InterstitialAd.load(requireContext(), it.adUnitId, AdRequest.Builder().build(), AdMobLoadCallback(this))
        }
    }

    /** Called once the ad SDK is ready: shows a loaded interstitial if one is due. */
    fun startAds() = showNextInterstitial()

    /** Shows the loaded interstitial, AdMob's first; nothing when none is loaded or detached. */
    fun showNextInterstitial() {
        // Nothing shows unless a unit position is queued in adQueue; this method does not remove
        // it.
        if (!isAdded || adQueue.isEmpty()) return
        val admob = admobInterstitial
        val dorvador = dorvadorInterstitial
        if (admob != null) {
            // The full-screen callback is set before show, so InterstitialAdCallback hears what
            // happens to this ad.
            admob.setFullScreenContentCallback(InterstitialAdCallback(this))
            // isAdded was checked above, so requireActivity has an activity to return.
            admob.show(requireActivity())
        } else if (dorvador != null) {
            dorvador.showAd(requireContext())
        }
    }

    fun playPrevious(status: String) = onPrevClicked(status)

    fun playNext(status: String) = onNextClicked(status)

    /**
     * Builds the common event with autoPlayType and logs it; sendEvent, logBackClick and
     * logAutoplayEvent do the same.
     */
    fun logEvent(status: String) {
        series?.let { newSeriesEvent(it, status).putParam("auto_play_type", autoPlayType).log() }
    }

    fun sendEvent(status: String) = logEvent(status)

    fun logBackClick(status: String) = logEvent(status)

    fun logAutoplayEvent(status: String) = logEvent(status)

    fun logReportEvent(status: String, issue: ReportIssue?) = sendReportIssueEvent(status, issue)

    /** The presenter under the name the feedback dialog reaches it by. */
    val viewModel: SeriesPresenter? get() = presenter

    fun sendReportIssueEvent(status: String, issue: ReportIssue?) {
        // Without a series nothing is logged; a null issue logs a null id and slug.
        series?.let {
            newSeriesEvent(it, status).putParam("issue_id", issue?.id).putParam("issue_slug", issue?.slug).log()
        }
    }

    /** The next-series card: shown, or hidden again. */
    fun showAutoplayPopup(show: Boolean) {
        binding.overlayBinding.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The sheet of a series, opened from the minimised player. */
    fun showSeriesBottomSheet(series: Series, status: String): SeriesSheet {
        // The open is logged before the sheet is built; the caller must call show() on the result.
        newSeriesEvent(series, status).log()
        // The series sheet gets this fragment's source screen, section and meta data.
        return SeriesSheet(this, SeriesActions.newInstance(series, sourceScreen, sourceSection, playerMetaData))
    }

    class SeriesSheet(private val fragment: VideoPlayerFragment, private val sheet: SeriesActions) {
        /**
         * Shown in the child fragment manager, so it is tied to this fragment.
         */
        fun show() = sheet.show(fragment.childFragmentManager, "series_sheet")
    }

    /** Saves ("save") or unsaves the series on the backend, and tells the library. */
    fun updateSaveState(action: String) {
        // Needs a series with an id; otherwise nothing changes.
        val current = series ?: return
        val id = current.id ?: return
        // The local flag changes before the request, without waiting for its answer; any action
        // other than "save" counts as unsave here.
        current.isSaved = action == "save"
        // Sent on the io scheduler with results on the main thread; BasicNoOpCallback receives
        // them.
        ElsatorApplication.holder.get().apiService.saveUnSaveSeries(SeriesSaveUnSaveRequestBody(id, action))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BasicNoOpCallback())
        // saveSeries also runs, in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { saveSeries(action, current) }
        itemAdapter?.updateSeries(current)
    }

    fun loadRecommendations() {
        // Always page 1 of recommendations; sourceSection goes as the last argument.
        presenter?.fetchRecommendations(1, series?.slug, null, sourceSection)
    }

    fun shareSeries(series: Series, packageName: String?, medium: String?, source: String?, section: String? = null) {
        // Sharing needs a PaymentBaseActivity host; in any other activity nothing happens.
        val host = activity as? PaymentBaseActivity ?: return
        // Constructing the ShareManager is the whole call; no method is called on it here.
        ShareManager(host, series, ProgressDialogListener(host), packageName, medium, source)
    }

    fun shareVideo(unit: VideoContentUnit, packageName: String?, medium: String?, source: String?) {
        val host = activity as? PaymentBaseActivity ?: return
        ShareManager(host, unit, ProgressDialogListener(host), packageName, medium, source)
    }

    /** Emits once per queued player event; each emission starts the dispatch work (LongEmitHandler). */
    val queuedEvents = MutableLiveData<Long>()

    /**
     * Only onInserted is acted on: each insert callback sets queuedEvents to now().
     */
    private val eventsQueue = object : EventsCallback {
        override fun onEventsLoaded(events: List<PlayerEventsEntity>) {}
        override fun onInserted() {
            // setValue must run on the main thread, so onInserted must be called there.
            queuedEvents.value = now()
        }
        override fun onDelete() {}
    }

    /**
     * Queues one player event (its unit and seek position in seconds) on the device; the worker
     * sends the queue to the backend, which keeps it as the user's progress in the series. Events
     * without a unit are not queued.
     */
    fun logVideoEvent(positionSec: Int, videoId: Int, eventName: String) {
        val seriesId = series?.id ?: return
        // -1 is what moveTo and exitPlayer pass when there is no current unit.
        if (videoId == -1) return
        // The timestamp is local time with no zone, formatted in Locale.US so its digits stay
        // ASCII; each event also gets its own random id next to the shared sessionId.
        val event = PlayerEventsEntity(
            0, eventName, sessionId, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date()),
            positionSec, videoId, UUID.randomUUID().toString(), sourceScreen, "android", autoPlayType,
            seriesId, null, null, null
        )
        // The repository is handed eventsQueue, whose onInserted sets queuedEvents.
        EventsRepository(ElsatorApplication.getInstance(), eventsQueue).InsertEventTask(event).call()
    }
}

/**
 * Five seconds, the size of each rewind or forward step.
 */
private const val SEEK_STEP_MS = 5_000L

/** The player's placements in the shipped mediation configuration. */
private const val BANNER_PLACEMENT = "player_banner"
/**
 * Ids looked up in the mediation configuration; they must match the placement ids in that file.
 */
private const val INTERSTITIAL_PLACEMENT = "player_interstitial"
