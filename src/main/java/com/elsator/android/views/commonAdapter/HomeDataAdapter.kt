/*
 * Keeps one list, items, that holds the page's sections and an optional loading footer, and turns
 * it into two kinds of rows. A caller feeds pages through appendItems. That call moves the footer
 * to the end, raises page and records whether more is to come. Binding the footer then calls
 * listener.onPageSelected with that page, and the caller answers with the next appendItems. Each
 * section row gets a fresh nested adapter: SeriesTypeAdapter over its series, or ShowsAdapter when
 * it carries shows. clear (or reset) returns the adapter to its first-page state.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.RecyclerContentBinding
import app.listeners.BaseViewHolder
import app.listeners.SelectableShowAdapter
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.utils.WrapContentLinearLayoutManager

/**
 * Sections of a category, show or explore page: each HomeDataItem is a titled row of its series
 * (vertical when [isVertical], else horizontal). A trailing Int 0 is the loading footer; binding
 * it asks [listener] for the next page.
 */
class HomeDataAdapter(
    val context: Context,
    val sourceScreen: String?,
    val listener: HomeItemListener,
    val isVertical: Boolean = false,
    val viewMoreShowChips: Boolean = false,
    val removeSectionTextImage: Boolean = false,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Holds HomeDataItem sections and at most one Int 0 footer, which is always last; any entry
     * that is not a HomeDataItem is treated as a footer by getItemViewType and onBindViewHolder.
     */
    val items = ArrayList<Any>()
    var shouldPaginate = false
    /**
     * The page the footer will ask for next: 1 after clear, and raised by appendItems each time
     * more pages follow, so after the first append with hasMore the footer asks for page 2.
     */
    var page = 1
    var sourceSection: String? = null
    var lastBoundPosition = -1
    /** Adapter position of each show row, by show slug. */
    val showPositions = HashMap<String?, Int>()
    var selectedChipView: View? = null
    var selectedSelectableShowAdapter: SelectableShowAdapter? = null
    var selectableShowPosition = -1

    /** Sections shown so far, not counting the loading footer. */
    val totalCount: Int get() = items.count { it is HomeDataItem }

    fun appendItems(newItems: List<HomeDataItem>, hasMore: Boolean) {
        // The old footer is taken out first so new sections land before it; for items [A, B, 0]
        // plus [C] with hasMore, this removes position 2, appends C and a new footer, and reports
        // the range (2, 2) as inserted.
        val footer = items.indexOf(0)
        if (footer != -1) {
            items.removeAt(footer)
            notifyItemRemoved(footer)
        }
        val start = items.size
        items.addAll(newItems)
        // The footer's page request in onBindViewHolder only fires while this is true.
        shouldPaginate = hasMore
        if (hasMore) {
            page++
            items.add(0)
        }
        notifyItemRangeInserted(start, items.size - start)
    }

    /**
     * Also forgets show positions and the page count, so the next appendItems starts again from
     * page 1; the whole list is reported changed.
     */
    fun clear() {
        items.clear()
        showPositions.clear()
        page = 1
        shouldPaginate = false
        notifyDataSetChanged()
    }

    fun reset() = clear()

    override fun getItemCount(): Int = items.size

    /**
     * 1 marks a section row, 0 the footer; onCreateViewHolder builds its holder from this value.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is HomeDataItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) BaseViewHolder(RecyclerContentBinding.inflate(inflater, parent))
        else ProgressBar(parent.context).let { footer -> BaseViewHolder(ViewBinding { footer }) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        lastBoundPosition = position
        val item = items[position]
        if (item !is HomeDataItem) {
            // The footer is bound when the list reaches its end.
            if (shouldPaginate) listener.onPageSelected(page)
            return
        }
        val binding = holder.binding as? RecyclerContentBinding ?: return
        // Show rows are recorded by slug at the position they were bound at; appending never
        // shifts earlier rows, but clear empties the map.
        if (item.show != null) showPositions[item.show?.slug] = position
        binding.title.text = item.title
        binding.title.visibility = if (item.title.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.title.setOnClickListener(app.listeners.HomeItemClickListener3(this, item, holder, 0))
        // categorySeries is used first, then bannerList, then an empty list, and the result is
        // copied into an ArrayList<Any> for the nested adapter.
        val series = ArrayList<Any>(item.categorySeries ?: item.bannerList ?: emptyList())
        val adapter = SeriesTypeAdapter(context, item.type ?: "", SeriesViewClickHandler(holder, item, this))
        adapter.addPage(series, false, series.size)
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(
            context, if (isVertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false
        )
        binding.recyclerView.adapter = adapter
        // A row of shows (popular shows) lists its shows; a tap reports the show to the listener.
        item.showsList?.takeIf { it.isNotEmpty() }?.let { shows ->
            val taps = HomeFeedVideoItem(holder, item, this)
            // This replaces the series adapter set just above, so a row with a non-empty showsList
            // shows only its shows.
            binding.recyclerView.adapter = app.listeners.ShowsAdapter(context, shows) { show, vh -> taps.onItemClick(vh.absoluteAdapterPosition, show) }
        }
        binding.recyclerView.sourceScreen = sourceScreen
        binding.recyclerView.sourceSection = item.type
    }

    /** Logs which chips of a show-chips row are on screen. */
    fun logVisibleItems(recyclerView: RecyclerView, adapter: SelectableShowAdapter, sectionIndex: Int, hasMore: Boolean) {
        // Logs one event with the nested adapter's full item count, the section index and whether
        // more follows.
        AnalyticsLogger.newEvent("section_viewed").apply {
            putParam("source_screen", sourceScreen)
            putParam("section_index", sectionIndex)
            putParam("items", adapter.itemCount)
            putParam("has_more", hasMore)
            log()
        }
    }

    /** Taps in the page's rows. The series variants share onItemClick. */
    interface HomeItemListener {
        fun onPageSelected(page: Int)

        fun onItemClick(item: Series, index: Int, sectionIndex: Int, sourceSection: String?, show: Show? = null)

        fun onShowClick(item: Show, index: Int, sectionIndex: Int, type: String)

        fun onShowLongClick(item: Show, index: Int, sectionIndex: Int, type: String)

        fun onSectionClick(item: HomeDataItem, index: Int)

        /**
         * dispatch and onSeriesClick both end in onItemClick with no show; onSeriesClick passes
         * its type as the source section.
         */
        fun dispatch(item: Series, index: Int, sectionIndex: Int, sourceSection: String?) =
            onItemClick(item, index, sectionIndex, sourceSection, null)

        fun onSeriesClick(item: Series, index: Int, sectionIndex: Int, type: String?) =
            onItemClick(item, index, sectionIndex, type, null)
    }
}
