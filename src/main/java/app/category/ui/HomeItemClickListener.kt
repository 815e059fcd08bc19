/*
 * Handles clicks from the category page's home data adapter for CategoryFragment2, reading all
 * state from the fragment at click time. Each handler, other than page selection, logs an
 * analytics event before any navigation, and then opens a screen through the fragment. Page
 * selection reloads the category at the selected page. A series click branches on lock state and
 * config to a series action sheet, the series screen, a restart dialog or a paywall. Show clicks
 * and long clicks open the new or the old show detail screen. Chip section clicks open a list of
 * that section's shows.
 */
package app.category.ui

import app.paywall.RestartPlusDialogFragment
import app.series.SeriesActions
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.shows.ShowUiModel
import com.elsator.android.shows.models.CategoryUiModel
import com.elsator.android.views.commonAdapter.HomeDataAdapter

class HomeItemClickListener(private val fragment: CategoryFragment2) :
    HomeDataAdapter.HomeItemListener {
    override fun onPageSelected(page: Int) {
        // The redesign flag defaults to false when there is no config, and the third argument is
        // passed as null.
        fragment.viewModel?.loadCategoryItems(
            fragment.category,
            page,
            null,
            fragment.config?.isCategoryPageRedesignEnabled ?: false
        )
    }

    override fun onItemClick(
        item: Series,
        index: Int,
        sectionIndex: Int,
        sourceSection: String?,
        show: Show?,
    ) {
        // source_screen joins the screen prefix and category slug, so a null category produces a
        // string ending in "null".
        AnalyticsLogger.newEvent("series_open")
            .putParam("series_id", item.id)
            .putParam("series_title", item.title)
            .putParam("series_slug", item.slug)
            .putParam("meta", item.meta)
            .putParam("source_screen", fragment.screenPrefix + fragment.category?.slug)
            .putParam("category_id", fragment.category?.id)
            .putParam("category_slug", fragment.category?.slug)
            .putParam("category_title", fragment.category?.title)
            .putParam("source_section", sourceSection)
            .putParam("show_slug", show?.slug)
            .putParam("show_followed", show?.isFollowed)
            .putParam("index", index)
            .putParam("section_index", sectionIndex)
            .log()
        // Joins section and show slug, e.g. section "top" and slug "yoga" give "top_yoga"; with a
        // null section this gives "yoga". Without a show slug it is the section alone,
        // possibly null.
        val source = if (show?.slug != null) (sourceSection?.let { "${it}_" } ?: "") + show?.slug else sourceSection
        // An unlocked series opens directly. The action sheet appears only when a config exists
        // and does not hide it, so a null config opens the series screen.
        if (!item.isLocked) {
            if (fragment.config != null && !fragment.config!!.hideSeriesBottomSheet) {
                val seriesActions = SeriesActions.newInstance(
                    item,
                    fragment.screenPrefix + fragment.category?.slug,
                    source
                )
                // The sheet uses the parent fragment manager, while the restart dialog below uses
                // the child fragment manager.
                seriesActions.show(fragment.parentFragmentManager, "b")
            } else {
                fragment.openSeries(
                    item,
                    fragment.screenPrefix + fragment.category?.slug,
                    source,
                )
            }
        } else {
            // A locked series shows the restart dialog when the fragment holds a restart popup,
            // and otherwise the paywall. The dialog takes its source from the fragment's own
            // source screen and section, not from the clicked section.
            if (fragment.subsRestartPopup != null) {
                val dialog = RestartPlusDialogFragment.newInstance(
                    fragment.screenPrefix + fragment.screenName + "_cta",
                    fragment.sourceScreen,
                    fragment.sourceSection,
                    fragment.subsRestartPopup,
                )
                dialog.show(fragment.childFragmentManager, "q")
            } else {
                fragment.addPaywallScreen(
                    item,
                    null,
                    index,
                    fragment.screenPrefix + fragment.category?.slug,
                    source,
                    null,
                )
            }
        }
    }

    override fun onShowClick(
        item: Show,
        index: Int,
        sectionIndex: Int,
        type: String,
    ) {
        // The status show_clicked separates this event from the long click's show_chip_clicked.
        // Both section_slug and show_slug carry the show slug.
        AnalyticsLogger.newEvent("show")
            .putParam("status", "show_clicked")
            .putParam("show_slug", item.slug)
            .putParam("source_screen", fragment.screenPrefix + fragment.category?.slug)
            .putParam("source_section", type)
            .putParam("section_slug", item.slug)
            .putParam("index", index)
            .putParam("section_index", sectionIndex)
            .log()
        // The new show screen is used only when config enables it and the show has a slug.
        // Otherwise, including with a null config, the older screen is built from the whole show.
        val fragmentTransaction =
            if (fragment.config?.showNewShowScreen == true && item.slug != null) app.showdetail.ShowDetailFragment.Factory.newInstance(
                ShowDetailData(
                    item.slug!!,
                    fragment.screenPrefix + fragment.category?.slug,
                    type,
                    fragment.category,
                )
            ) else app.show.ShowDetailFragment.Factory.newInstance(
                item,
                fragment.screenPrefix + fragment.category?.slug,
                type,
                fragment.category,
            )
        fragment.addFragmentToMain(fragmentTransaction, "e")
    }

    override fun onShowLongClick(
        item: Show,
        index: Int,
        sectionIndex: Int,
        type: String,
    ) {
        // Navigation is the same as onShowClick; only the logged status differs.
        AnalyticsLogger.newEvent("show")
            .putParam("status", "show_chip_clicked")
            .putParam("show_slug", item.slug)
            .putParam("source_screen", fragment.screenPrefix + fragment.category?.slug)
            .putParam("source_section", type)
            .putParam("section_slug", item.slug)
            .putParam("index", index)
            .putParam("section_index", sectionIndex)
            .log()
        val fragmentTransaction =
            if (fragment.config?.showNewShowScreen == true && item.slug != null) app.showdetail.ShowDetailFragment.Factory.newInstance(
                ShowDetailData(
                    item.slug!!,
                    fragment.screenPrefix + fragment.category?.slug,
                    type,
                    fragment.category,
                )
            ) else app.show.ShowDetailFragment.Factory.newInstance(
                item,
                fragment.screenPrefix + fragment.category?.slug,
                type,
                fragment.category,
            )
        fragment.addFragmentToMain(fragmentTransaction, "e")
    }

    override fun onSectionClick(item: HomeDataItem, index: Int) {
        // Only sections of type "chips" respond, and other section types are ignored.
        if (item.type == "chips") {
            AnalyticsLogger.newEvent("category_show_list")
                .putParam("status", "clicked")
                .putParam("show_slug", item.slug)
                .putParam("source_screen", fragment.screenPrefix + fragment.category?.slug)
                .putParam("source_section", fragment.sourceType)
                .putParam("section_slug", item.slug)
                .putParam("section_index", index)
                .log()

            //launch BravoVoFragment with shows data
            val shows = item.showsList
            // A null shows list ends the click with no navigation, after the analytics event has
            // already been logged.
            if (shows != null) {
                // Every show must have a non-null id, title, slug and image, and the category must
                // have a slug and title; otherwise a non-null assertion throws
                // NullPointerException.
                val categoryUiModel = CategoryUiModel(
                    fragment.category?.slug!!,
                    fragment.category?.title!!,
                    shows.map { it ->
                        ShowUiModel(
                            it!!.id!!,
                            it.title!!,
                            it.slug!!,
                            it.image!!,
                            true,
                            it,
                        )
                    },
                    fragment.category!!,
                )
                // An absent source type is passed as an empty string.
                val fragmentTransaction =
                    app.showdetail.BravoVoFragment.newInstance(
                        categoryUiModel,
                        fragment.screenPrefix + fragment.category?.slug,
                        fragment.sourceType ?: "",
                    )
                fragment.addFragmentToMain(fragmentTransaction, "m")
            }
        }
    }
}
