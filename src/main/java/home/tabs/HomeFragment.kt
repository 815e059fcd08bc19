/*
 * Runs the home screen. On view creation it gets a HomeTabsViewModel from the activity, asks it to
 * load tabs and collects its state flow. Results also arrive through HomeTabsFetcher.Callback:
 * onSuccess fills at most one promotional strip and may open a mandate start popup, while onError
 * shows a full-screen error state only when no tabs exist yet. Header clicks, back handling and
 * the search hint cycler all work through the shared binding, so they need the view to exist. Two
 * trace recorders time the screen: the load trace starts in onAttach, and the ready trace starts
 * in onViewCreated and is stopped in onError.
 */
package home.tabs

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.HomeBinding
import app.databinding.PopupRestartMandateStartBinding
import app.error.ErrorType
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.listeners.ClickDispatcher
import app.mandate.MandateStartPopupFragment
import app.model.TabType
import app.performance.ReadyTraceRecorder
import app.performance.Screen
import app.performance.ScreenTraceTracker
import app.prefs.AppPrefs
import app.search.SearchFragment
import app.show.ShowDetailFragment
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.ui.NullableBooleans
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.views.mainActivity.MainActivity
import events.EventHelper
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Both callbacks check that the activity is alive and the fragment is added before they touch
 * binding or the view lifecycle owner.
 */
class HomeFragment : BaseFragment(), HomeTabsFetcher.Callback {

    var viewModel: HomeTabsViewModel? = null
    /**
     * Set after the first onViewCreated and never reset, so a recreated view on the same fragment
     * instance does not subscribe to the event bus a second time.
     */
    private var eventsObserved = false

    /**
     * Read by onSuccess: when this list is empty, an error state is shown and no strip, tracking
     * or popup is handled.
     */
    var items: List<ElsatorTab> = ArrayList()
    /**
     * Holds the coroutine running SearchHintCycler; collectItems uses it to keep at most one
     * cycler running.
     */
    var loadJob: Job? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Its load trace is started in onAttach, and it gets the root view for a first-draw listener
     * in onViewCreated.
     */
    val impressionTracker = ScreenTraceTracker(Screen.Home)
    /**
     * Started in onViewCreated with the user's premium flag and stopped with "failure" in onError.
     */
    val screenTracker = ReadyTraceRecorder(Screen.Home)

    /**
     * Launches delayedHomeFailure on the view lifecycle scope, tells MainActivity the load failed
     * and hides the spinner. The error state appears only when the tab layout is still empty, so a
     * failed reload leaves tabs that were already built visible.
     */
    override fun onError(code: Int, message: String) {
        val activity = activity
        if (activity != null && !activity.isFinishing && isAdded) {
            viewLifecycleOwner.lifecycleScope.launch {
                delayedHomeFailure()
            }
            (getActivity() as? MainActivity)?.onHomeLoadFailed()
            binding.progressBar.visibility = View.GONE
            if (binding.tabLayout.tabCount == 0) {
                showMessage(0, message)
                binding.states?.visibility = View.VISIBLE
                val connectionOff = ErrorType.CONNECTION_OFF
                // A connection-off code puts the message in the first text slot with that error
                // type; any other code puts it in the second slot with NO_CONTENT.
                if (code == connectionOff.code) {
                    binding.states?.showError(message, "", getString(R.string.text_try_again), connectionOff)
                } else {
                    binding.states?.showError("", message, getString(R.string.text_try_again), ErrorType.NO_CONTENT)
                }
            }
            screenTracker.stopReadyTrace("failure")
        }
    }

    // Scrolls the current page to the top, then falls back to the first tab; returns whether the press was handled
    fun handleBackPress(): Boolean {
        // The page view is taken with getChildAt(currentItem); if that gives null or the page has
        // no RecyclerView, the scroll step is skipped.
        val currentIndex = binding.pager.currentItem
        val currentPage = binding.pager.getChildAt(currentIndex)
        val rv = currentPage?.findViewById<RecyclerView>(R.id.recyclerView)
        // canScrollVertically(-1) is true when the list is not at its top, so a press after
        // scrolling down jumps to position 0 and calls collapseAppBar.
        if (rv?.canScrollVertically(-1) == true) {
            rv.scrollToPosition(0)
            collapseAppBar()
            return true
        }
        // On any later tab whose list is already at the top, the press switches to tab 0 instead
        // of leaving the screen.
        if (currentIndex > 0) {
            binding.pager.currentItem = 0
            return true
        }
        // On tab 0 with the list at the top, the press counts as handled only if the pager itself
        // can still scroll up; false leaves back handling to the caller.
        val pagerCanScroll = binding.pager.canScrollVertically(-1)
        if (pagerCanScroll) collapseAppBar()
        return pagerCanScroll
    }

    fun collapseAppBar() {
        // The offset is height minus bottom, which is nonzero once the bar has moved up. For
        // example, height 200 and bottom 120 give 80, so setExpanded(true, true) animates the bar
        // back to full height.
        val offset = binding.appBar.height - binding.appBar.bottom
        if (offset != 0) {
            binding.appBar.setExpanded(true, true)
        }
    }


    /** Returns true if we came here via a notification tap. */
    fun isFromNotification(): Boolean {
        // A null arguments bundle and a missing key both give false.
        return arguments?.getBoolean("from_notification") ?: false
    }


    /**
     * Only tabs with a custom view are styled: the title gets the on-accent color and the semibold
     * font, and the card gets a green stroke over the surface container background.
     */
    fun styleTab(tab: TabLayout.Tab) {
        val v = tab.customView ?: return
        val card = v.findViewById<MaterialCardView>(R.id.card_view)
        val title = v.findViewById<TextView>(R.id.title_text)
        val colorOnAccent: Int = ContextCompat.getColor(requireContext(), R.color.colorOnAccent)
        title.setTextColor(colorOnAccent)
        val font = ResourcesCompat.getFont(requireContext(), R.font.inter_semibold)
        title.typeface = font
        val int = ContextCompat.getColor(requireContext(), R.color.color_green)
        val colorSurfaceContainer: Int =
            ContextCompat.getColor(requireContext(), R.color.colorSurfaceContainer)
        card.strokeColor = int
        card.setCardBackgroundColor(colorSurfaceContainer)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starting here means the load trace begins before the view is inflated.
        impressionTracker.startLoadTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model belongs to the activity, so its disposables are cleared here, when this
        // fragment instance is destroyed, rather than with the view.
        viewModel?.clearDisposables()
    }

    override fun onPause() {
        super.onPause()
        val tag = "n"
        val message = "p"
        val append = "$message, onPause()"
        Log.d(tag, append)
    }

    override fun onResume() {
        super.onResume()
        Log.d("n", "p, onResume()")
        val isUserVisibleHint = isVisible
        val conversationList = AppUtils.conversationList
        val tabEnum = TabType.HOME_TAB
        // The contains check keeps repeated resumes from adding the home tab id to the shared list
        // more than once.
        if (!conversationList.contains(tabEnum.id))
            conversationList.add(tabEnum.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragOwner = requireActivity()
        // Scoping the provider to the activity returns the same view model after the view is
        // recreated, and to anything else that asks the same activity for it.
        viewModel = fragOwner.let {
            ViewModelProvider(
                it,
                ContainerViewModelFactory(this)
            )[HomeTabsViewModel::class.java]
        }


        // Open the show detail screen for a pending home item
        AppUtils.homeDataItem?.let { item ->
            val show = item.show
            // A pending item is consumed once. The newer detail screen is used when the config
            // flag is on and the item has a slug; otherwise the other detail screen gets the show
            // object.
            val slug = item.show?.slug
            if (config?.isShowNewShowScreen == true && slug != null) {
                addFragmentToMain(
                    app.showdetail.ShowDetailFragment.newInstance(
                        ShowDetailData(slug, "video_player", item.type, null)
                    ), "e"
                )
            } else {
                addFragmentToMain(
                    ShowDetailFragment.newInstance(
                        show!!,
                        "video_player",
                        item.type
                    ), "e"
                )
            }
            // Clearing the field stops the detail screen from opening again when the view is next
            // created.
            AppUtils.homeDataItem = null
        }

        // onError is one place that hides the spinner again.
        binding.progressBar.visibility = View.VISIBLE

        viewModel?.also { vm ->
            val isFromNotif = isFromNotification()
            // loadTabs runs on every view creation, including after the view is recreated with the
            // same view model.
            vm.loadTabs()


        }

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and starts again with the next onViewCreated.
        viewModel?.let { viewModel ->
            viewModel.state.onEach { state ->
                observeTabsState(state, this)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }



        // The back button is hidden when the explore tab flag is on, and again below when the
        // search bar flag is on; its listener is set in every case.
        if (config?.isShowExploreTab == true)
            binding.backButton.visibility = View.GONE
        // Each HomeHeaderClickListener gets this fragment and a distinct integer per view: 0 back,
        // 2 search bar, 3 premium icon, 4 profile image, 5 and 6 strip buttons, 7 update-plan
        // button.
        binding.backButton.setOnClickListener(HomeHeaderClickListener(this, 0))

        binding.searchBar.setOnClickListener(HomeHeaderClickListener(this, 2))

        binding.states?.setListener(ErrorStateListener(this))

        // Each EventWithArgs event from the bus is passed to a new ResultDispatchLambda, and the
        // disposable is stored with the repository cache.
        if (!eventsObserved) viewModel?.repository?.cache?.apply {
            val disposable = EventBus.observeEvents(EventWithArgs::class.java)
                .subscribe { event ->
                    ResultDispatchLambda(this@HomeFragment).invoke(event)
                }
            this.addDisposable(disposable)
        }
        // This is set even when the view model or its cache is null, so in that case no
        // subscription is ever made for this instance.
        eventsObserved = true
        binding.titleView.text = getString(R.string.text_elsatorPlus)
        binding.searchIcon.setImageResource(R.drawable.ic_search)
        val user = this.user
        // Premium users see the premium icon with a gold card stroke of 2 pixels, and the search
        // icon and title are hidden.
        if (user != null && user.isPremium) {
            binding.premiumIcon.visibility = View.VISIBLE
            binding.premiumIcon.setImageResource(R.drawable.ic_premium_normal)
            binding.searchIcon.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.premiumCard.strokeColor =
                ContextCompat.getColor(requireContext(), R.color.button_gold)
            binding.premiumCard.strokeWidth = 2
            binding.premiumIcon.setOnClickListener(HomeHeaderClickListener(this, 3))
        }

        if (config?.isShowSearchBarInHomeAndCategory == true) {
            binding.searchBar.visibility = View.VISIBLE
            binding.backButton.visibility = View.GONE
        }
        // A missing user or avatar gives an empty string, and the literal text "null" is also
        // skipped, so no image load is tried for either.
        val avatar = user?.avatar ?: ""
        val title = user?.name ?: ""
        if (avatar.isNotEmpty() && avatar != "null") {
            ImageLoader.loadImage(binding.profileImage, avatar)
        }
        binding.profileImage.setOnClickListener(HomeHeaderClickListener(this, 4))

        impressionTracker.registerFirstDrawListener(view)

        val isSubscribed = NullableBooleans.orFalse(user?.isPremium)
        screenTracker.startReadyTrace(isSubscribed)
    }

    /**
     * Logs a search event with src as its status and home as the source screen, then adds a
     * SearchFragment for "series" with the given id; both arguments may be null.
     */
    fun openSearchSeries(src: String?, id: String?) {
        val event = AnalyticsLogger.event("search")
        event.addProperty("status", src)
        event.addProperty("source_screen", "home")
        event.send()
        addFragmentToMain(
            SearchFragment.newInstance("series", id),
            "e"
        )
    }

    /**
     * Fills the info list: the title goes into the third text, the subtitle into the second, the
     * price into the fourth and the amount into the first. Null values show as empty text, and the
     * secondary layout's click goes to ClickDispatcher with the item and 1.
     */
    fun bindHomeItem(item: HomeDataItem) {
        binding.infoList.root.visibility = View.VISIBLE
        val list =  binding.infoList

        val title: String = item.title ?: ""
        val spanned = title as CharSequence

        list.thirdText.text = spanned
        val subTitle: String? = item.subTitle ?: ""

        list.secondText.text = subTitle as CharSequence
        val priceText: String? = item.priceText
        val spanned4 = priceText.orEmpty() as CharSequence
        list.fourthText.text = spanned4
        val amount: String? = item.amount
        val spanned6 = amount.orEmpty() as CharSequence
        list.firstText.text = spanned6
        list.secondaryLayout.setOnClickListener(ClickDispatcher(this, item, 1))
    }


    fun showRestartPopup(restartMandatePopup: SubsRestartPopup?) { // Only show while the fragment is attached.
        if (!isAdded) return

        val dialog = BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialogTheme)

        val binding = PopupRestartMandateStartBinding.inflate(layoutInflater)

        AppPrefs.saveMandateStartPopupDate(null)

        // Send analytics for the view event
        androidx.media3.exoplayer.audio.f.t(
            EventHelper.newEvent("payment_funnel", "status", "viewed", "screen", "welcome_elsator_plus_dialog"),
            "source_screen", "home", "source_section", "top_nav"
        )

        // Populate views with data
        restartMandatePopup?.icon?.let {
            // The circle icon appears only when the popup supplies an icon.
            ImageLoader.loadImage(binding.iconView, it)
            binding.circleIcon.visibility = View.VISIBLE
        }

        // These texts are set even when the popup is null, which leaves them empty.
        binding.subsRestartLabel.text = restartMandatePopup?.title

        binding.planTitle.text = restartMandatePopup?.planTitle

        binding.planSubTitle.text = restartMandatePopup?.subTitle

        // Without a cta, the button keeps the text from its layout.
        restartMandatePopup?.cta?.let {
            binding.btnUpdate.text = it
        }

        // Both buttons only dismiss the sheet; with setCancelable(false), back presses and outside
        // taps do not close it.
        binding.subsClose.setOnClickListener { dialog.dismiss() }
        binding.btnUpdate.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(binding.root)
        dialog.setCancelable(false)

        dialog.show()

        // A null window skips the soft input flags.
        dialog.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        dialog.setOnDismissListener {
        }

    }


    /**
     * Runs SearchHintCycler over the given hints in the view lifecycle scope, so it stops with the
     * view. While a previous cycler is active the call returns early, so the cancel only ever
     * reaches a job that has already finished.
     */
    fun collectItems(items: List<String>) {
        // 1) If a job is already active, do nothing:
        if (loadJob?.isActive == true) return

        // 2) Cancel any previous job, then start a new one:
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            SearchHintCycler(this@HomeFragment, items).run()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("n", "p, setUserVisibleHint ${isVisibleToUser}")
    }

    override fun onSuccess(response: HomeAllResponse) {
        val activity = activity
        // Results that arrive after the activity starts finishing, or after the fragment is
        // detached, are dropped.
        if (activity == null || activity.isFinishing || !isAdded) return

        viewLifecycleOwner.lifecycleScope.launch {
            delayedHomeSetup(response)
        }

        if (items.isEmpty()) {
            binding.states.showError("", getString(R.string.need_help_for_problem), getString(R.string.text_try_again), ErrorType.NO_CONTENT)
        } else {
            // The restart strip data is handed to the host only when the host is MainActivity.
            if (response.restartSubscriptionStrip != null) {
                if (getActivity() is MainActivity) {
                    (getActivity() as MainActivity).restartStripData =
                        response.restartSubscriptionStrip.data
                }
            }

            // Report the tracking id together with the deep link and campaign uri
            if (response.trackId != null) {
                val fbDeepLink = AppPrefs.fbAppLink
                val campaignUri = response.campaignUri
                // A non-null campaign uri is saved before the event is sent; the event carries the
                // id, the stored deep link and the uri, and either of the last two may be null.
                campaignUri?.let {
                    AppPrefs.prefs.putString("campaign_uri", it)
                }
                val event = AnalyticsLogger.event("track")
                event.addProperty("id", response.trackId)
                event.addProperty("facebook_deep_link", fbDeepLink)
                event.addProperty("campaign_uri", campaignUri)
                event.send()
            }

            // 1. Handle the "Restart Mandate Strip"
            if (response.restartSubscriptionStrip != null) {
                // Only one strip is filled per response, in priority order: restart, then trial,
                // then update plan.
                AnalyticsLogger.logEvent("home_7_day_trial_strip", "status", "restart_subscription_strip_viewed")
                with(binding.strip) {
                    parent.visibility = View.VISIBLE
                    titleText.text = response.restartSubscriptionStrip.title
                    val description = response.restartSubscriptionStrip.description
                    if (description != null) {
                        // Newlines become <br> because HTML rendering ignores raw line breaks, so
                        // "a\nb" becomes "a<br>b" and shows on two lines.
                        descriptionText.text = Html.fromHtml(description.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
                        descriptionText.visibility = View.VISIBLE
                    } else {
                        descriptionText.visibility = View.GONE
                    }
                    val expiry = response.restartSubscriptionStrip.expiry
                    if (expiry != null) {
                        // The expiry value is shown through toString.
                        badgeText.text = expiry.toString()
                        badgeText.visibility = View.VISIBLE
                    } else {
                        badgeText.visibility = View.GONE
                    }
                    parent.setOnClickListener(FeatureClickListener(0))
                    actionButton.setOnClickListener(HomeHeaderClickListener(this@HomeFragment, 5))
                }
            }
            // 2. Else, handle the "Trial Last Day Strip"
            else if (response.trialStrip != null) {
                AnalyticsLogger.logEvent("home_trial_last_day_strip", "status", "trial_last_day_strip_viewed")
                with(binding.strip) {
                    parent.visibility = View.VISIBLE
                    titleText.text = response.trialStrip.title
                    if (response.trialStrip.description != null) {
                        descriptionText.visibility = View.VISIBLE
                        descriptionText.text = response.trialStrip.description
                    } else {
                        descriptionText.visibility = View.GONE
                    }
                    // The strip body gets a click listener only when the trial strip is clickable;
                    // the action button always gets listener 6.
                    if (response.trialStrip.isClickable) {
                        parent.setOnClickListener(FeatureClickListener(1))
                    }
                    actionButton.setOnClickListener(HomeHeaderClickListener(this@HomeFragment, 6))
                }
            }
            // 3. Else, handle the "Update Plan Strip"
            else if (response.updatedMandatePlanInfo != null) {
                AnalyticsLogger.logEvent("update_plan_strip", "status", "viewed")
                with(binding.strip) {
                    parent.visibility = View.VISIBLE
                    // The update-plan strip hides its extra and footer rows and sets only the
                    // title.
                    extra.visibility = View.GONE
                    footer.visibility = View.GONE
                    titleText.text = response.updatedMandatePlanInfo.title
                    actionButton.setOnClickListener(HomeHeaderClickListener(this@HomeFragment, 7))
                }
            }

            // 4. Show the mandate start popup unless the saved popup date is today
            if (response.premiumBenefitsUnlockedScreen == null && response.mandateStartPopup != null) {
                // This step also requires that the response has no premium benefits screen. A
                // blank or missing stored date counts as not shown; otherwise the stored value
                // must equal today's yyyy-MM-dd string in the default time zone to suppress the
                // popup.
                val lastPopupDate = AppPrefs.prefs.getString("mandate_start_popup_date", "")
                var isPopupShownToday = false
                if (AppUtils.isNotBlank(lastPopupDate)) {
                    val formatter = SimpleDateFormat("yyyy-MM-dd")
                    val currentDate = formatter.format(Date())
                    isPopupShownToday = (currentDate == lastPopupDate)
                }

                if (!isPopupShownToday) {
                    try {
                        // A popup with a video url opens MandateStartPopupFragment on MainActivity
                        // with the popup parcelled under "data"; without one, the bottom sheet
                        // from showRestartPopup is used. Any exception here, including a failed
                        // cast when the host is not MainActivity, is caught and ignored.
                        if (response.mandateStartPopup.mediaDetails?.videoUrl != null) {
                            val mainActivity = getActivity() as MainActivity
                            val popup = response.mandateStartPopup
                            val fragment = MandateStartPopupFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("data", popup)
                            fragment.arguments = bundle
                            mainActivity.addFragment(fragment, "d")
                        } else {
                            showRestartPopup(response.mandateStartPopup)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
