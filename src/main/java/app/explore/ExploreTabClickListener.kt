/*
 * Handles clicks on explore list items: each click first sends an analytics event, then opens a
 * screen through the fragment's addFragmentToMain. Shows open their detail screen, categories open
 * a category screen, and section titles open the popular shows list with the section as its
 * source.
 */
package app.explore

import android.os.Bundle
import app.util.EventUtils
import app.category.ui.CategoryFragment2
import app.listeners.HomeAdapter
import app.show.PopularShowsFragment
import app.show.ShowDetailFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Show
import com.elsator.android.views.mivaVik.MivaVikFragment

class ExploreTabClickListener(private val fragment: ExploreFragment) : HomeAdapter.HomeItemListener {

    override fun onShowClick(item: Show, sourceSection: String) {
        val event = AnalyticsLogger.newEvent("show")
        event.addParam("status", "show_clicked")
        event.addParam("show_slug", item.slug)
        event.addParam("show_id", item.id)
        // adds the source params and sends the event
        androidx.media3.exoplayer.audio.f.t(event, "source_screen", "explore_tab", "source_section", sourceSection)
        val fragment2 = ShowDetailFragment.newInstance(item, "explore_tab", sourceSection)
        fragment.addFragmentToMain(fragment2, "e")
    }

    override fun onCategoryClick(item: Category) {
        val event = AnalyticsLogger.newEvent("explore_tab")
        event.addParam("status", "category_clicked")
        event.addParam("category_slug", item.slug)
        event.addParam("category_id", item.id)
        event.send()
        // The new-series slug is the one category sent to MivaVikFragment; every other slug opens
        // CategoryFragment2 with a source built from the slug, so slug drama gives category_drama.
        if (item.slug == "new-series") {
            fragment.addFragmentToMain(
                MivaVikFragment.newInstance("explore_tab", "category"), "a"
            )
        } else {
            fragment.addFragmentToMain(
                CategoryFragment2.newInstance(item, "explore_tab", "category_${item.slug}"), "h"
            )
        }
    }

    override fun onTitleClick(sourceSection: String) {
        val event = EventUtils.createEvent("show", "status", "view_all_clicked", "source_screen", "explore_tab")
        event.addParam("source_section", sourceSection)
        event.send()
        // The view-all source is the section name plus _view_all, so section trending gives
        // trending_view_all, while the event above keeps the plain section name.
        val id = "${sourceSection}_view_all"
        val fragment2 = PopularShowsFragment().apply {
            arguments = Bundle().apply {
                putString("source_screen", "explore_tab")
                putString("source_section", id)
            }
        }
        fragment.addFragmentToMain(fragment2, "c")
    }
}
