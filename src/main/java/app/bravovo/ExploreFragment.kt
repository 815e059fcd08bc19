/*
 * Hosts a scrollable row of category tabs over a pager whose pages are list fragments, driven by
 * the states that the fragment-scoped view model emits. On a loaded state it builds one page per
 * tab, links the tab row to the pager, swaps each tab's view for an inflated card and styles the
 * first card as selected; TabSelectionListener then restyles cards as the selection moves.
 * handleBackPress lets the host consume back presses, first by scrolling the visible list to its
 * top and then by returning to the first tab.
 */
package app.bravovo

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.billing.BaseFragment
import app.billing.ContainerViewModelFactory
import app.databinding.CardItemBinding2
import app.databinding.FragmentExploreBinding
import app.listeners.TabPagerAdapter
import app.listeners.ViewClickListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.Category
import home.tabs.HomeTabsViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs

class ExploreFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by every later callback, so touching it before the view exists
     * throws.
     */
    private lateinit var binding: FragmentExploreBinding
    lateinit var homeViewModel: HomeTabsViewModel

    /**
     * Flips to true on the first resume and is never reset by this class.
     */
    var hasResumed: Boolean = false

    val viewModel: HomeViewModel by viewModels()

    /**
     * Bundles the source screen key in the arguments for this fragment.
     */
    companion object Factory {
        // A null source screen leaves the bundle empty rather than storing a null under the key.
        fun newInstance(sourceScreen: String? = null): ExploreFragment {
            return ExploreFragment().apply {
                arguments = Bundle().apply {
                    if (sourceScreen != null)
                        putString("source_screen", sourceScreen)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentExploreBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }


    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view lifecycle scope, so updates stop when the view is destroyed and a
        // recreated view starts a fresh collection.
        viewModel.stateFlow
            .onEach {
                when (it) {
                    is HomeTabsState.Initial -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                    }

                    is HomeTabsState.TabsLoaded -> {
                        binding.progressBar.visibility = View.GONE
                        binding.emptyText.visibility = View.GONE
                        val tabs = it.tabs


                        // Each tab becomes a BravoVoFragment. Its arguments carry a source screen
                        // built from the slug (for example, slug "music" gives "explore_music"), a
                        // Category made from the tab's title, slug and type, and the tab itself. A
                        // tab with a null title throws on the non-null assertion.
                        val adapter = TabPagerAdapter(childFragmentManager)
                        tabs.forEachIndexed { index, tab ->

                            val c = Category(
                                title = tab.title,
                                slug = tab.slug,
                                shortLink = tab.type
                            )
                            adapter.addFragment(
                                BravoVoFragment().apply {
                                    arguments = Bundle().apply {
                                        putString(
                                            "source_screen",
                                            "explore_${tab.slug}"
                                        )
                                        putParcelable("category", c)
                                        putParcelable("tab", tab)
                                    }
                                },
                                tab.title!!
                            )
                        }
                        binding.viewPager.offscreenPageLimit = 1
                        binding.viewPager.adapter = adapter
                        binding.viewPager.visibility = View.VISIBLE

                        binding.tabLayout.apply {
                            tabMode = TabLayout.MODE_SCROLLABLE
                            // Linking creates one tab per adapter page, so the indices in the loop
                            // below line up with the tabs list.
                            setupWithViewPager(binding.viewPager)
                        }
                        Log.e("l","seekhotabsize = ${tabs.size}")
                        // Iterate over all tabs and set the custom view
                        for (i in 0 until tabs.size) {
                            val tab = binding.tabLayout.getTabAt(i)
                            val p = requireContext().resources.getDimensionPixelSize(R.dimen.size_4)
                            binding.tabLayout.setPadding(p, 0, p, 0)
                            if (tab != null) {
                                val tabitem = tabs.get(i)
                                val binding = CardItemBinding2.inflate(LayoutInflater.from(context))
                                // The index stored as the card's tag is read back by
                                // TabSelectionListener.
                                binding.cardView.tag = i
                                binding.titleText.setText(tabitem.title)

                                tab.customView = binding.root
                            }

                            // Apply initial styles to the first tab
                            if (i == 0 && tab != null) {
                                applySelectedTabStyle(tab)
                            }
                        }

                    }

                    HomeTabsState.Empty -> {
                        binding.progressBar.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The listener restyles cards and logs analytics as the selection changes.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))


        // Scoped to the host activity rather than this fragment, so the instance outlives this
        // view and is returned to other users of the same activity and class.
        homeViewModel = run {
            val hostActivity = requireActivity()
            ViewModelProvider(
                hostActivity,
                ContainerViewModelFactory(this)
            ).get(HomeTabsViewModel::class.java)
        }

        // Runs in the view lifecycle scope, so the collection is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.run {
                LifecycleCollector(
                    this@ExploreFragment
                ).collect()
            }
        }

        binding.backButton.setOnClickListener(ViewClickListener(this, 5))

        // Touches the view model so that it is created here
        viewModel
    }


    fun handleBackPress(): Boolean {
        // Picks the pager child whose left edge is closest to the scroll position. For example,
        // with zero padding, scrollX 1080 and children at 0, 1080 and 2160, the distances are
        // 1080, 0 and 1080, so the middle page's RecyclerView is used.
        val currentFragment = binding.viewPager.run {
            // The page laid out at the current scroll offset; null when there is none or it has no list.
            (0 until childCount).map { getChildAt(it) }
                .minByOrNull { abs(it.left - paddingLeft - scrollX) }?.let {
                val rv = it.findViewById<RecyclerView>(R.id.recyclerView)
                rv
            }
        }
        // A back press on a list that is scrolled down jumps it to the top and consumes the event.
        if (currentFragment != null && currentFragment.canScrollVertically(-1)) {
            currentFragment.scrollToPosition(0)
            return true // Indicate that the event is handled
        }

        // Check if the current tab is not the first tab
        if (binding.viewPager.currentItem > 0) {
            // From any later tab, back returns to the first tab instead of leaving the screen.
            binding.viewPager.apply {
                setCurrentItem(0)
                return true // Indicate that the event is handled
            }

        }

        // On the first tab, report whether the pager itself can still scroll up
        return binding.viewPager.canScrollVertically(-1)

    }


    /**
     * Expects the custom view to hold card_view and title_text, as the cards inflated in
     * onViewCreated do; a tab without a custom view is left unchanged. The stroke colour matches
     * the unselected style in TabSelectionListener, so only text colour, font and background
     * differ between the two states.
     */
    fun applySelectedTabStyle(tab: TabLayout.Tab) {
        val customView = tab.customView ?: return

        val cardView: MaterialCardView = customView.findViewById(R.id.card_view)
        val titleTextView = customView.findViewById<TextView>(R.id.title_text)
        titleTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.currentTabText))
        titleTextView.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_semibold)
        val stroke = ContextCompat.getColor(requireContext(), R.color.libraryTabsStroke)
        val background = ContextCompat.getColor(requireContext(), R.color.libraryTabsBackground)
        cardView.run {
            strokeColor = stroke
            setCardBackgroundColor(background)

        }

    }

}
