package app.library

import app.R
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.CoordinatorPagerBinding
import app.listeners.TabPagerAdapter
import app.performance.Screen
import app.performance.ScreenTraceTracker
import home.tabs.HomeTabsViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class LibraryTabsFragment : BaseFragment() {
    companion object TabsFragmentFactory {
        /** The companion under the name the tab container reaches it by. */
        val factory: TabsFragmentFactory get() = this

        /**
         * Only non-null values are stored, so an omitted argument has no key at all.
         */
        fun newInstance(sourceScreen: String? = null, sourceSection: String? = null): LibraryTabsFragment {
            return LibraryTabsFragment().apply {
                arguments = Bundle().apply {
                    sourceScreen?.let { putString("source_screen", it) }
                    sourceSection?.let { putString("source_section", it) }
                }
            }
        }
    }

    /**
     * Set on the first resume and never cleared for this instance.
     */
    private var resumed: Boolean = false

    private lateinit var binding: CoordinatorPagerBinding

    private val viewModel: TabsViewModel by viewModels()

    private val screenTracker = ScreenTraceTracker(Screen.MyLibrary)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The load trace starts at attach, before any view exists.
        screenTracker.startLoadTrace()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resolves the lazily created view model
        viewModel
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key and a stored null both give null.
        val sourceScreen = if (arguments?.containsKey("source_screen") == true) {
            arguments?.getString("source_screen")
        } else {
            null
        }
        val sourceSection = if (arguments?.containsKey("source_section") == true) {
            arguments?.getString("source_section")
        } else {
            null
        }

        // Creates or fetches the activity-scoped home tabs view model
        ViewModelProvider(requireActivity(), ContainerViewModelFactory(this@LibraryTabsFragment))[HomeTabsViewModel::class.java]

        // childFragmentManager makes the tab fragments children of this fragment, so they are
        // restored and destroyed with it.
        val pagerAdapter = TabPagerAdapter(childFragmentManager).apply {
            addFragment(MyLibraryFragment(), "My Library")
        }

        binding.mainPager.apply {
            // One page on each side of the current one stays alive.
            offscreenPageLimit = 1

            adapter = pagerAdapter

            visibility = View.VISIBLE
        }

        // Registered only after the pager adapter is set and the pager is made visible.
        screenTracker.registerFirstDrawListener(view)
    }

    /**
     * Returns true when the back press was consumed. The checks run in order: scroll the list to
     * the top, then return to the first tab.
     */
    fun handleBackPress(): Boolean {
        // First check if the current tab's list can handle the back press
        val currentItem = binding.mainPager.currentItem
        // The page laid out at the current scroll offset: the pager's child order is not the page order.
        val currentFragment = binding.mainPager.run {
            (0 until childCount).map { getChildAt(it) }.minByOrNull { abs(it.left - paddingLeft - scrollX) }
        }?.findViewById<RecyclerView>(R.id.list)
        
        return when {
            // If the RecyclerView can scroll up, scroll it back to the top
            currentFragment != null && currentFragment.canScrollVertically(-1) -> {
                // Jumps straight to the top without animation.
                currentFragment.scrollToPosition(0)
                true
            }
            // If we're not on the first tab, go to the first tab
            currentItem > 0 -> {
                binding.mainPager.currentItem = 0
                true
            }
            // Otherwise report whether the pager itself can still scroll up
            else -> binding.mainPager.canScrollVertically(-1)
        }
    }
}
