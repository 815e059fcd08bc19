/*
 * Shows one tab of the home feed and drives its loading, error, call-to-action and video playback
 * states. onCreateView binds the views by ID into HomeInnerTabBinding, and onViewCreated builds
 * the feed adapter, scroll listeners and event bus subscription. The first visible onResume starts
 * a ready trace and asks the view delegate for page 1 of home data or of a category. The
 * HomePresenter.HomeView callbacks then hide the shimmer, append the page or show an error state,
 * log analytics and stop the trace. playbackEnabled is shared by enablePlayback, disablePlayback
 * and the scroll callbacks, which pause or resume the first two visible video rows by how much of
 * each is on screen.
 */
package com.elsator.android.views.homeFragment

import app.tracking.AnalyticsLogger
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.executor.CallbackDispatcher
import app.databinding.HomeInnerTabBinding
import app.databinding.ShimmerStackBinding
import app.error.ErrorType
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.ui.NullableBooleans
import home.tabs.HomeDismissListener
import home.tabs.HomeErrorStateListener
import home.tabs.HomeFeedScrollListener
import home.tabs.HomeFragment
import home.tabs.HomeInnerTabClickListener
import home.tabs.HomeTabClickListener
import home.tabs.ResultForwarder
import home.tabs.SeriesIntroAttachListener
import hometab.SpotlightLayoutListener
import home.tabs.WelcomeBackNudgeListener
import player.PlayableView
import media.player.PlayerPool
import app.prefs.SharedPrefsHelper
import ads.tasks.DispatchTask
import app.performance.ReadyTraceRecorder
import app.performance.Screen
import app.performance.ScreenTraceTracker
import tracking.ScrollTrackingListener
import app.listeners.ClickDispatcher
import app.listeners.SpacingItemDecoration2
import app.listeners.MultiTypeClickListener
import app.listeners.SpacingItemDecoration
import app.util.AppUtils
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elsator.android.R
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.home.HomeFeedVideosView
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import com.elsator.android.views.commonAdapter.SeriesTypeAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.MultiTypeRecyclerView
import com.elsator.android.views.widgets.UIComponentErrorStates
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Opting in to UnstableApi lets this class use Media3 APIs that are marked unstable.
 */
@androidx.annotation.OptIn(UnstableApi::class)
class HomeInnerTabFragment : BaseFragment(), HomePresenter.HomeView {

    /**
     * Created in onViewCreated. Every use goes through ?., so a load asked for before then is
     * skipped without error.
     */
    var viewModel: HomeViewDelegate? = null
    /**
     * Guards the event bus subscription so it is made once per fragment instance. onDestroy resets
     * it, not onDestroyView.
     */
    private var eventsObserved = false
    /**
     * Rebuilt with each view. When its item count is 0, a load error or empty page replaces the
     * feed with the error state.
     */
    var adapter: HomeFeedAdapter? = null
    /**
     * When true, the next onResume clears pendingItems, reloads page 1 and sets this back to
     * false.
     */
    var reloadRequested = false
    /**
     * Set after the first visible onResume has started a load. onDestroyView resets it, so a
     * recreated view loads again.
     */
    var firstVisibleTracked = false
    /**
     * Read from the "tab" argument in onViewCreated. Its slug chooses between home data and a
     * category, and tags every analytics event.
     */
    var tab: ElsatorTab? = null
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeInnerTabBinding
    /**
     * Not reset with the view, so home_api_loaded is logged at most once per fragment instance.
     */
    var firstLoadTracked = false
    var notificationsLayoutOpened = false
    /**
     * Copied from MainActivity in onViewCreated, and only when the host is a MainActivity.
     */
    var restartPopup: SubsRestartPopup? = null
    /**
     * Set in onHomeDataLoaded only while the CTA container is hidden, so the first plan that
     * arrives stays shown for later pages.
     */
    var premiumPlan: PremiumItemPlan? = null
    val selectedPlan: PremiumItemPlan? get() = premiumPlan
    val elsatorTab: ElsatorTab? get() = tab
    /**
     * Holds the single pending delayed resume. Each new launch cancels the previous one, so only
     * the latest settled row resumes.
     */
    var scrollJob: Job? = null
    /**
     * Lets enablePlayback and disablePlayback return early when the state is already what was
     * asked. The banner auto-scroll is still toggled before that check.
     */
    var playbackEnabled: Boolean = false
    /**
     * A new recorder per view. trackTab starts it, and every load or error callback stops it with
     * "success" or "failure".
     */
    var readyTracker: ReadyTraceRecorder? = null
    /**
     * Kept so onDestroyView can unregister it from the parent fragment manager.
     */
    private var seriesIntroAttachListener: SeriesIntroAttachListener? = null
    /**
     * Cleared before every pull or requested reload.
     */
    val pendingItems = ArrayList<Any>()
    /**
     * Its load trace starts in onAttach, and its first-draw listener is registered on the view in
     * onViewCreated.
     */
    val analyticsTracker: ScreenTraceTracker = ScreenTraceTracker(Screen.HomeInnerTab)
    /**
     * Wait before a settled video row resumes. A short fling does not start and stop players in
     * quick succession.
     */
    val delayMillis = 500L

    /** The last row on screen, logged when the user jumps back to the top. */
    val lastSectionIndex: Int
        get() = (binding.rcvAll.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1

    /**
     * Static helpers used by this fragment and its scroll listeners.
     */
    companion object {
        /**
         * Pauses a playing video row once less than 60 percent of it is on screen. For example, a
         * 400 px row with 200 px visible is at 50 percent and pauses, while 300 px visible is 75
         * percent and returns early. A row whose playback is off is never touched.
         */
        @JvmStatic fun onVideoScrolled(companion: HomeInnerTabFragment, videosView: HomeFeedVideosView, position: Int) {
            val percentage = computeVisiblePercentage(videosView)
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScrolled: HomeFeedVideosView @Position: $position percentage=$percentage")
            if (!videosView.playbackEnabled || percentage >= 60.0) return
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScrolled: disablePlayback @Position: $position")
            videosView.pausePlayback()
        }

        @JvmStatic fun onScrollSettled(instance: HomeInnerTabFragment) {
        }

        /**
         * getLocalVisibleRect returns false when the view is fully off screen, and the result is
         * then 0. Otherwise it is the visible height as a share of the measured height. For
         * example, 250 visible of 400 gives 62.5. With a measured height of 0 the division is a
         * double division, so it yields NaN or Infinity rather than throwing.
         */
        @JvmStatic fun computeVisiblePercentage(view: View): Double {
            val visibleRect = Rect()
            val isVisible = view.getLocalVisibleRect(visibleRect)
            val percentage = visibleRect.height().toDouble() / view.measuredHeight * 100
            return if (isVisible) percentage else 0.0
        }

        /**
         * Returns the inclusive range of visible adapter positions. For example, first 3 and last
         * 5 give [3, 4, 5]. The list is empty when the manager is not a LinearLayoutManager (grids
         * qualify, since GridLayoutManager extends it) or when either end is NO_POSITION.
         */
        @JvmStatic fun findVisiblePositions(recyclerView: MultiTypeRecyclerView): List<Int> {
            val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager == null) return emptyList()
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return emptyList()
            return (first..last).toList()
        }
    }

    /**
     * A failed page replaces the feed with the error state only while the adapter is empty or
     * missing. Once rows are loaded, a failure keeps them on screen and only logs and stops the
     * trace.
     */
    override fun onHomeDataError(code: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing || !isAdded) return
        setLoadingState(false)
        if (adapter == null || adapter!!.items.size == 0) {
            binding.states.visibility = View.VISIBLE
            // A connection-off code gets the fixed connection strings. Any other code shows the
            // server message with no title, under the no-content type.
            if (code == ErrorType.CONNECTION_OFF.code) {
                binding.states.showError(
                    getString(R.string.connection_error_title),
                    getString(R.string.connection_error_msg),
                    getString(R.string.retry),
                    ErrorType.CONNECTION_OFF
                )
            } else {
                binding.states.showError("", message, getString(R.string.retry), ErrorType.NO_CONTENT)
            }
        }
        // The failure event is logged on every error, whether or not the error state was shown.
        val event = AnalyticsLogger.newEvent("home_api_failure")
        event.putParam("tab", tab?.slug)
        event.putParam("error_message", message)
        event.putParam("status_code", code)
        event.log()
        val tracker = readyTracker
        tracker?.stopReadyTrace("failure")
    }

    /**
     * Handles each page of home data. It forwards any renewal strip, appends items or an empty
     * page, and may show the welcome-back nudge or spotlight. It logs the first load, stops the
     * ready trace, and shows the premium CTA once.
     */
    override fun onHomeDataLoaded(response: HomeAllResponse) {
        val activity = activity ?: return
        if (activity.isFinishing || !isAdded) return
        setLoadingState(false)
        binding.states.visibility = View.GONE
        // The renewal strip goes to the parent only when this tab is nested in a HomeFragment.
        // Otherwise it is dropped.
        if (parentFragment is HomeFragment && response.renewalStrip != null) {
            val parent = parentFragment
            val item = response.renewalStrip
            (parent as HomeFragment).bindHomeItem(item!!)
        }
        if (!response.items.isNullOrEmpty()) {
            // Runs before addItems, while the adapter is still empty, so the nudge is only
            // considered for the first non-empty page.
            if (adapter != null && adapter!!.items.size == 0) showWelcomeBackNudge(response.items!!)
            // Set before addItems, so the adapter has the new page size while it adds the page.
            if (adapter != null) adapter!!.lastPageSize = response.items!!.size
            adapter?.addItems(response.items!!, response.hasMore)
            // Both reads default to true, so the spotlight runs until that preference is stored as
            // false. The layout listener is added only when this page contains a "popular_shows"
            // row.
            if (SharedPrefsHelper.getBoolean("show_show_row_spotlight", true)) {
                val hasShowsRow = response.items!!.any { it.type == "popular_shows" }
                if (hasShowsRow && SharedPrefsHelper.getBoolean("show_show_row_spotlight", true)) {
                    binding.rcvAll.viewTreeObserver.addOnGlobalLayoutListener(SpotlightLayoutListener(this@HomeInnerTabFragment))
                }
            }
        } else {
            // An empty page still passes hasMore on, so paging state advances. The "no items"
            // state appears only when nothing was loaded before.
            adapter?.addEmptyPage(response.hasMore)
            if (adapter == null || adapter!!.items.size == 0) {
                binding.states.visibility = View.VISIBLE
                binding.states.showError("", "There were no items to load", getString(R.string.retry), ErrorType.NO_CONTENT)
            }
        }
        if (!firstLoadTracked) {
            firstLoadTracked = true
            val event = AnalyticsLogger.newEvent("home_api_loaded")
            event.putParam("page_no", adapter?.page)
            event.putParam("tab", tab?.slug)
            event.log()
        }
        val tracker = readyTracker
        tracker?.stopReadyTrace("success")
        // The CTA is filled and payment_funnel "viewed" is logged only while the container is
        // hidden. Once shown, later pages neither re-log nor replace it. The plan is stored even
        // when it has no homePageCta, and the card then stays hidden.
        if (response.plan != null && (binding.ctaCont.visibility != View.VISIBLE)) {
            premiumPlan = response.plan
            if (premiumPlan!!.homePageCta != null) {
                val event = AnalyticsLogger.newEvent("payment_funnel")
                event.putParam("status", "viewed")
                event.putParam("source_screen", "home_" + tab?.slug)
                event.putParam("coupon_code", premiumPlan!!.appliedCouponCode)
                event.putParam("plan_id", premiumPlan!!.id)
                event.log()
                binding.ctaCont.visibility = View.VISIBLE
                binding.createCard.visibility = View.VISIBLE
                binding.titleView.text = premiumPlan!!.homePageCta?.title
                // Without a duration text the duration line is hidden, so it does not keep text
                // from an earlier bind.
                if (premiumPlan!!.homePageCta!!.durationText != null) {
                    binding.durationView.text = premiumPlan!!.homePageCta?.durationText
                    binding.durationView.visibility = View.VISIBLE
                } else {
                    binding.durationView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the nudge for the first item whose type contains "top_10" and has series, and returns
     * after it, so at most one dialog opens per page. All of these must hold: the config flag is
     * on, the stored "seen" flag is false, and the activity has not shown the nudge this session.
     */
    private fun showWelcomeBackNudge(items: List<HomeDataItem>) {
        for (item in items) {
            if (config?.showNewSeriesPopup == true &&
                item.type?.contains("top_10") == true &&
                !item.categorySeries.isNullOrEmpty()
            ) {
                val seen = SharedPrefsHelper.getBoolean("show_new_series_popup_screen", false)
                if (!seen && !(activity as MainActivity).welcomeBackNudgeShown) {
                    showWelcomeBackNudgeDialog(item.categorySeries!!)
                    return
                }
            }
        }
    }

    /**
     * Builds and shows the welcome-back bottom sheet.
     */
    private fun showWelcomeBackNudgeDialog(seriesList: List<Any>) {
        if (!isAdded) return
        (activity as MainActivity).welcomeBackNudgeShown = true
        val viewedEvent = AnalyticsLogger.newEvent("welcome_back_nudge")
        viewedEvent.putParam("status", "viewed")
        viewedEvent.log()
        SharedPrefsHelper.putBoolean("show_new_series_popup_screen", true)
        // The dialog sits in a Ref.ObjectRef, which the click and dismiss listeners receive, so
        // they all share the same holder.
        val dialogHolder = Ref.ObjectRef<BottomSheetDialog>()
        dialogHolder.element = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        val dialogView = layoutInflater.inflate(R.layout.custom_bottom_sheet_filter, null as ViewGroup?, false)
        var viewId = R.id.btn_watch
        // Each required child is looked up by ID. A missing one throws NullPointerException naming
        // the resource.
        val buttonView = ViewBindings.findChildViewById<MaterialButton>(dialogView, viewId) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(viewId)}")
        viewId = R.id.btn_close
        val closeView = ViewBindings.findChildViewById<AppCompatImageView>(dialogView, viewId) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(viewId)}")
        viewId = R.id.rcv_sheet
        val recyclerView = ViewBindings.findChildViewById<CustomRecyclerView>(dialogView, viewId) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(viewId)}")
        viewId = R.id.sheet_card
        // The card and title views are only checked for presence. Nothing here sets them.
        ViewBindings.findChildViewById<MaterialCardView>(dialogView, viewId) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(viewId)}")
        viewId = R.id.title_view
        ViewBindings.findChildViewById<AppCompatTextView>(dialogView, viewId) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(viewId)}")
        viewId = R.id.tv_welcome_message
        val welcomeMessageView = ViewBindings.findChildViewById<AppCompatTextView>(dialogView, viewId) ?: throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(viewId)}")
        val sheetRoot = dialogView as LinearLayout
        // Greets by the text before the first space of the user name, for example "A" from "A B".
        // The full name is used only when splitting gives nothing.
        val parts = user?.name?.split(" ")
        if (!parts.isNullOrEmpty()) {
            welcomeMessageView.text = "Welcome Back, " + parts[0]
        } else {
            welcomeMessageView.text = "Welcome Back, " + user?.name
        }
        buttonView.setOnClickListener(MultiTypeClickListener(this, 13, seriesList, dialogHolder))
        closeView.setOnClickListener(ClickDispatcher(this, dialogHolder, 2))
        val listener = WelcomeBackNudgeListener(this, dialogHolder)
        val adapter = SeriesTypeAdapter(requireContext(), "nudge_series", listener)
        // The adapter gets the whole list as one page with no further pages, and its size as the
        // page size.
        adapter.addPage(seriesList as ArrayList<Any>, false, seriesList.size)
        // Horizontal list with a 12 dp dimension as spacing on one side of each item.
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val spacingPx = requireContext().resources.getDimensionPixelSize(R.dimen.margin_12)
        recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, spacingPx, 0, 0, 0))
        recyclerView.adapter = adapter
        // Tags list interactions with the tab's screen and the nudge section.
        recyclerView.sourceScreen = "home_${tab?.slug}"
        recyclerView.sourceSection = "welcome_back_nudge"
        dialogHolder.element!!.setContentView(sheetRoot)
        dialogHolder.element!!.setCancelable(true)
        dialogHolder.element!!.show()
        dialogHolder.element!!.window?.setSoftInputMode(21)
        dialogHolder.element!!.setOnDismissListener(HomeDismissListener(this, 0))
    }

    /**
     * Same flow as onHomeDataLoaded for a category tab, minus the nudge, spotlight and CTA. An
     * empty page here never shows the "no items" state.
     */
    override fun onCategoryLoaded(response: HomeAllResponse) {
        val activity = activity ?: return
        if (activity.isFinishing || !isAdded) return
        setLoadingState(false)
        binding.states.visibility = View.GONE
        if (parentFragment is HomeFragment && response.renewalStrip != null) {
            val parent = parentFragment
            val item = response.renewalStrip
            (parent as HomeFragment).bindHomeItem(item!!)
        }
        if (response.items.isNullOrEmpty()) {
            adapter?.addEmptyPage(response.hasMore)
        } else {
            adapter?.lastPageSize = response.items!!.size
            adapter?.addItems(response.items!!, response.hasMore)
        }
        if (!firstLoadTracked) {
            firstLoadTracked = true
            val event = AnalyticsLogger.newEvent("home_api_loaded")
            event.putParam("page_no", adapter?.page)
            event.putParam("tab", tab?.slug)
            event.log()
        }
        val tracker = readyTracker
        tracker?.stopReadyTrace("success")
    }

    override fun onSeriesSaveError(code: Int, message: String, action: String) {
    }

    /**
     * Only the "save" action shows a toast. Other actions succeed silently.
     */
    override fun onSeriesSaved(action: String) {
        if (action == "save") showToast(0, getString(R.string.saved_successfully))
    }

    /**
     * Same handling as onHomeDataError. The error state replaces the feed only while nothing is
     * loaded, and the failure is always logged.
     */
    override fun onCategoryError(code: Int, message: String) {
        val activity = activity ?: return
        if (activity.isFinishing || !isAdded) return
        setLoadingState(false)
        if (adapter == null || adapter!!.items.size == 0) {
            binding.states.visibility = View.VISIBLE
            if (code == ErrorType.CONNECTION_OFF.code) {
                binding.states.showError(
                    getString(R.string.connection_error_title),
                    getString(R.string.connection_error_msg),
                    getString(R.string.retry),
                    ErrorType.CONNECTION_OFF
                )
            } else {
                binding.states.showError("", message, getString(R.string.retry), ErrorType.NO_CONTENT)
            }
        }
        val event = AnalyticsLogger.newEvent("home_api_failure")
        event.putParam("tab", tab?.slug)
        event.putParam("error_message", message)
        event.putParam("status_code", code)
        event.log()
        val tracker = readyTracker
        tracker?.stopReadyTrace("failure")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load trace starts at attach, before any view exists, so view creation and data
        // loading fall inside it.
        analyticsTracker.startLoadTrace()
    }

    /**
     * Binds the layout by hand. Each required view is looked up by ID, and a missing one throws
     * NullPointerException with its resource name. The binding is assigned before returning, so
     * onViewCreated and later callbacks can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.home_inner_tab, container, false)
        var viewId = R.id.create
        val createCard = ViewBindings.findChildViewById<MaterialCardView>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        viewId = R.id.cta_cont
        val ctaContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        viewId = R.id.rcv_all
        val rcvAll = ViewBindings.findChildViewById<MultiTypeRecyclerView>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        viewId = R.id.b_action
        val actionButton = ViewBindings.findChildViewById<FloatingActionButton>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        viewId = R.id.shimmer_layout
        val shimmerStack = ViewBindings.findChildViewById<View>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        // The shimmer include's root is itself the ShimmerFrameLayout, so it is passed to
        // ShimmerStackBinding as both root and shimmer view.
        val shimmerLayout = shimmerStack as ShimmerFrameLayout
        // Only verifies that the shimmer container exists. The binding keeps no reference to it.
        ViewBindings.findChildViewById<LinearLayout>(shimmerStack, R.id.shimmer_container) ?: throw NullPointerException("Missing required view with ID: ${shimmerStack.resources.getResourceName(R.id.shimmer_container)}")
        val shimmerStackBinding = ShimmerStackBinding(shimmerLayout, shimmerLayout)
        viewId = R.id.states
        val states = ViewBindings.findChildViewById<UIComponentErrorStates>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        viewId = R.id.swipeRefresh
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        viewId = R.id.duration_view
        val durationView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        viewId = R.id.title_view
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, viewId) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        binding = HomeInnerTabBinding(rootView as ConstraintLayout, createCard, ctaContainer, rcvAll, actionButton, shimmerStackBinding, states, swipeRefresh, durationView, titleView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposables are released when the fragment is destroyed, not with its view; the bus
        // subscription is made once, with the first view, and again if the tab pager adds this
        // fragment back.
        viewModel?.clearDisposables()
        eventsObserved = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so the next view runs its first load and tab-viewed event again.
        firstVisibleTracked = false
        // The attach listener captures this fragment, so it is removed with the view rather than
        // left on the parent manager.
        seriesIntroAttachListener?.let { parentFragmentManager.removeFragmentOnAttachListener(it) }
        seriesIntroAttachListener = null
    }

    override fun onPause() {
        super.onPause()
        // Hidden tabs skip this, so hiding a tab does not pause a sibling's videos here.
        if (isHiddenCheck()) return
        Log.d("HomeFeedVideos", "HomeInnerTabFragment: onPause disable playback")
        disablePlayback()
        Log.d("isVisible", "onPause ${tab?.slug} true")
    }

    override fun onResume() {
        super.onResume()
        Log.d("App_Open", "-----17")
        if (isHiddenCheck()) return
        // Playback resumes only while AppUtils.isPaused is false. The load logic below runs either
        // way.
        if (!AppUtils.isPaused) {
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onResume enable playback")
            enablePlayback()
        }
        // Loading waits until the fragment reports visible. An invisible resume leaves
        // firstVisibleTracked false for a later resume.
        if (!isVisible) return
        Log.d("App_Open", "-----18")
        if (!firstVisibleTracked) {
            setLoadingState(true)
            Log.d("firebaseperformance", "starttrace !isFirstTimeVisible")
            trackTab(tab?.slug ?: "")
            val slug = tab?.slug ?: "home"
            val slugAll = tab?.slug
            // The initial load runs once per view. A "home" or "all" slug, or none, loads home
            // data, and any other slug loads a category.
            if ((slug != null && slug.equals("home", true)) || (slugAll != null && slugAll.equals("all", true))) {
                // Reached when the slug is "home" (or absent) or "all".
                viewModel?.loadHomeData(1, true)
            } else {
                // tab.slug is non-null here, since a null tab or slug falls back to "home" and
                // takes the branch above. For example, slug "kids" calls loadCategory(1, "kids").
                viewModel?.loadCategory(1, tab!!.slug!!)
            }
            val event = AnalyticsLogger.newEvent("home_screen_tab_viewed")
            event.putParam("tab", tab?.slug)
            event.log()
            firstVisibleTracked = true
        }
        // Unlike the first load, only "home" (or a missing slug) reloads home data. An "all" slug
        // goes to loadCategory.
        if (reloadRequested) {
            reloadRequested = false
            pendingItems.clear()
            // The swipe spinner stops because the shimmer takes over as the loading indicator.
            binding.swipeRefresh.isRefreshing = false
            setLoadingState(true)
            Log.d("firebaseperformance", "starttrace reloadPageAgain")
            trackTab(tab?.slug ?: "")
            if ((tab?.slug ?: "home").equals("home", ignoreCase = true)) {
                viewModel?.loadHomeData(1, false)
            } else {
                viewModel?.loadCategory(1, tab!!.slug!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null && requireArguments().containsKey("tab")) {
            tab = arguments?.getParcelable("tab")
        }
        // Each view gets its own recorder, so a trace started on an old view is not stopped by the
        // new one.
        readyTracker = ReadyTraceRecorder(Screen.HomeInnerTab)
        if (activity is MainActivity) {
            restartPopup = (activity as MainActivity).subsRestartPopup
        }
        val factory = ContainerViewModelFactory(this)
        // Scoped to the fragment, not its view, so the same delegate and its repository outlive
        // view recreation.
        viewModel = ViewModelProvider(this, factory).get(HomeViewDelegate::class.java)
        // A new player pool per view, handed to the adapter together with the view lifecycle
        // owner.
        val pool = PlayerPool<Any>(requireContext())
        adapter = HomeFeedAdapter(
            requireActivity(),
            tab,
            user,
            HomeInnerTabClickListener(this@HomeInnerTabFragment),
            config?.removeCategoryIconTiles == true,
            config?.removeSectionIcons == true,
            viewLifecycleOwner,
            pool
        ).apply { this.config = this@HomeInnerTabFragment.config }

        // Feed rows are spaced by a 6 dp dimension. The first scroll listener drives playback and
        // the second handles scroll tracking.
        binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        binding.rcvAll.addItemDecoration(SpacingItemDecoration2(resources.getDimensionPixelSize(R.dimen.margin_6)))
        binding.rcvAll.adapter = adapter
        binding.rcvAll.addOnScrollListener(HomeFeedScrollListener(this@HomeInnerTabFragment))
        binding.rcvAll.addOnScrollListener(ScrollTrackingListener())
        // The error state's button goes through HomeErrorStateListener.
        binding.states.setListener(HomeErrorStateListener(this@HomeInnerTabFragment))
        binding.createCard.setOnClickListener(HomeTabClickListener(this@HomeInnerTabFragment, 0))

        // The bus subscription is made only when the cache exists, once per creation of the
        // fragment (not again with a recreated view), and it is disposed along with that cache.
        val disposables = viewModel?.repository?.cache
        if (disposables != null && !eventsObserved) {
            eventsObserved = true
            val observable = EventBus.observeEvents(EventWithArgs::class.java)
            val eventHandler = BusEventHandler(this@HomeInnerTabFragment)
            // Events pass to BusEventHandler as EventWithArgs. The disposable joins the cache so
            // clearDisposables in onDestroy ends it.
            val disposable = observable.subscribe(ResultForwarder(1) { eventHandler(it as EventWithArgs) })
            disposables.addDisposable(disposable)
        }

        binding.actionButton.setOnClickListener(HomeTabClickListener(this@HomeInnerTabFragment, 1))
        registerRecyclerView(binding.rcvAll)
        // Pull-to-refresh goes through CallbackDispatcher.
        binding.swipeRefresh.setOnRefreshListener(CallbackDispatcher(this@HomeInnerTabFragment, 1))

        // Leaves 36 dp at the top when the home search bar is shown.
        if (config?.showSearchBarInHome == true) {
            val topPadding = context?.resources?.getDimensionPixelSize(R.dimen.margin_36) ?: 0
            binding.root.setPadding(0, topPadding, 0, 0)
        }
        // Registered on the parent manager so fragments attached there can pause or resume this
        // feed.
        val attachListener = SeriesIntroAttachListener(this@HomeInnerTabFragment)
        seriesIntroAttachListener = attachListener
        parentFragmentManager.addFragmentOnAttachListener(attachListener)

        analyticsTracker.registerFirstDrawListener(view)
    }

    /**
     * The first visible banner's auto-scroll restarts on every call, even when playback is already
     * on. If the list is still moving, the flag is set but nothing is posted. Otherwise a
     * DispatchTask is posted to the root view and runs after the current frame.
     */
    fun enablePlayback() {
        if (!isAdded) return
        Log.d("HomeFeedVideos", "HomeInnertabfragment: enable playback")
        val videoHolder = HomeInnerTabFragment
            .findVisiblePositions(binding.rcvAll)
            .map { pos -> binding.rcvAll.findViewHolderForLayoutPosition(pos) as? HomeFeedAdapter.BannerViewHolder }
            .filterNotNull()
            .firstOrNull()
        if (videoHolder != null) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: start infinite scroll")
            videoHolder.startAutoScroll()
        }
        if (playbackEnabled) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: playback already enabled")
            return
        }
        playbackEnabled = true
        if (binding.rcvAll.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: scroll state not idle. Playback resumed in scroll listener.")
            return
        }
        binding.root.post(DispatchTask(this@HomeInnerTabFragment, 3))
    }

    /**
     * The mirror of enablePlayback. It stops the first visible banner's auto-scroll, then, only
     * when the flag was on and the list is idle, pauses the first and second visible rows that are
     * playable.
     */
    fun disablePlayback() {
        if (!isAdded) return
        Log.d("HomeFeedVideos", "HomeInnertabfragment: disable playback")
        val safeViewHolder = findVisiblePositions(binding.rcvAll)
            .map { pos -> binding.rcvAll.findViewHolderForLayoutPosition(pos) as? HomeFeedAdapter.BannerViewHolder }
            .filterNotNull()
            .firstOrNull()
        if (safeViewHolder != null) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: stop infinite scroll")
            safeViewHolder.autoScrollJob?.cancel()
        }
        if (!playbackEnabled) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: playback already disabled")
            return
        }
        playbackEnabled = false
        if (binding.rcvAll.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("HomeFeedVideos", "HomeInnertabfragment: scroll state not idle. Playback paused in scroll listener.")
            return
        }
        val layoutManager = binding.rcvAll.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // Only the top two rows are checked, as a full-width feed rarely shows more than two video
        // rows at once.
        val secondVisible = firstVisible + 1
        Log.d("HomeFeedVideos", "HomeInnerTabFragment: Disable playback firstPosition=$firstVisible secondPosition=$secondVisible")

        if (firstVisible != RecyclerView.NO_POSITION) {
            val firstView = layoutManager.findViewByPosition(firstVisible)
            val firstPlayable = firstView as? PlayableView
            if (firstPlayable != null) {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:@$firstVisible is playable. Disabling playback.")
                (firstPlayable as HomeFeedVideosView).pausePlayback()
            } else {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:@$firstVisible is not playable. Not disabling.")
            }
        }

        // The bounds check skips a second row past the end. For example, with first 4 and 5 items,
        // position 5 is not checked.
        if (secondVisible != RecyclerView.NO_POSITION && secondVisible < (adapter?.items?.size ?: 0)) {
            val secondView = layoutManager.findViewByPosition(secondVisible)
            val secondPlayable = secondView as? PlayableView
            if (secondPlayable != null) {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:$secondVisible is playable. Disabling playback.")
                (secondPlayable as HomeFeedVideosView).pausePlayback()
            } else {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: View at position:$secondVisible is not playable. Not disabling.")
            }
        }
    }

    /** A series intro dialog opened over the feed: the feed's video stops under it. */
    fun resetSeriesIntro() = disablePlayback()

    /** The series intro dialog was cancelled: the feed plays again. */
    fun attemptAutoPlay() = enablePlayback()

    /**
     * Called when scrolling settles. It resumes the first visible video row if more than 60
     * percent of it shows. If that row is missing or its playback is off, it checks the next row
     * the same way.
     */
    fun onIdleScrollCheck() {
        val layoutManager = binding.rcvAll.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val secondVisible = firstVisible + 1
        // No visible rows means nothing to resume.
        if (firstVisible == RecyclerView.NO_POSITION) return

        val firstView = layoutManager.findViewByPosition(firstVisible)
        val firstPlayable = firstView?.let { it as? HomeFeedVideosView }
        if (firstPlayable != null) {
            val percentage = HomeInnerTabFragment.computeVisiblePercentage(firstPlayable)
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: @VisibleItemPosition: $firstVisible percentage=$percentage")
            // Strictly above 60, while onVideoScrolled pauses below 60. A row at exactly 60
            // percent is left as it is.
            if (percentage > 60.0) {
                scrollJob?.cancel()
                // Launched in the view lifecycle scope, so a pending resume is cancelled when the
                // view is destroyed.
                scrollJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(delayMillis)
                    firstPlayable.resumePlayback()
                }
            }
        }

        // For example, a first row that is a banner, not a video, lets the second row at 80
        // percent resume after 500 ms.
        if ((firstPlayable == null || !firstPlayable.playbackEnabled) && secondVisible < (adapter?.items?.size ?: 0)) {
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: @FirstVisibleItemPosition: $firstVisible is not playable. Check next position $secondVisible")
            val secondView = layoutManager.findViewByPosition(secondVisible)
            val secondPlayable = secondView?.let { it as? HomeFeedVideosView }
            if (secondPlayable != null) {
                val percentage = HomeInnerTabFragment.computeVisiblePercentage(secondPlayable)
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: onScroll Idle: @VisibleItemPosition: $secondVisible percentage=$percentage")
                if (percentage > 60.0) {
                    scrollJob?.cancel()
                    scrollJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(delayMillis)
                        secondPlayable.resumePlayback()
                    }
                }
            }
        }
    }

    /**
     * Starts the ready trace with the premium flag (false when there is no user or the flag is
     * null), then tags it with the tab name. It does nothing before onViewCreated creates the
     * recorder.
     */
    fun trackTab(tabName: String) {
        if (readyTracker != null) {
            readyTracker!!.startReadyTrace(NullableBooleans.orFalse(user?.isPremium))
        }
        if (readyTracker != null) {
            readyTracker!!.putTraceAttribute("tab", tabName)
        }
    }

    /**
     * Starts and shows the shimmer while loading, and stops and hides it otherwise. Every load
     * callback calls it with false before touching the list.
     */
    fun setLoadingState(loading: Boolean) {
        if (loading) {
            binding.shimmerStack.shimmer1.startShimmer()
            binding.shimmerStack.root.visibility = View.VISIBLE
        } else {
            binding.shimmerStack.shimmer1.stopShimmer()
            binding.shimmerStack.root.visibility = View.GONE
        }
    }

    inner class WrapContentGridLayoutManager protected constructor() : GridLayoutManager(null, 0) {
        /**
         * An IndexOutOfBoundsException thrown during layout is logged and swallowed, so that
         * layout pass ends without laying out children instead of crashing.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens")
            }
        }
    }
}
