/*
 * Handles clicks in the explore sections shown before a search is made. Each click logs a "search"
 * analytics event, builds a destination fragment and hands it to the host fragment's
 * addFragmentToMain. The source screen given to each destination is always "search".
 */
package app.search

import android.os.Bundle
import app.listeners.HomeAdapter
import app.show.PopularShowsFragment
import app.show.ShowDetailFragment
import app.category.ui.CategoryFragment2
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Show
import com.elsator.android.views.mivaVik.MivaVikFragment

class SearchSectionListener(private val fragment: SearchFragment) : HomeAdapter.HomeItemListener {
    override fun onShowClick(item: Show, sectionId: String) {
        AnalyticsLogger.newEvent("search")
            .putParam("status", "show_clicked")
            .putParam("show_slug", item.slug)
            .putParam("show_id", item.id)
            .log()
        val fragment = ShowDetailFragment.newInstance(item, "search", sectionId)
        this.fragment.addFragmentToMain(fragment, "e")
    }

    override fun onCategoryClick(item: Category) {
        AnalyticsLogger.newEvent("search")
            .putParam("status", "category_clicked")
            .putParam("category_slug", item.slug)
            .putParam("category_id", item.id)
            .log()

        // The "new-series" slug opens MivaVikFragment; every other category opens
        // CategoryFragment2.
        if (item.slug == "new-series") {
            val fragment = MivaVikFragment.newInstance("search", "category")
            this.fragment.addFragmentToMain(fragment, "a")
        } else {
            val fragment = CategoryFragment2.newInstance(
                item,
                "search",
                "category_${item.slug}"
            )
            this.fragment.addFragmentToMain(fragment, "h")
        }
    }

    override fun onTitleClick(sectionId: String) {
        // The section id gains a suffix, so "trending" becomes "trending_view_all".
        val sectionKey = "${sectionId}_view_all"
        AnalyticsLogger.logEvent("search", "status", "view_all_clicked")

        val fragment = PopularShowsFragment().apply {
            // Both values go into the fragment's arguments Bundle, which PopularShowsFragment
            // reads as its source screen and section.
            val bundle = Bundle().apply { putString("source_screen", "search") }
            bundle.putString("source_section", sectionKey)
            arguments = bundle
        }
        this.fragment.addFragmentToMain(fragment, "c")
    }
}
