/*
 * Hosts a tabbed screen: a view pager with one MivaVikInnerTabFragment per ElsatorTab, and a tab
 * strip whose tabs use card-style custom views built from the same list. When either category
 * config flag is on, the tab list comes from the view model's seriesList flow, and each emission
 * rebuilds the pager adapter and the tab views. Otherwise a single fixed "Home" tab is shown with
 * the strip hidden. onResume starts a one-time tab fetch through the view model's module, and the
 * listener callbacks below hide the progress bar. Back handling first scrolls the current list to
 * the top, then returns to tab 0, and reports whether it consumed the press.
 */
package com.elsator.android.views.mivaVik

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.ElsatorTab
import app.databinding.MivaVikBinding
import app.databinding.CardItemBinding2
import app.listeners.TabPagerAdapter
import app.performance.ScreenTraceTracker
import app.performance.Screen
import app.error.NetworkUtils
import app.error.ErrorType
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import home.tabs.HomeTabsViewModel
import mivavik.listeners.MivaVikTabListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MivaVikFragment : BaseFragment(), CategoryListenerAdapter.CategoryListener {

    /**
     * Its load trace starts in onAttach, and its first-draw listener is registered in
     * onViewCreated.
     */
    private val screenTracker = ScreenTraceTracker(Screen.MivaVik)
    var tabs: MutableList<ElsatorTab> = mutableListOf()
    private var sourceScreen: String? = null
    private var viewModel: MivaVikViewModel? = null
    lateinit var binding: MivaVikBinding
    /**
     * Makes onResume fetch only once per fragment instance. It is set even when config skips the
     * fetch or the device is offline, so neither case is retried on a later resume.
     */
    private var hasLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenTracker.startLoadTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MivaVikBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's destruction, not onDestroyView, so it does not run on a plain
        // view teardown.
        viewModel?.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            if (config?.enableCategoryNewTab == true) {
                binding.progressBar.visibility = View.VISIBLE
                // viewModel is assigned in onViewCreated, which runs before onResume. If it were
                // still null, nothing is fetched, yet hasLoaded still becomes true.
                viewModel?.let {
                    val module = it.module
                    if (NetworkUtils.isConnected(module.context)) {
                        val params = hashMapOf("source" to "new_tab")
                        // language is force-unwrapped, so a null language throws here instead of
                        // sending a request without it.
                        params["lang"] = module.language!!
                        // The request runs on the io scheduler and delivers to
                        // HomeAllResponseCallback on the main thread. Adding it to
                        // module.disposables lets it be disposed together with the module's other
                        // subscriptions.
                        module.disposables.add(
                            module.apiService.fetchTabsV1_4(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(HomeAllResponseCallback(module))
                        )
                    } else {
                        // When offline, no request is made, and CONNECTION_OFF is reported through
                        // the module's listener.
                        val error = ErrorType.CONNECTION_OFF
                        module.listener.onNetworkError(error.code, error.message)
                    }
                }
            }
            hasLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.containsKey("source_screen") == true)
            sourceScreen = arguments?.getString("source_screen")
        if (arguments?.containsKey("source_section") == true)
            arguments?.getString("source_section")

        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this))
            .get(MivaVikViewModel::class.java)


        ViewModelProvider(requireActivity(), ContainerViewModelFactory(this))
            .get(HomeTabsViewModel::class.java)

        binding.backButton.setOnClickListener {
            handleBackPress()
        }
        // The search shortcut is shown and wired up only when the screen was opened with
        // source_screen "explore_tab".
        if (sourceScreen == "explore_tab") {
            binding.exploreButton.visibility = View.VISIBLE
            binding.exploreButton.setOnClickListener {
                addFragmentToMain(app.search.SearchFragment.newInstance("series", "new_and_hot_search"), app.search.SearchFragment.TAG)
            }
        }

        // The tab strip is shown if either flag is true. The fetch in onResume needs
        // enableCategoryNewTab specifically.
        if ((config?.showCategoriesInNewTab == true) || (config?.enableCategoryNewTab == true)) {
            binding.tabLayout.visibility = View.VISIBLE

            // Collected in viewLifecycleOwner's scope, so collection stops when the view is
            // destroyed and restarts with a new view. Each emission replaces tabs wholesale.
            viewModel?.seriesList
                ?.onEach {
                    binding.progressBar.visibility = View.GONE
                    tabs = it.toMutableList()
                    setupTabs(tabs)
                    binding.tabLayout.apply {
                        tabMode = TabLayout.MODE_SCROLLABLE
                        // setupWithViewPager recreates the tabs from the adapter's titles, so the
                        // custom views below must be attached after this call.
                        setupWithViewPager(binding.viewPager)

                    }

                    Log.d("mivavik", "seekhotabsize = ${tabs.size}")
                    for (i in tabs.indices) {
                        val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
                        val padding =
                            requireContext().resources.getDimensionPixelSize(R.dimen.tab_item_text_padding_horizontal)
                        // The same padding is applied to the whole tab layout on every pass;
                        // repeating it has no extra effect.
                        binding.tabLayout.setPadding(padding, 0, padding, 0)
                        if (tab != null) {
                            val view = CardItemBinding2.inflate(
                                LayoutInflater.from(context)
                            )

                            // The card's tag stores its tab index.
                            view.cardView.tag = i
                            view.titleText.text = tabs[i].title

                            tab.customView = view.root
                        }

                        // Tab 0 is the page shown right after setup, so it gets the selected look
                        // here directly.
                        if (i == 0 && tab != null) {
                            // Style the first tab
                            styleSelectedTab(tab)
                        }
                    }
                }?.launchIn(viewLifecycleOwner.lifecycleScope)

            Log.d("events", "addOnTabSelectedListener")
            // Registered once per view creation, outside the flow, so it stays attached across
            // re-emissions.
            binding.tabLayout.addOnTabSelectedListener(MivaVikTabListener(this))
        } else {
            // Without category config, the list is reset to one Home tab so the pager still has a
            // page.
            binding.tabLayout.visibility = View.GONE
            tabs.clear()
            tabs.add(ElsatorTab("home", "Home"))
            setupTabs(tabs)
        }

        screenTracker.registerFirstDrawListener(view)
    }

    /**
     * Expects a custom view containing cardView and titleText, as inflated from CardItemBinding2,
     * and returns early if the tab has no custom view. It applies white text, a medium font, and a
     * highlighted stroke and background; it does not undo the style on other tabs.
     */
    fun styleSelectedTab(tab: TabLayout.Tab) {
        val tabLayout = tab.customView ?: return
        val cardView: MaterialCardView = tabLayout.findViewById(R.id.cardView)
        val tabText: TextView = tabLayout.findViewById(R.id.titleText)
        tabText.apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white_faf9f6))
            typeface = ResourcesCompat.getFont(requireContext(), R.font.helvetica_neue_medium)
        }
        val highlightBorder =
            ContextCompat.getColor(requireContext(), R.color.text_input_layout_stroke_color)
        val highlightColor =
            ContextCompat.getColor(requireContext(), R.color.text_input_layout_hover_bg_color)
        cardView.apply {
            strokeColor = highlightBorder
            setCardBackgroundColor(highlightColor)
        }

    }

    fun expandAppBar() {
        // A nonzero height minus bottom means the bar is offset upward. For example, height 200
        // and bottom 120 give 80, so the bar is expanded with animation; at 0 it is already fully
        // shown.
        if (binding.appBarLayout.height - binding.appBarLayout.bottom != 0) {
            binding.appBarLayout.setExpanded(true, true)
        }
    }

    /**
     * Returns true when the press was used for scrolling or switching tabs, and false when the
     * caller should handle it.
     */
    fun handleBackPress(): Boolean {
        val previousTabIndex = binding.viewPager.currentItem
        // Takes the pager child at the current item's index and searches it for a recyclerView.
        val fragment = binding.viewPager.getChildAt(previousTabIndex)
        val recyclerView =
            fragment?.findViewById<RecyclerView>(R.id.recyclerView)

        // canScrollVertically(-1) is true when the list can still move up, meaning it is not at
        // its first item.
        if (recyclerView != null && recyclerView.canScrollVertically(-1)) {
            // RecyclerView is scrolled down, scroll it up
            recyclerView.scrollToPosition(0) // Scroll to the top
            expandAppBar()
            return true
        } else if (previousTabIndex > 0) {
            // RecyclerView is at the top, switch to the first tab
            binding.viewPager.currentItem = 0
            return true
        } else {
            // Reached on tab 0 with no scrolled list. The press counts as consumed only if the
            // pager itself can scroll up.
            val canScroll = binding.viewPager.canScrollVertically(-1)
            if (canScroll) {
                // ViewPager is at the first tab and RecyclerView is at the top, expand the app bar
                expandAppBar()
            }
            return canScroll
        }
    }

    /**
     * Arguments are added only when non-null, which matches the containsKey checks in
     * onViewCreated.
     */
    companion object Factory {
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): MivaVikFragment {
            val fragment = MivaVikFragment()
            val args = Bundle()
            if (sourceScreen != null)
                args.putString("source_screen", sourceScreen)
            if (sourceSection != null)
                args.putString("source_section", sourceSection)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both the success and network-error callbacks end the loading state by hiding the progress
     * bar.
     */
    override fun onHomeLoaded(response: HomeAllResponse) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onNetworkError(code: Int, message: String) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onError(code: Int, message: String) {

    }

    override fun onItemUpdated(code: Int, message: String, action: String) {
    }

    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {

    }

    override fun onMessage(action: String, message: String) {

    }

    /**
     * Each call builds a new adapter with new inner fragments, each given its tab as a Parcelable
     * under "tab". A null title throws. offscreenPageLimit 1 keeps one page on each side of the
     * current page alive.
     */
    fun setupTabs(tabs: MutableList<ElsatorTab>) {
        val adapter = TabPagerAdapter(childFragmentManager).apply {
            tabs.forEach {
                val fragment = MivaVikInnerTabFragment()
                val args = Bundle()
                args.putParcelable("tab", it)
                fragment.arguments = args
                addFragment(fragment, it.title!!)
            }
        }
        binding.viewPager.apply {
            offscreenPageLimit = 1
            this.adapter = adapter
            visibility = View.VISIBLE
        }
    }
}
