/*
 * Shows watch history as HistoryItem rows: a progress placeholder, a horizontal strip of watched
 * series, or a three-column grid of previously watched series. A row's view type is its
 * HistoryItemType ordinal, and onCreateViewHolder and onBindViewHolder must agree on those
 * ordinals. Every full bind builds a new nested adapter and layout manager. Nested clicks come
 * back through the two click listener classes to listener. Partial binds with HomeDataItem
 * payloads append series to the grid already attached.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CustomListBinding2
import app.databinding.NiceViewBinding2
import androidx.recyclerview.widget.RecyclerView
import app.ui.GridSpacingItemDecoration
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder
import com.elsator.android.views.commonAdapter.ProgrammedSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesTypeAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class WatchHistoryAdapter(private val context: Context,val listener: SeriesClickHandler) : BaseListAdapter<Any, BindingViewHolder>() {
    override fun getItemCount() = items.size
    /**
     * Every item must be a HistoryItem; any other element throws ClassCastException here.
     */
    override fun getItemViewType(position: Int) = (items[position] as HistoryItem).type.ordinal
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val baseViewHolder = holder
        // Runs before any early return, so every bound position goes through it, progress rows
        // included.
        super.checkLoadMore(baseViewHolder, position)
        val indexOrNull = items[position]
        val historyItem = indexOrNull as HistoryItem
        // Progress rows keep the inflated placeholder as is.
        if (historyItem.type.ordinal == HistoryItemType.PROGRESS.ordinal) return
        val context = context
        val niceViewBinding2 = baseViewHolder.binding
        val homeDataItem = historyItem.homeDataItem

        if (historyItem.type.ordinal == HistoryItemType.WATCHED_SERIES.ordinal) {
            // Series rows require a HomeDataItem; a null one throws here.
            homeDataItem!!

            // onCreateViewHolder gives series rows a CustomListBinding2, so other bindings are
            // left unbound.
            if (niceViewBinding2 !is CustomListBinding2) return
            val str = homeDataItem.title
            val titleText = niceViewBinding2.titleText
            titleText.text = str
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            val type = homeDataItem.type!!
            // The item's type must be non-null; strip clicks go back through this adapter's
            // listener.
            val seriesAdapter = SeriesTypeAdapter(context, type,WatchedSeriesClickListener(this, baseViewHolder))
            // All series are added as a single page, with the list size as the count.
            seriesAdapter.addPage(homeDataItem.categorySeries as ArrayList<Any>, false, homeDataItem.categorySeries?.size ?: 0)
            val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val recyclerView = niceViewBinding2.recyclerView
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = seriesAdapter
            baseViewHolder.layoutPosition
            // Records the row's absolute position and the item's type on the nested list.
            recyclerView.sectionIndex = baseViewHolder.absoluteAdapterPosition
            recyclerView.sourceSection = homeDataItem.type

            return
        }

        // Row types other than the three handled ones are left as inflated.
        if (historyItem.type.ordinal != HistoryItemType.PREVIOUSLY_WATCHED_SERIES.ordinal) return

        homeDataItem!!

        if (niceViewBinding2 !is CustomListBinding2) return
        val str = homeDataItem.title
        val titleText2 = niceViewBinding2.titleText
        titleText2.text = str
        titleText2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // categorySeries must be non-null here; the grid adapter is tagged "previously_watched".
        val seriesAdapter2 = ProgrammedSeriesAdapter(context, homeDataItem.categorySeries!!, PreviouslyWatchedClickListener(this, baseViewHolder), "previously_watched")
        val layoutManager2 = WrapContentGridLayoutManager(context, 3)
        // A three-column grid, vertical.
        layoutManager2.orientation = RecyclerView.VERTICAL
        val recyclerView2 = niceViewBinding2.recyclerView
        recyclerView2.layoutManager = layoutManager2
        // A recycled row already carries the spacing decoration from its last bind; removing it
        // first keeps one decoration, so gaps don't add up on each rebind.
        if (recyclerView2.itemDecorationCount > 0) recyclerView2.removeItemDecorationAt(0)
        val resources = context.resources
        val byDimensions = resources.getDimensionPixelSize(com.elsator.android.R.dimen.margin_half)
        // Three columns to match the layout manager, spaced by margin_half in pixels.
        recyclerView2.addItemDecoration(GridSpacingItemDecoration(null, 3, byDimensions, false))
        recyclerView2.sourceSection = homeDataItem.type
        recyclerView2.sectionIndex = baseViewHolder.absoluteAdapterPosition
        // With nested scrolling off, the grid moves with the outer list.
        recyclerView2.isNestedScrollingEnabled = false
        recyclerView2.adapter = seriesAdapter2
        baseViewHolder.layoutPosition
        recyclerView2.trackVisibleItems()

    }
    /**
     * Both series types get a CustomListBinding2; progress and any unknown type get a
     * NiceViewBinding2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val customListBinding2 = when {
            viewType == HistoryItemType.PROGRESS.ordinal -> NiceViewBinding2.inflate(LayoutInflater.from(parent.context), parent)
            viewType == HistoryItemType.WATCHED_SERIES.ordinal -> CustomListBinding2.inflate(LayoutInflater.from(parent.context), parent)
            viewType == HistoryItemType.PREVIOUSLY_WATCHED_SERIES.ordinal -> CustomListBinding2.inflate(LayoutInflater.from(parent.context), parent)
            else -> NiceViewBinding2.inflate(LayoutInflater.from(parent.context), parent)
        }
        return BindingViewHolder(customListBinding2)
    }
    override fun onBindViewHolder(
        holder: BindingViewHolder, position: Int,
        payloads: MutableList<Any>
    ) {
        val baseViewHolder = holder
        // With payloads the row is not rebound: each HomeDataItem payload only appends its series
        // to the grid already attached.
        if (payloads.isNotEmpty()) {
            for (obj in payloads) {
                if (obj is HomeDataItem) {
                    val niceViewBinding2 = baseViewHolder.binding
                    if (niceViewBinding2 is CustomListBinding2) {
                        val adapter = niceViewBinding2.recyclerView.adapter
                        // Only previously-watched rows may receive such payloads, since the cast
                        // needs a ProgrammedSeriesAdapter.
                        val seriesAdapter = adapter as ProgrammedSeriesAdapter
                        // Here the count is a fixed 10 rather than the list size.
                        seriesAdapter.addPage(
                            obj.categorySeries as ArrayList<Any>,
                            false, 10
                        )
                    }
                }
            }
            return
        }
        // Without payloads the superclass handles a normal bind.
        super.onBindViewHolder(holder, position, payloads)
    }
    /**
     * Both pagination callbacks are empty, so base-class paging hooks do nothing in this adapter.
     */
    override fun onLoadMore(page: Int, itemCount: Int) {}
    override fun onPaginationChanged(isEnabled: Boolean) {}
}
