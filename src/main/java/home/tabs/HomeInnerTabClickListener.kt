package home.tabs

import hometabs.HomeFeedSectionListener
import android.os.Bundle
import android.view.View
import app.category.ui.CategoryFragment
import app.category.ui.CategoryFragment2
import app.dialogs.ConfirmDialog
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Topic
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.payout.PayWallActivityV8

/**
 * The home feed adapter's listener for one home tab: opens the tapped series, show, category or
 * topic, the paywall for buy and plan taps, saves or unsaves a series, asks for the next page and
 * shows the back-to-top button.
 */
class HomeInnerTabClickListener(val fragment: HomeInnerTabFragment) : HomeFeedAdapter.ItemClickListener,
    HomeFeedSectionListener {

    private val screen: String get() = "home_" + fragment.tab?.slug

    /**
     * [data] is the row's HomeDataItem (or a Series); [section] the index inside the row,
     * [position] the row's adapter position, [tag] the caller's code.
     */
    override fun onItemClick(data: Any?, section: Int, position: Int, whichView: Any?, tag: Int) {
        val item = data as? HomeDataItem
        // A section header's codes (-1008, -1011, -1019) ask for the section's "view all".
        if (tag == -1008 || tag == -1011 || tag == -1019) return item?.let { onViewAllClicked(it, position) } ?: Unit
        val series = (data as? Series) ?: item?.let { seriesAt(it, section) } ?: return
        val source = item?.type
        AnalyticsLogger.newEvent("series_open").apply {
            putParam("series_id", series.id)
            putParam("series_title", series.title)
            putParam("series_slug", series.slug)
            putParam("source_screen", screen)
            putParam("source_section", source)
            putParam("index", section)
            putParam("section_index", position)
            log()
        }
        if (series.isLocked) {
            fragment.addPaywallScreen(series, null, section, screen, source, null)
        } else {
            fragment.openSeries(series, screen, source)
        }
    }

    /** The series at [index] of a row, from whichever of its lists the row carries. */
    private fun seriesAt(item: HomeDataItem, index: Int): Series? {
        item.categorySeries?.getOrNull(index)?.let { return it as? Series }
        item.bannerList?.getOrNull(index)?.let { return it as? Series }
        return item.freeItemsList?.getOrNull(index)?.series
    }

    fun onTopicClick(topic: Topic, type: String, position: Int) {
        val categoryFragment = CategoryFragment()
        categoryFragment.arguments = Bundle().apply {
            putParcelable("topic", topic)
            putString("source_screen", screen)
            putString("source_section", type)
        }
        fragment.addFragmentToMain(categoryFragment, "h")
    }

    fun onCategoryClick(category: Category, type: String, position: Int) {
        fragment.addFragmentToMain(CategoryFragment2.newInstance(category, screen, type), "h")
    }

    fun onShowClick(item: HomeDataItem, position: Int) {
        val show = item.show ?: return
        fragment.addFragmentToMain(
            app.show.ShowDetailFragment.newInstance(show, screen, item.type), "e"
        )
    }

    /** "View all" of a section opens its category's page; a section without one has no page. */
    override fun onViewAllClicked(item: HomeDataItem, position: Int) {
        val category = item.category ?: return
        onCategoryClick(category, item.type ?: "", position)
    }

    fun onRenewalClick(item: HomeDataItem) = openPaywall(item.type)

    fun onBuyClick(item: HomeDataItem) = openPaywall(item.type)

    fun openPremiumTab(item: HomeDataItem, plan: PremiumItemPlan) {
        fragment.premiumPlan = plan
        openPaywall(item.type)
    }

    private fun openPaywall(section: String?) {
        AnalyticsLogger.newEvent("payment_funnel").apply {
            putParam("status", "buy_click")
            putParam("source_screen", screen)
            putParam("source_section", section)
            log()
        }
        PayWallActivityV8.launch(
            fragment.config?.showTrialPlanPaywall ?: false,
            fragment.config?.freeTrialPaywall ?: false,
            fragment.requireContext(),
            screen = screen + "_cta",
            sourceScreen = screen,
            sourceSection = section,
        )
    }

    /** A saved series asks before it is removed from the watchlist; an unsaved one is saved. */
    fun onWatchlistToggle(series: Series, item: HomeDataItem) {
        if (series.isSaved) {
            ConfirmDialog(
                R.layout.layout_book_mark_feature,
                "Remove this series from watchlist",
                "",
                true,
                fragment.layoutInflater,
                fragment.requireContext(),
                true,
                true,
                positiveText = fragment.getString(R.string.res_remove),
                negativeText = fragment.getString(R.string.label_cancel),
                listener = SeriesUnsaveAction(series, fragment)
            ).show()
        } else {
            series.isSaved = true
            fragment.adapter?.updateSeriesInItems(series)
            fragment.viewModel?.saveUnsaveSeries(series.id!!, "save")
        }
    }

    /** Asks for [page] of this tab: home, all and no slug load the home feed, any other slug its category. */
    fun onTabReselected(page: Int) {
        val slug = fragment.tab?.slug ?: "home"
        if (slug.equals("home", true) || slug.equals("all", true)) {
            fragment.viewModel?.loadHomeData(page, false)
        } else {
            fragment.viewModel?.loadCategory(page, slug)
        }
    }

    fun setFabVisible(visible: Boolean) {
        fragment.binding.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
