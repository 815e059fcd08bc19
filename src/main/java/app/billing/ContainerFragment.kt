/*
 * Hosts a single home tab inside a child fragment manager and routes tab-level actions to
 * whichever page it holds. newInstance packs the tab name into the arguments, and onViewCreated
 * reads it back, builds the matching page and adds it to container_fl through addFragment. Later
 * calls from the host, such as back presses, tab resets, purchase events and playback toggles,
 * inspect the child fragment list and dispatch on the page's type. homeFragment and
 * premiumFragment are set only by the HOME and premium branches, so the methods that use them do
 * nothing on other tabs.
 */
package app.billing

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.explore.ExploreFragment
import app.library.LibraryTabsFragment
import app.listeners.TabPagerAdapter
import app.model.HomeTab
import app.model.TabType
import app.prebook.PaymentScreenCallbacks
import app.prebook.PaywallFragment
import app.prebook.PremiumFragment
import app.prebook.PremiumFragment2
import app.tracking.FragmentNavigator
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.mivaVik.MivaVikFragment
import home.tabs.HomeFragment

/**
 * Hosts one home tab, chosen by the default_fragment argument, in its child fragment manager.
 */
class ContainerFragment: ContentFragment() {
    /**
     * Set only in the premium branch of onViewCreated. sendEvent forwards purchase tracking to it
     * and casts it to PaymentScreenCallbacks, so every premium variant built here must implement
     * that interface.
     */
    var premiumFragment: ContentFragment? = null
    /**
     * Kept from the HOME branch so that onBackPressed and the playback methods can reach the home
     * page directly. It stays null on every other tab.
     */
    private var homeFragment: HomeFragment? = null
    /**
     * Becomes true after a first unhandled back press on the home tab. A delayed task posted by
     * every such press clears it 3000 ms later.
     */
    private var backPressWarned = false
    /** Set while clicks on this container are blocked; cleared when they are re-enabled. */
    var isClickBlocked = false

    /**
     * addFragment places child pages into container_fl, so this layout must supply that view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fm_home_segment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes an empty string. HomeTab.valueOf throws
        // IllegalArgumentException for any string that is not a HomeTab name, so the container has
        // to be created through newInstance.
        val defaultFragment = arguments?.getString(STATE_DEFAULT_FRAGMENT, "") ?: ""
        // Only the HOME page receives this flag; the other tabs ignore it.
        val fromNotification = arguments?.getBoolean("from_notification", false) ?: false

        when (HomeTab.valueOf(defaultFragment)) {
            HomeTab.HOME -> {
                val fragment = HomeFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("from_notification", fromNotification)
                    }
                }
                homeFragment = fragment
                addFragment(fragment, "home")

                childFragmentManager.addOnBackStackChangedListener { }
            }
            HomeTab.EXPLORE -> {
                val fragment = ExploreFragment()
                addFragment(fragment, "home")
            }
            HomeTab.NEW_AND_HOT -> {
                val fragment = MivaVikFragment.newInstance()
                addFragment(fragment, "new_n_hot")
            }
            HomeTab.ELSATOR_PREMIUM -> {
                // config comes from the base class. When it is null both checks fail and the last
                // branch builds PremiumFragment2. freeTrialPaywall takes precedence when both
                // flags are true.
                if (config?.freeTrialPaywall == true) {
                    premiumFragment = PaywallFragment.newInstance(
                        sourceSectionIndex = null,
                        screen = "premium_tab",
                        sourceScreen = "premium_tab",
                        sourceSection = ""
                    )
                    // All three premium variants get the same source values and the
                    // elsator_premium tag.
                    addFragment(premiumFragment as ContentFragment, "elsator_premium")
                } else if (config?.showTrialPlanPaywall == true) {
                    premiumFragment = PremiumFragment.newInstance(
                        sourceSectionIndex = null,
                        screen = "premium_tab",
                        sourceScreen = "premium_tab",
                        sourceSection = ""
                    )
                    addFragment(premiumFragment as ContentFragment, "elsator_premium")
                }
                else {
                    premiumFragment = PremiumFragment2.FACTORY.newInstance(
                        sourceSectionIndex = null,
                        screen = "premium_tab",
                        sourceScreen = "premium_tab",
                        sourceSection = ""
                    )
                    addFragment(premiumFragment as ContentFragment, "elsator_premium")
                }
            }
            HomeTab.MY_LIBRARY -> {
                val fragment = LibraryTabsFragment.factory.newInstance()
                addFragment(fragment, "my_library")
            }
            HomeTab.EXPLORE_TAB -> {
                // Fully qualified because the imported ExploreFragment, used by the EXPLORE
                // branch, is the app.explore class, not this one.
                val fragment = app.bravovo.ExploreFragment.newInstance()
                addFragment(fragment, "explore_tab")
            }
            else -> {}
        }

        childFragmentManager.addOnBackStackChangedListener { }
    }

    /**
     * Adds the page only while attached and while the activity is not finishing; otherwise the
     * page is silently dropped. When activity is null, short-circuiting skips requireActivity, so
     * that call cannot throw here.
     */
    fun addFragment(fragment: ContentFragment, tag: String) {
        if (isAdded && (activity == null || !requireActivity().isFinishing)) {
            FragmentNavigator.showFragment(
                containerId = R.id.container_fl,
                fragmentManager = childFragmentManager,
                fragment = fragment,
                tag = tag
            )
        }
    }

    /**
     * Does nothing unless this container is the premium tab. Only groupId, from, type and
     * sourceOption reach onPurchaseTracked.
     */
    fun sendEvent(from: String, type: String, sourceOption: String? = null, groupId: Int? = null, blockDate: String? = null) {
        premiumFragment?.let {
            (it as PaymentScreenCallbacks).onPurchaseTracked(groupId, from, type, sourceOption)
        }
    }

    /** Shows the premium page of this tab, telling it where the user came from. */
    fun showPremiumPage(from: String, type: String) {
        sendEvent(from, type)
    }

    /**
     * Returns true only for a second unhandled back press on the home tab inside the warning
     * window; every other path handles the press itself and returns false. With one child page it
     * dispatches on that page's type. With more pages it pops the back stack. In both cases it
     * then clears the notification entry.
     */
    fun onBackPressed(): Boolean {
        var shouldExit = false
        if (isAdded) {
            if (isAdded && childFragmentManager.fragments.size == 1) {
                if (isAdded && childFragmentManager.fragments[0] is HomeFragment) {
                    val homeHandler = homeFragment
                    // On the home tab the first unhandled back press shows a warning,
                    // a second one within three seconds returns true.
                    if (homeHandler != null && !homeHandler.handleBackPress()) {
                        // Example: a press at 0 s shows the toast and sets the flag, and a press
                        // at 1 s exits. A press at 4 s finds the flag already cleared by the first
                        // task at 3 s, so it shows the toast again.
                        Handler().postDelayed({
                            backPressWarned = false
                        }, 3000)

                        if (!backPressWarned) {
                            showToast(0, this.getString(R.string.str_press_tab_again))
                        }
                        else {
                            shouldExit = true
                        }
                        // The flag is set after the check, so the first press only warns and a
                        // later press inside the window exits.
                        backPressWarned = true
                    }
                }
                else if (isAdded && childFragmentManager.fragments[0] is ExploreFragment) {
                    val exploreFragment = childFragmentManager.fragments[0] as ExploreFragment
                    // If scrolling to the top does not handle the press, MainActivity.c1 is
                    // called. The MivaVik, library and app.bravovo explore branches follow the
                    // same pattern with handleBackPress.
                    val handled = exploreFragment.scrollToTop()
                    if (!handled && activity is MainActivity) {
                        (activity as MainActivity).c1()
                    }
                }
                else if (isAdded && childFragmentManager.fragments[0] is MivaVikFragment) {
                    val mivaVikFragment = childFragmentManager.fragments[0] as MivaVikFragment
                    val handled = mivaVikFragment.handleBackPress()
                    if (!handled && activity is MainActivity) {
                        (activity as MainActivity).c1()
                    }
                }
                else if (isAdded && childFragmentManager.fragments[0] is PaymentScreenCallbacks) {
                    // A premium page gets no chance to handle the press, so the press always goes
                    // to MainActivity.c1.
                    if (activity is MainActivity) {
                        (activity as MainActivity).c1()
                    }
                }
                else if (isAdded && childFragmentManager.fragments[0] is LibraryTabsFragment) {
                    val libraryTabsFragment = childFragmentManager.fragments[0] as LibraryTabsFragment
                    val handled = libraryTabsFragment.handleBackPress()
                    if (!handled && activity is MainActivity) {
                        (activity as MainActivity).c1()
                    }
                }
                else if (isAdded && childFragmentManager.fragments[0] is app.bravovo.ExploreFragment) {
                    val exploreFragment = childFragmentManager.fragments[0] as app.bravovo.ExploreFragment
                    val handled = exploreFragment.handleBackPress()
                    if (!handled && activity is MainActivity) {
                        (activity as MainActivity).c1()
                    }
                }
            }
            else if (isAdded && childFragmentManager.fragments.size > 1) {
                // Any exception from the pop is swallowed so that the back press does not crash.
                try {
                    childFragmentManager.popBackStack()
                } catch (e: Exception) {
                }
            }

            val app = AppUtils.application
            val conversationList = AppUtils.conversationList
            // Runs after every back press while attached: drops the notification tab id from the
            // shared AppUtils.conversationList unless the app is marked paused.
            if (conversationList.contains(TabType.NOTIFICATION.id) && !AppUtils.isPaused) {
                conversationList.remove(TabType.NOTIFICATION.id)
            }
        }
        return shouldExit
    }

    /**
     * With several child pages it replays onBackPressed once for each page above the first. The
     * count is read once before the loop, so 3 pages give calls for i = 2 and i = 1. With one page
     * it asks that page to reset itself.
     */
    fun resetCurrentTab() {
        if (isAdded && childFragmentManager.fragments != null && childFragmentManager.fragments.size > 0) {
            if (childFragmentManager.fragments.size > 1) {
                for (i in (childFragmentManager.fragments.size - 1) downTo 1) {
                    onBackPressed()
                }
            }
            else {
                val page = childFragmentManager.fragments[0]
                // The first matching type wins. The results of handleBackPress and scrollToTop are
                // ignored here, unlike in onBackPressed, and MainActivity is never called.
                when (page) {
                    is HomeFragment -> {
                        page.handleBackPress()
                    }
                    is ExploreFragment -> {
                        page.scrollToTop()
                    }
                    is PaymentScreenCallbacks -> {
                        // nothing to reset on a premium tab
                    }
                    is MivaVikFragment -> {
                        page.handleBackPress()
                    }
                    is LibraryTabsFragment -> {
                        page.handleBackPress()
                    }
                    is app.bravovo.ExploreFragment -> {
                        page.handleBackPress()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Returns the last entry in the child fragment list, or null when the container is detached or
     * the activity is finishing.
     */
    fun currentFragment(): Fragment? {
        return if (isAdded && (activity == null || !requireActivity().isFinishing)) {
            childFragmentManager.fragments.lastOrNull()
        }
        else {
            null
        }
    }

    /**
     * Pops synchronously until one back stack entry remains. popBackStackImmediate can throw, for
     * example after the state has been saved, and any exception ends the loop silently.
     */
    fun popToRoot() {
        try {
            while (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStackImmediate()
            }
        }
        catch (e: Exception) {}
    }

    fun disablePlayback() {
        Log.d("HomeFeedVideos", "ContainerFragment: disablePlayback")
        // Walks from HomeFragment to its pager, the TabPagerAdapter and the current page. If any
        // link is null or of another type nothing happens, so this does nothing outside the home
        // tab.
        val currentTab = homeFragment?.let {
            it.binding.pager.adapter?.let { adapter ->
                (adapter as? TabPagerAdapter)
            }?.getItem(it.binding.pager.currentItem) as? HomeInnerTabFragment
        }
        currentTab?.disablePlayback()
    }

    fun enablePlayback() {
        Log.d("HomeFeedVideos", "ContainerFragment: enablePlayback")
        // Uses the same lookup as disablePlayback, with the same silent no-op when any link is
        // missing.
        val currentTab = homeFragment?.let {
            it.binding.pager.adapter?.let { adapter ->
                (adapter as? TabPagerAdapter)
            }?.getItem(it.binding.pager.currentItem) as? HomeInnerTabFragment
        }
        currentTab?.enablePlayback()
    }

    companion object {
        const val STATE_DEFAULT_FRAGMENT = "default_fragment"

        /**
         * The tab is stored by its enum name so that onViewCreated can rebuild it with valueOf.
         */
        fun newInstance(defaultFragment: HomeTab, fromNotification: Boolean = false): ContainerFragment {
            return ContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(STATE_DEFAULT_FRAGMENT, defaultFragment.name)
                    putBoolean("from_notification", fromNotification)
                }
            }
        }
    }
}
