/*
 * Binds a home feed section as a header plus a nested list of series, and reports which series are
 * actually seen. bind fills the header, builds a SeriesListAdapter2 from the item's series,
 * chooses a horizontal or vertical layout and installs a scroll listener tied to this holder.
 * trackVisibility walks the nested list's visible positions and measures how much of each child is
 * on screen. It logs an "item_viewed" event when a child is more than 95 percent visible, and uses
 * the adapter's ItemStore state to limit repeats; reset clears that state.
 */
package app.home.chips

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BaseViewHolder
import app.listeners.ClickDispatcher
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.tracking2.ItemStore
import app.tracking2.ScrollTracker
import app.ui2.ViewUtils
import app.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import com.elsator.android.views.commonAdapter.SeriesListAdapter2

class CategorySeriesViewHolder(
    private val context: Context,
    val categorySeriesBinding: ItemCategorySeriesV2LayoutBinding,
    private val sourceScreen: String,
    private val hideHeader: Boolean,
    val listener: HomeFeedAdapter.ItemClickListener,
    private val viewUtils: ViewUtils,
): BaseViewHolder(categorySeriesBinding), ScrollTracker{
    private val eventsManager = AnalyticsLogger
    companion object {
        private const val defaultIndex = 0
    }
    override fun trackVisibility() {
        val rv = (binding as ItemCategorySeriesV2LayoutBinding).rcvCategorySeriesV2
        val rvLayoutManager = rv.layoutManager as LinearLayoutManager
        val rvAdapter = (rv.adapter as? ItemStore)
        val start = rvLayoutManager.findFirstVisibleItemPosition()
        val end = rvLayoutManager.findLastVisibleItemPosition()

        // Returns early if no child is laid out, if the adapter is not an ItemStore, or if the
        // range is inverted, so the loop only sees positions the layout manager reported.
        if(start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION || rvAdapter == null || end < start) return

        for (i in start..end) {
            val dataEntry = rvAdapter.getEntry(i)
            val isHorizontal = rvLayoutManager.orientation == RecyclerView.HORIZONTAL

            var visibleVerticalPercent = 0.0
            var dataMap = dataEntry.properties

            val child = rvLayoutManager.findViewByPosition(i) ?: continue
            // Horizontal lists are measured by width from the child's local visible rect, and
            // vertical lists are measured by viewUtils. A 400 px wide child with 380 px on screen
            // gives 95.0, which is not above the threshold, so it falls into the
            // partial-visibility branch.
            visibleVerticalPercent = if (isHorizontal) {
                val hitRect = Rect()
                val isVisible = child.getLocalVisibleRect(hitRect)
                val percent = hitRect.width().toDouble() / child.measuredWidth * 100
                if (isVisible) percent
                else 0.0
            }
            else viewUtils.verticalVisiblePercent(child).toDouble()
            Log.d("eventsmanager", "category=${dataMap["source_section"]} title = ${dataMap["series_title"]} visiblePercent=$visibleVerticalPercent")
            // The percentage is truncated before the comparison, so 95.9 counts as 95 and does not
            // trigger the event.
            if(visibleVerticalPercent.toInt() > 95) {
                // An event is built only while isAvailable(i) is false. removeAt(i) is called
                // before the event is logged, and select(i) runs once the child drops to 0
                // percent; the logs call these steps sending and resetting.
                if(!rvAdapter.isAvailable(i)) {
                    val event = eventsManager.newEvent("item_viewed")
                    event.putParam("source_screen", sourceScreen)
                    event.putParam("index", i)
                    event.putParam("section_index", absoluteAdapterPosition)

                    // Every section property is copied onto the event, and each key must be a
                    // String or the cast throws.
                    dataMap.forEach { (key, value) ->
                        event.putParam(key as String, value)
                    }
                    rvAdapter.removeAt(i)
                    event.log()
                    Log.d("events-debug", "send viewed event: category=${dataMap["source_section"]} title = ${dataMap["series_title"]}")
                } else {
                    Log.d("events-debug", "already sent viewed event: category=${dataMap["source_section"]} title = ${dataMap["series_title"]}")
                }
            }
            else if(visibleVerticalPercent.toInt() == 0) {
                Log.d("events-debug", "reset viewed event: category=${dataMap["source_section"]} title = ${dataMap["series_title"]}")
                rvAdapter.select(i)
            } else {
                Log.d("events-debug", "view not visible 100%: category=${dataMap["source_section"]} title = ${dataMap["series_title"]}")
            }

        }
    }

    /**
     * Acts only when the nested adapter implements ItemStore; otherwise there is nothing to clear.
     */
    override fun reset() {
        Log.d("events-debug", "onViewDetachedFromWindow")
        val rv = (binding as ItemCategorySeriesV2LayoutBinding).rcvCategorySeriesV2
        val rvAdapter = (rv.adapter as? ItemStore)
        rvAdapter?.clearAll()
    }

    fun bind(item: HomeDataItem) {
        categorySeriesBinding?.let { b ->
            val label = item.title
            b.labelText.text = label

            // When the header is shown and homeIcon is null, the card is hidden and the padding is
            // left unchanged.
            if(hideHeader) {
                // A hidden header always gets top padding and no icon card, whatever homeIcon
                // holds.
                b.headerLayout.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._15sdp), 0, 0)
                b.primaryCard.visibility = View.GONE
            }
            else {
                if(item.homeIcon != null) {
                    b.headerLayout.setPadding(0, 0, 0, 0)
                    b.primaryCard.visibility = View.VISIBLE
                    ImageLoader.loadWithDrawable(b.ivCatIcon, item.homeIcon)
                } else {
                    b.primaryCard.visibility = View.GONE
                }
            }
            // A null hasMore is treated like false: the title gets no click handler and no arrow.
            if(item.hasMore == true) {
                b.labelText.setOnClickListener(ClickDispatcher(this, item, 5))
                b.labelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right,0)
            } else b.labelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0)
            val isCompact = item.isCompact

            // Uses the category slug first, then the group slug, then the title. With type "genre"
            // and category slug "drama" the result is "genre_drama"; with no slugs and title "Top"
            // it is "genre_Top".
            var sourceSection = "${item.type}_${item.title}"
            if(item.category?.slug != null) sourceSection = "${item.type}_${item.category?.slug}"
            else if(item.group?.slug != null) sourceSection = "${item.type}_${item.group?.slug}"

            // A null type throws here, before any adapter is created.
            val sectionType = item.type!!
            val adapter = SeriesListAdapter2(
                context,
                sectionType,
                isCompact,
                CategorySeriesClickListener(this, item),
                sourceSection
            )
            adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size?:0)

            val rv = b.rcvCategorySeriesV2
            // Compact sections scroll horizontally, which also makes trackVisibility measure them
            // by width.
            if (isCompact){
                rv.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            } else {
                rv.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            rv.adapter = adapter
            rv.apply {
                // Holders are reused across binds, so old scroll listeners are removed first;
                // otherwise each bind would add another listener and tracking would run several
                // times per scroll.
                clearOnScrollListeners()
                addOnScrollListener(CategorySeriesScrollListener(this@CategorySeriesViewHolder))
            }
        }
    }

}
