/*
 * Builds the five tab containers once, either at creation when a config is already stored or when
 * the backend's config call succeeds or fails. All further navigation runs through that pager, the
 * bottom menu and one overlay container, R.id.main_fragment_container. Tab changes start as
 * TAB_CLICK events on the EventBus, and selectTab records each choice in the companion's
 * selectedTabIndex. Screens opened later go either into the current tab's own container or into
 * the overlay, following addFragment's rules. The player page is one overlay fragment tagged "k",
 * which keeps the screen on until clearItems removes it. Every receiver and subscription
 * registered in onCreate is released in onDestroy.
 */
package com.elsator.android.views.mainActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.ContainerFragment
import app.billing.ContentFragment
import app.billing.PaymentBaseActivity
import app.billing.PaymentView
import app.billing.ViewModelFactory
import app.databinding.ActivityMainBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.main.listeners.ActionRunnable
import app.main.listeners.MainActivityClickHandler
import app.main.listeners.MainActivityTask
import app.main.listeners.MainBackPressedCallback
import app.main.listeners.MainNavListener
import app.main.listeners.MainNavigationListener
import app.main.listeners.MainPageChangeListener
import app.main.listeners.UnreadCountReceiver
import app.main.listeners.ModuleActivityHost
import app.model.EventType2
import app.model.HomeTab
import app.model.NavTab
import app.navigation.HomeScreen
import app.player.VideoPlayerFragment
import app.prebook.PaywallFragment
import app.prefs.AppPrefs
import app.rating.RatingDialogFragment
import app.tracking.AnalyticsLogger
import app.tracking.AppUpdateHelper
import app.tracking.ContentNavigator
import app.tracking.FcmManager
import app.tracking.FragmentNavigator
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.streaks.StreaksActivity
import com.elsator.android.views.UpdatePopupActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import com.freshchat.consumer.sdk.Freshchat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The main screen: five bottom tabs (home, premium, explore, new & hot, my library), each a
 * ContainerFragment in a pager whose pages follow the bottom menu's order (NavTab ids). Screens
 * opened from a tab are added over the pager in the activity's own container, and deep links
 * that reach it are handed to ContentNavigator.
 */
class MainActivity : PaymentBaseActivity(), UpdateModule.ModuleListener, HomeScreen {

    /**
     * Set first thing in onCreate; every view access below goes through it.
     */
    lateinit var binding: ActivityMainBinding

    // one ContainerFragment per bottom tab; the other names are the ones the callers use
    var homeFragment: ContainerFragment? = null
    var premiumFragment: ContainerFragment? = null
    var exploreFragment: ContainerFragment? = null
    /**
     * setupTabs fills only one of exploreFragment and exploreFallbackFragment, depending on the
     * config's showExploreBottomTab.
     */
    var exploreFallbackFragment: ContainerFragment? = null
    var newNHotFragment: ContainerFragment? = null
    var libraryFragment: ContainerFragment? = null

    /**
     * These aliases read the fields at call time, so they stay null until setupTabs has run.
     */
    val homeNav get() = homeFragment
    val premiumNav get() = premiumFragment
    val exploreNav get() = exploreFragment
    val secondaryExploreNav get() = exploreFallbackFragment
    val newNHotNav get() = newNHotFragment
    val libraryNav get() = libraryFragment
    val homeContainer get() = homeFragment
    val premiumContainer get() = premiumFragment
    val exploreBottomTabContainer get() = exploreFragment
    val exploreContainer get() = exploreFallbackFragment
    val mivaVikContainer get() = newNHotFragment
    val libraryContainer get() = libraryFragment

    /** The premium tab also receives the purchase-tracking events of deferred navigation. */
    val eventHandler get() = premiumFragment

    /**
     * Reads the user state kept by the base activity; onUserLoaded and onPostResult refresh it.
     */
    val user: User? get() = currentUser

    var viewModel: ModuleActivityHost? = null
    var moduleDelegate: ModuleDelegate? = null
    var updateManager: AppUpdateHelper? = null

    var subsRestartPopup: SubsRestartPopup? = null
    var restartStripData: Any? = null
    var messageCount = 0
    var isDialogShowing = false
    var shouldAskLogin = true
    var showWelcomeBackNudge = true
    var welcomeBackNudgeShown = false
    var skipNotificationCheck = false
    /**
     * Taken from the launching intent; openSeries prefers these over its own arguments, and deep
     * links pass them on to MainNavigationListener.
     */
    var sourceScreen: String? = null
    var sourceSection: String? = null

    /**
     * Written by updatePausedState and updatePlaybackState.
     */
    private var isPlaybackPaused = false
    private var busSubscription: Disposable? = null
    private var videoControlReceiver: VideoControlReceiver? = null
    private var unreadCountReceiver: UnreadCountReceiver? = null
    /**
     * True when the activity is recreated from saved state; setupTabs then does not open the
     * intent's link a second time.
     */
    private var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.background_color)

        val factory = ViewModelFactory(this)
        // Both view models come from the same factory and are kept by the ViewModelProvider across
        // configuration changes; onDestroy clears their disposables.
        viewModel = ViewModelProvider(this, factory)[ModuleActivityHost::class.java]
        moduleDelegate = ViewModelProvider(this, factory)[ModuleDelegate::class.java]

        sourceScreen = intent.getStringExtra("source_screen")
        sourceSection = intent.getStringExtra("source_section")
        // with no config stored (a start that skipped the login screen) the tabs, whose Explore tab
        // follows the config, wait for the backend's: onConfigLoaded, or onVerifyFailure without it
        restored = savedInstanceState != null
        if (config != null) setupTabs()

        // Every bus event goes through onBusEvent until onDestroy disposes this subscription.
        busSubscription = EventBus.observeEvents(EventWithArgs::class.java)
            .subscribe { onBusEvent(it) }
        onBackPressedDispatcher.addCallback(this, MainBackPressedCallback(this))

        videoControlReceiver = VideoControlReceiver(this).also {
            // From API 33 a runtime receiver can be registered with an export flag;
            // RECEIVER_NOT_EXPORTED keeps the "VIDEO_control" broadcast limited to this app.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(it, IntentFilter("VIDEO_control"), Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(it, IntentFilter("VIDEO_control"))
            }
        }
        binding.messageCountBadge.setOnClickListener(MainActivityClickHandler(this, 1))
        // the support chat's unread count: asked for now, then again each time the chat says it changed
        unreadCountReceiver = UnreadCountReceiver(this).also {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter(Freshchat.FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED))
        }
        Freshchat.getInstance(applicationContext).getUnreadCountAsync(MainNavListener(this, 2))

        AnalyticsLogger.newEvent("main_screen_viewed").log()

        // user and update checks, then the notification permission prompt
        Handler(Looper.getMainLooper()).post(MainActivityTask(this, 4))
        Handler(Looper.getMainLooper()).post(MainActivityTask(this, 3))
        Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 1), 2000)
        // the backend's config for the session (paywalls, Play Billing), saved by onConfigLoaded
        moduleDelegate?.updateModule?.let {
            // The request's disposable goes to the module's disposable manager, and "lang" falls
            // back to "en" when the module has no language.
            it.disposableManager.addDisposable(
                it.api.getAndroidConfig(hashMapOf("lang" to (it.language ?: "en")))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ConfigCallback(kotlin.jvm.internal.Ref.BooleanRef(), it))
            )
        }
        // the signed-in user's FCM token goes to the backend once per user and version
        FcmManager.registerFcmToken()
    }

    /**
     * Reached from onCreate (stored config), onConfigLoaded or onVerifyFailure; the last two check
     * homeFragment first, so one activity instance builds its tabs once.
     */
    private fun setupTabs() {
        val fromNotification = intent.getBooleanExtra("from_notification", false)
        // False both when no config is loaded and when the flag is off; either way the fallback
        // Explore container is used.
        val showExplore = config?.showExploreBottomTab == true
        homeFragment = ContainerFragment.newInstance(HomeTab.HOME, fromNotification)
        premiumFragment = ContainerFragment.newInstance(HomeTab.ELSATOR_PREMIUM)
        if (showExplore) {
            exploreFragment = ContainerFragment.newInstance(HomeTab.EXPLORE_TAB)
        } else {
            exploreFallbackFragment = ContainerFragment.newInstance(HomeTab.EXPLORE)
        }
        newNHotFragment = ContainerFragment.newInstance(HomeTab.NEW_AND_HOT)
        libraryFragment = ContainerFragment.newInstance(HomeTab.MY_LIBRARY)

        // pages in NavTab id order, the same order as the bottom menu
        val adapter = CommonViewStatePagerAdapter(supportFragmentManager)
        // The non-null assertions hold because each container was created just above, and exactly
        // one of the two Explore fields is set.
        adapter.addFragment(homeFragment!!, getString(R.string.title_home))
        adapter.addFragment(premiumFragment!!, getString(R.string.title_premium))
        adapter.addFragment((exploreFragment ?: exploreFallbackFragment)!!, getString(R.string.title_explore))
        adapter.addFragment(newNHotFragment!!, getString(R.string.title_new_and_hot))
        adapter.addFragment(libraryFragment!!, getString(R.string.title_downloads))
        // With five pages, a limit of 4 keeps every tab's fragment alive whichever page is
        // current.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(MainPageChangeListener(this))

        // Selection does not move the pager here: a tap on an item not yet checked posts TAB_CLICK
        // with its id and title, and a tap on the checked item posts nothing. Returning true keeps
        // the item shown as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (!item.isChecked) {
                EventBus.post(EventWithArgs(app.model.EventType2.TAB_CLICK, item.itemId, item.title.toString()))
            }
            true
        }
        // a deep link that came through the splash opens its screen once the tabs are in place
        if (!restored && intent.data != null) {
            handleDeepLink(intent, intent.getStringExtra("source") ?: "deeplink")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent lets handleUriNavigation and other intent reads see the latest
        // link.
        setIntent(intent)
        if (intent.data != null) {
            handleDeepLink(intent, intent.getStringExtra("source") ?: "deeplink")
        }
    }

    /**
     * Each registration made in onCreate (bus subscription, video receiver, unread-count receiver,
     * view model work) is undone here before the base class is torn down.
     */
    override fun onDestroy() {
        busSubscription?.dispose()
        videoControlReceiver?.let { unregisterReceiver(it) }
        unreadCountReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        viewModel?.clearDisposables()
        moduleDelegate?.clearDisposables()
        super.onDestroy()
    }

    // ---- tabs ----

    fun currentContainer(): ContainerFragment? = when (binding.viewPager.currentItem) {
        // Pager positions are NavTab ids; before setupTabs every field is null, so this returns
        // null.
        NavTab.HOME.id -> homeFragment
        NavTab.PREMIUM.id -> premiumFragment
        NavTab.EXPLORE.id -> exploreFragment ?: exploreFallbackFragment
        NavTab.NEW_N_HOT.id -> newNHotFragment
        NavTab.MY_LIBRARY.id -> libraryFragment
        else -> null
    }

    fun selectTab(tab: NavTab) {
        // The tab index is recorded in the companion before the pager jumps to it without
        // animation.
        onTabIndexSelected(tab.id)
        binding.viewPager.setCurrentItem(tab.id, false)
    }

    fun switchTab(tabSlug: String, series: Series?, category: Category?) {
        selectTab(NavTab.findBySlug(tabSlug))
        // If a series is given, it wins over a category, and the series opens with "deeplink" as
        // its screen.
        if (series != null) openSeries(series, "deeplink", tabSlug)
        else if (category != null) handleCategory(category)
    }

    private fun handleCategory(category: Category) {
        ActionRunnable(this, category, 1).run()
    }

    fun openDefaultTab() = selectTab(NavTab.HOME)

    fun openHomeTab() = selectTab(NavTab.HOME)

    fun refreshTabs() {
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    fun refreshMainPage() {
        if (!isFinishing) setFullScreen(false)
    }

    fun refreshHomeScreen() {
        homeFragment?.resetCurrentTab()
    }

    fun refreshLocaleConfigAndFetchWatchHistory() {
        // Reloads only the stored config and user from AppPrefs.
        config = AppPrefs.getConfig()
        currentUser = AppPrefs.getUser()
    }

    fun onTabNavigation() {
        setFullScreen(false)
        showBottomNavigation()
    }

    fun onTabOpened(tabId: Int) {
        AnalyticsLogger.newEvent("bottom_tab_opened").putParam("tab_id", tabId).log()
    }

    fun onHomeLoaded() {
        isDialogShowing = false
    }

    fun onHomeLoadFailed() {
        isDialogShowing = false
    }

    fun onPostResult() {
        // The stored user is read again and the pager adapter is told its pages changed.
        currentUser = AppPrefs.getUser()
        refreshTabs()
    }

    // ---- screens added over the tabs ----

    fun hasBackStack(): Boolean = supportFragmentManager.backStackEntryCount > 0

    fun addFragment(fragment: Fragment, tag: String) {
        if (isFinishing) return
        val container = currentContainer()
        // a screen already over the tabs (one a link opened) keeps the next one over it too
        val overTabs = supportFragmentManager.findFragmentById(R.id.main_fragment_container) != null
        if (fragment is ContentFragment && container != null && container.isAdded && !overTabs) {
            container.addFragment(fragment, tag)
        } else {
            FragmentNavigator.showFragment(R.id.main_fragment_container, supportFragmentManager, fragment, tag)
        }
    }

    fun addPaywallFragment(
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        show: Show? = null
    ) {
        // Every paywall goes through addFragment with the tag "paywall", so it follows the same
        // container rules.
        addFragment(PaywallFragment.newInstance(screen, sourceScreen, sourceSection, series, show, null), "paywall")
    }

    fun addSeriesPlayerFragment(
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        show: Show? = null,
        metaData: SeriesPlayerMetaData? = null
    ) {
        if (isFinishing) return
        // Missing metadata is replaced with a default SeriesPlayerMetaData.
        val fragment = VideoPlayerFragment.create(series, screen, sourceScreen, sourceSection, show, metaData ?: SeriesPlayerMetaData())
        // one player page: a series opened from the page (a similar series) takes the page's place
        supportFragmentManager.findFragmentByTag("k")?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        FragmentNavigator.showFragment(R.id.main_fragment_container, supportFragmentManager, fragment, "k", false)
        // Screen-on and AppUtils.isPaused stay set until clearItems clears both.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppUtils.isPaused = true
    }

    fun openSeries(series: Series?, from: String?, type: String? = null) {
        // The activity's own source screen and section, from its launching intent, take precedence
        // over from and type.
        addSeriesPlayerFragment(series, from, sourceScreen ?: from, sourceSection ?: type)
    }

    fun openNewFormatSeries(series: Series, from: String, type: String) {
        addFragment(app.series.SeriesDetailFragment.newInstance(from, type, series), "j")
    }

    fun openSubscription(series: Series?, from: String, type: String) {
        addFragment(SubscriptionDetailFragment2.newInstance(from, type), "c")
    }

    fun openPremiumPage(series: Series?, from: String) {
        // For a premium user this does nothing; otherwise the premium tab is selected and its
        // premium page shown.
        if (currentUser?.isPremium == true) return
        selectTab(NavTab.PREMIUM)
        premiumFragment?.showPremiumPage(from, "premium_card")
    }

    fun handleLogoClick(series: Series?, from: String, type: String) {
        AnalyticsLogger.newEvent("app_logo_clicked").putParam("source_screen", from).log()
        openHomeTab()
    }

    /** Opens the screen a link names (series, show, tab, subscription, web page, ...). */
    fun handleDeepLink(intent: Intent, source: String?) {
        // the streak push (MyFirebaseMessagingService's "streak" kind) opens the streaks screen
        if (intent.getStringExtra("notification_type") == "streak") {
            startActivity(Intent(this, StreaksActivity::class.java))
            return
        }
        // An intent without data opens nothing.
        val uri = intent.data ?: return
        ContentNavigator.handleUri(
            uri, source ?: "deeplink", "deeplink", null,
            MainNavigationListener(this, sourceScreen, sourceSection)
        )
    }

    fun handleUriNavigation() {
        // Uses the activity's current intent, which onNewIntent keeps up to date.
        handleDeepLink(intent, "deeplink")
    }

    // ---- chrome ----

    fun setFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun hideBottomNavigation() {
        binding.bottomNavigation.visibility = View.GONE
    }

    fun showBottomNavigation() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    fun setBottomNavigationVisible(visible: Boolean) {
        if (visible) showBottomNavigation() else hideBottomNavigation()
    }

    fun setBottomNavVisible(visible: Boolean) = setBottomNavigationVisible(visible)

    /** Back from a tab root that does not handle it goes to the home tab, then leaves. */
    fun c1() {
        if (binding.viewPager.currentItem != NavTab.HOME.id) openHomeTab() else finish()
    }

    /**
     * Any back stack entry, not only a dialog, counts as an active popup.
     */
    fun hasActivePopup(): Boolean = isDialogShowing || supportFragmentManager.backStackEntryCount > 0

    /**
     * The rate-us bar is asked for after a payment or the cancel flow ("show_bottom_rating_bar" with
     * RESTART_APP, or SHOW_BOTTOM_RATING_BAR): MainActivityTask kind 2 shows it within its limits.
     * Every event goes on to MainEventRunnable.
     */
    private fun onBusEvent(event: EventWithArgs) {
        val ratingBarAsked = event.eventType == EventType2.SHOW_BOTTOM_RATING_BAR ||
            (event.eventType == EventType2.RESTART_APP && "show_bottom_rating_bar" in event.items)
        // The rating bar task runs on the UI thread before the event is handed to EventDispatcher.
        if (ratingBarAsked) runOnUiThread(MainActivityTask(this, 2))
        EventDispatcher(this).invoke(event)
    }

    /**
     * The listeners are set again each time the bar is shown. Only stars set by the user and above
     * 0 open the sheet, so clearing the bar in code opens nothing.
     */
    fun showRatingBottomBar() {
        binding.ratingBar.visibility = View.VISIBLE
        binding.ratingBarClose.setOnClickListener(MainActivityClickHandler(this, 0))
        // the stars given open the rating sheet with that rating
        binding.ratingBarStars.setOnRatingBarChangeListener { _, stars, fromUser ->
            if (fromUser && stars > 0) openRatingSheet(stars.toInt())
        }
    }

    /**
     * The bar is hidden before the sheet opens, and toInt truncates the rating, so 3.5 stars is
     * passed as "3".
     */
    private fun openRatingSheet(stars: Int) {
        hideRatingBottomBar()
        val sheet = RatingDialogFragment()
        sheet.arguments = Bundle().apply {
            putString("rating", stars.toString())
            putString("source_screen", "rating_bottom_bar")
        }
        sheet.show(supportFragmentManager, "rating")
    }

    fun hideRatingBottomBar() {
        binding.ratingBar.visibility = View.GONE
    }

    fun showNotificationPopup() {
        showNotificationPermissionDialog()
    }

    fun updatePausedState(paused: Boolean) {
        isPlaybackPaused = paused
    }

    fun updatePlaybackState() {
        // Playback counts as paused exactly while AppUtils.isUploading is true.
        isPlaybackPaused = AppUtils.isUploading
    }

    fun buildConversationOptions(tag: String?) = buildChatOptions(tag)

    fun onAppUpdateDownloaded() {
        AnalyticsLogger.newEvent("elsator_app_update").putParam("status", "downloaded").log()
    }

    // ---- HomeScreen: the host of the player page ----

    override fun getItems(): MutableList<*> = mutableListOf<HomeDataItem>()

    override fun addItem(item: HomeDataItem) {}

    override fun notifyDataChanged() {}

    override fun hasMoreItems(): Boolean = false

    override fun setLoading(loading: Boolean) {}

    override fun setSwipeRefreshing(loading: Boolean) {}

    /** The player page closed (its close control, or leaving the series): it is taken off the screen. */
    override fun clearItems() {
        // Undoes addSeriesPlayerFragment: the "k" fragment is removed (commit allowed after state
        // save), the screen-on flag is cleared and AppUtils.isPaused is set back to false.
        supportFragmentManager.findFragmentByTag("k")?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppUtils.isPaused = false
    }

    // ---- UpdateModule.ModuleListener / PaymentView ----

    override fun showMessage(message: String) {}

    override fun showErrorMessage(message: String) {}

    override fun showItems(items: ArrayList<*>) {}

    override fun showPlanList(plans: ArrayList<*>) {}

    override fun showCoupons(coupons: ArrayList<*>) {}

    override fun onError(code: Int, message: String) {}

    override fun onUserLoaded(user: User) {
        // The user is saved before the field is updated, so a later AppPrefs.getUser
        // (refreshLocaleConfigAndFetchWatchHistory, onPostResult) returns the same user.
        AppPrefs.saveUser(user)
        currentUser = user
    }

    /** A forced or nudged update opens the update screen with the server's update config. */
    override fun onUpdateAvailable(appUpdate: AppUpdate) {
        // Nothing opens while the activity is finishing, or when the update is neither forced nor
        // nudged.
        if (isFinishing || !(appUpdate.forceUpdate || appUpdate.updateNudge)) return
        startActivity(Intent(this, UpdatePopupActivity::class.java).putExtra("update_config", appUpdate))
    }

    override fun onConfigLoaded(config: Config) {
        // The config is stored and assigned before setupTabs, so showExploreBottomTab reads the
        // new value.
        AppPrefs.saveConfig(config)
        this.config = config
        if (homeFragment == null) setupTabs()
    }

    override fun onVerifyFailure(code: Int, message: String) {
        // On failure the tabs are built with whatever config is held; with none, Explore uses its
        // fallback container.
        if (homeFragment == null) setupTabs()
    }

    override fun onPlansLoaded(response: PremiumPlansResponse) {}

    companion object {
        /** Index of the bottom tab last chosen by the user. */
        var selectedTabIndex = NavTab.HOME.id

        fun onTabIndexSelected(index: Int) {
            selectedTabIndex = index
        }

        /** Opens the main screen as the only screen of the task. */
        fun start(context: Context, intent: Intent? = null, fromOnboarding: Boolean = false) {
            val mainIntent = Intent(context, MainActivity::class.java)
            // Only the data URI of the given intent is copied; its extras are not.
            intent?.data?.let { mainIntent.data = it }
            mainIntent.putExtra("from_onboarding", fromOnboarding)
            // NEW_TASK with CLEAR_TASK drops every other activity in the task.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(mainIntent)
        }

        /**
         * Starts the main screen and finishes the calling activity; open and track do the same.
         */
        fun launch(activity: Activity) {
            start(activity)
            activity.finish()
        }

        fun open(activity: Activity) = launch(activity)

        fun track(activity: Activity) = launch(activity)
    }
}
