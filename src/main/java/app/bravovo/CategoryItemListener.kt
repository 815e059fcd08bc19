/*
 * Handles taps coming from HomeDataAdapter on the explore screen: each handler logs an analytics
 * event and then opens the matching screen through the owning BravoVoFragment. It reads the
 * fragment's sourceScreen, config and viewModel, so it must only be used after onViewCreated has
 * set them. The optional category is added to events and passed on to the show and category
 * screens. Paging also runs through here, as each page selection asks the fragment's view model
 * for the next page.
 */
package app.bravovo

import app.series.SeriesActions
import app.showdetail.ShowDetailFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.shows.ShowDetailData
import com.elsator.android.shows.ShowUiModel
import com.elsator.android.shows.models.CategoryUiModel
import com.elsator.android.views.commonAdapter.HomeDataAdapter

class CategoryItemListener(
    private val fragment: BravoVoFragment,
    private val category: Category?
) : HomeDataAdapter.HomeItemListener {
    /**
     * Forwards every page selection as a request for more data; the view model decides which page
     * comes next.
     */
    override fun onPageSelected(page: Int) {
        fragment.viewModel.fetchNextPage()
    }

    override fun onItemClick(
        item: Series,
        index: Int,
        sectionIndex: Int,
        sourceSection: String?,
        show: Show?
    ) {
        val event = AnalyticsLogger.newEvent("series_open")
        event.putParam("series_id", item.id)
        event.putParam("series_title", item.title)
        event.putParam("series_slug", item.slug)
        event.putParam("meta", item.meta)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("category_id", category?.id)
        event.putParam("category_slug", category?.slug)
        event.putParam("category_title", category?.title)
        event.putParam("source_section", sourceSection)
        event.putParam("show_slug", show?.slug)
        event.putParam("show_followed", show?.isFollowed)
        event.putParam("index", index)
        event.putParam("section_index", sectionIndex)
        event.log()

        // The slug joins the section and show slug with an underscore, e.g. section "trending" and
        // show "abc" give "trending_abc". A null section gives just "abc", and a show without a
        // slug falls back to the section itself.
        val slug =
            if (show?.slug != null) (sourceSection?.let { "${it}_" } ?: "") + show.slug else sourceSection
        when {
            // Unlocked series open directly, while locked ones go to the paywall along with the
            // tapped index.
            !item.isLocked -> {
                // A null config or a true flag both take the full-screen series path; only an
                // explicit false shows the bottom sheet, tagged "b".
                if (fragment.config?.hideSeriesBottomSheet != false) {
                    fragment.addSeriesFragment(
                        item,
                        fragment.sourceScreen,
                        slug
                    )
                } else {
                    SeriesActions.newInstance(
                        item,
                        fragment.sourceScreen,
                        slug
                    ).show(
                        fragment.parentFragmentManager,
                        "b"
                    )
                }
            }

            else -> {
                fragment.addPaywallScreen(
                    item, null, index, fragment.sourceScreen, slug, null
                )
            }
        }
    }

    override fun onShowClick(
        show: Show,
        index: Int,
        sectionIndex: Int,
        type: String
    ) {
        // The section type given by the adapter is logged as source_section and also passed on to
        // whichever detail screen opens.
        val event = AnalyticsLogger.newEvent("show")
        event.putParam("status", "show_clicked")
        event.putParam("show_slug", show.slug)
        event.putParam("source_screen", fragment.sourceScreen)
        event.putParam("source_section", type)
        event.putParam("section_slug", show.slug)
        event.putParam("index", index)
        event.putParam("section_index", sectionIndex)
        event.log()

        // The detail screen needs both the flag and a non-null slug. Otherwise app.show.ShowDetailFragment gets
        // the whole Show object.
        if (fragment.config?.showNewShowScreen == true && show.slug != null) {
            val fm = ShowDetailFragment.newInstance(
                ShowDetailData(
                    show.slug.toString(),
                    fragment.sourceScreen,
                    type,
                    category
                )
            )
            fragment.addFragmentToMain(
                fm, "e"
            )
        } else {
            val fm = app.show.ShowDetailFragment.newInstance(
                show,
                fragment.sourceScreen,
                type,
                category
            )
            fragment.addFragmentToMain(
                fm, "e"
            )
        }
    }

    override fun onShowLongClick(
        show: Show,
        index: Int,
        sectionIndex: Int,
        type: String
    ) {
    }

    override fun onSectionClick(item: HomeDataItem, index: Int) {
        // Only chips sections react to a click; any other section type does nothing.
        when (item.type) {
            "chips" -> {
                val event = AnalyticsLogger.newEvent("category_show_list")
                event.putParam("status", "clicked")
                event.putParam("show_slug", item.slug)
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", item.type)
                event.putParam("section_slug", item.slug)
                event.putParam("section_index", index)
                event.log()

                // The event is logged even when showsList is null, in which case no screen opens.
                item.showsList?.let {
                    // Builds a CategoryUiModel from the category and every listed show. The !!
                    // calls throw when the category, its slug or its title is null, or when any
                    // show lacks an id, title, slug or image.
                    fragment.addFragmentToMain(
                        app.showdetail.BravoVoFragment.newInstance(
                            CategoryUiModel(
                                category?.slug!!,
                                category.title!!,
                                it.map { s ->
                                    ShowUiModel(
                                        s.id!!,
                                        s.title!!,
                                        s.slug!!,
                                        s.image!!,
                                        true,
                                        s
                                    )
                                },
                                category
                            ), fragment.sourceScreen,
                            sourceSection = item.type.toString()
                        ),
                        "m"
                    )
                }
            }

            else -> {}
        }
    }
}
