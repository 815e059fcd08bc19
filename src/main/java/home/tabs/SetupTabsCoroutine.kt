/*
 * Builds the home screen's tab strip and pager from a TabsLoaded state. When the
 * "premium_benefits_unlocked_shown" flag is unset and the state carries a benefits screen, it
 * first shows that screen and waits 500 ms. It then stores the tabs on the fragment, picks
 * scrollable or fixed mode from tabType, fills a TabPagerAdapter only if the pager has none yet,
 * and gives each tab a custom card view tagged with its index so TabSelectionListener can map it
 * back to fragment.items. An empty list shows a no-content error instead, and either way the
 * screen's ready trace is stopped.
 */
package home.tabs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.category.ui.CategoryFragment2
import app.databinding.CardItemBinding
import app.databinding.CardItemBinding2
import app.error.ErrorType
import app.listeners.TabPagerAdapter
import app.prefs.SharedPrefsHelper
import app.tracking.FragmentNavigator
import app.tracking.ImageLoader
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.delay
import premium.unlock.PremiumBenefitsUnlockedFragment

internal suspend fun setupTabs(state: HomeTabsState.TabsLoaded, fragment: HomeFragment) {
    val isPremiumUnlockedShown =
        SharedPrefsHelper.getBoolean("premium_benefits_unlocked_shown", false)
    if (!isPremiumUnlockedShown) {
        val benefitsUnlockedScreen = state.premiumBenefitsUnlockedScreen
        // A null screen means nothing is shown and no delay happens.
        if (benefitsUnlockedScreen != null) {
            (fragment.requireActivity() as? MainActivity)?.let { activity2 ->
                FragmentNavigator.showFragment(
                    R.id.top,
                    activity2.supportFragmentManager,
                    PremiumBenefitsUnlockedFragment.newInstance(benefitsUnlockedScreen),
                    "c"
                )
            }
            // The wait runs in viewLifecycleOwner's scope, so it is cancelled together with the
            // view.
            delay(500L)
        }
    }

    val tabs = state.tabs
    val tabType = state.tabType

    // TabSelectionListener indexes fragment.items by each tab view's tag, so this list must keep
    // the same order as the pages built below.
    fragment.items = tabs
    fragment.binding.tabLayout.visibility = View.VISIBLE
    if (fragment.items.isNotEmpty()) {
        // Any other tabType, including null, selects CATEGORY mode.
        val enum = if (tabType == "all_categories") TabMode.ALL_CATEGORY else TabMode.CATEGORY
        val tabLayoutFixed = fragment.binding.tabLayout
        if (enum == TabMode.ALL_CATEGORY) {
            tabLayoutFixed.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabLayoutFixed.tabMode = TabLayout.MODE_FIXED
        }
        // With a single tab there is nothing to switch between, so the strip is hidden, but the
        // pager below still shows that one page.
        if (fragment.config?.hideHomeTabs == true || fragment.items.size == 1) {
            tabLayoutFixed.visibility = View.GONE
        } else {
            tabLayoutFixed.visibility = View.VISIBLE
        }

        // Only the first TabsLoaded with an empty pager builds pages; a later state updates
        // fragment.items but keeps the existing pages and tab views.
        if (fragment.binding.pager.adapter == null) {
            val pagerAdapter2 = TabPagerAdapter(fragment.childFragmentManager)
            tabs.forEach { tab ->
                if (enum == TabMode.ALL_CATEGORY && tab.slug?.contains("all") != true && tab.slug?.contains("home") != true) {
                    // ALL_CATEGORY tabs whose slug contains neither "all" nor "home" get a
                    // CategoryFragment2, and so do null slugs because null != true; for example
                    // "sports" lands here, while "home_feed" and every CATEGORY-mode tab get a
                    // HomeInnerTabFragment.
                    pagerAdapter2.addFragment(
                        CategoryFragment2.newInstance(
                            Category(title = tab.title, slug = tab.slug, type = tab.type),
                            "home_category_" + tab.slug, "home_category_tab", true
                        ), tab.title!!
                    )
                } else {
                    pagerAdapter2.addFragment(HomeInnerTabFragment().apply {
                        val bundle = Bundle()
                        bundle.putParcelable("tab", tab)
                        arguments = bundle
                    }, tab.title!!)
                }
            }

            // Keeps up to three pages on each side of the current one alive, so nearby tabs are
            // not recreated on every swipe.
            fragment.binding.pager.offscreenPageLimit = 3
            fragment.binding.pager.adapter = pagerAdapter2
            fragment.binding.pager.visibility = View.VISIBLE
            // setupWithViewPager creates one TabLayout tab per adapter page, which the loop below
            // relies on; getTabAt returns null past the end.
            tabLayoutFixed.setupWithViewPager(fragment.binding.pager)

            // Custom view for each tab
            for (i in 0 until fragment.items.size) {
                val tab = tabLayoutFixed.getTabAt(i)
                val paddingVL = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.keyline_5_v2)
                val paddingVL6 = fragment.requireContext().resources.getDimensionPixelSize(R.dimen.keyline_6)
                tab?.customView = if (enum == TabMode.ALL_CATEGORY) {
                    tabLayoutFixed.setPadding(paddingVL6, 0, paddingVL6, 0)
                    val binding = CardItemBinding2.inflate(LayoutInflater.from(fragment.context))
                    // TabSelectionListener reads the index from card_view's tag, so tag 2 maps to
                    // fragment.items[2].
                    binding.cardView.tag = i
                    binding.titleText.text = fragment.items[i].title
                    binding.root
                } else {
                    // Negative padding pulls the strip outward by keyline_5_v2 on every side.
                    tabLayoutFixed.setPadding(-paddingVL, -paddingVL, -paddingVL, -paddingVL)
                    val binding = CardItemBinding.inflate(
                        LayoutInflater.from(fragment.context), null, false
                    )
                    // Here the tag goes on the root view, and TabSelectionListener uses index 0
                    // whenever card_view's tag is null.
                    binding.root.tag = i
                    binding.titleText.text = fragment.items[i].title
                    Log.d("addChannel 2", fragment.items[i].type.toString())
                    // Tabs without a homeIcon hide the icon view instead of leaving an empty
                    // image.
                    if (fragment.items[i].homeIcon != null) ImageLoader.loadWithDrawable(
                        binding.iconImageView, fragment.items[i].homeIcon
                    ) else binding.iconImageView.visibility = View.GONE
                    // The first card gets the same look that onTabSelected gives image cards,
                    // because the selection listener is attached only after this loop.
                    if (i == 0) {
                        binding.titleText.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(), R.color.color_ccc_v2
                            )
                        )
                        binding.titleText.typeface =
                            ResourcesCompat.getFont(fragment.requireContext(), R.font.poppins_semibold)
                        binding.imageCard.strokeColor = ContextCompat.getColor(
                            fragment.requireContext(), R.color.orange_1_v2
                        )
                        binding.imageCard.strokeWidth = 6
                    }
                    binding.cardView.setOnClickListener(HomeHeaderClickListener(fragment, 1))
                    binding.root
                }
                // Style the first tab as selected
                if (i == 0 && tab != null && enum == TabMode.ALL_CATEGORY) fragment.styleTab(tab)
            }

            // Attached after every custom view exists, so its findViewById lookups find these
            // cards.
            tabLayoutFixed.addOnTabSelectedListener(TabSelectionListener(enum, fragment))
        }
    } else {
        // An empty tab list shows a titleless no-content error with a retry label, while the tab
        // strip stays visible from the step above.
        fragment.binding.states.showError(
            title = "",
            message = fragment.getString(R.string.nothing_to_show),
            fragment.getString(R.string.retry),
            ErrorType.NO_CONTENT,
        )
    }
    // Runs on both branches, so the trace ends as "success" even when nothing is shown.
    fragment.screenTracker.stopReadyTrace("success")
}
