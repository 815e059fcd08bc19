/*
 * Binds one home-feed Top 10 section, either as a two-column vertical grid or as a horizontal
 * numbered list depending on the item type, and reports per-item "item_viewed" analytics. Tracking
 * uses the recycler adapter as an ItemStore, which keeps per-position state: checkVisibleItems
 * reads and updates it, and reset clears it. For the grid form, bindItem registers a one-shot
 * ViewportLayoutListener, so the first check runs after the list is laid out. Further checks and
 * resets come in through the ScrollTracker interface. Click handling is delegated to listeners
 * that read seriesCarousel and gridCallbacks back from this holder.
 */
package app.home.top10

import android.content.Context
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.Top10SeriesBinding
import app.listeners.BaseViewHolder
import app.tracking.AnalyticsLogger
import app.tracking2.ItemStore
import app.tracking2.ScrollTracker
import app.ui2.ViewUtils
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.HomeDataAdapter
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import com.elsator.android.views.commonAdapter.NumberedSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class Top10SeriesViewHolder(private val context: Context,
                            private val top10Binding: Top10SeriesBinding,
                            private val sourceScreen: String,
                            private val hideIcon: Boolean,
                            val seriesCarousel: HomeFeedAdapter.ItemClickListener?,
                            val gridCallbacks: HomeDataAdapter.HomeItemListener?,
                            private val viewUtils: ViewUtils
) : BaseViewHolder(top10Binding), ScrollTracker {

    private val eventsManager = AnalyticsLogger

    override fun checkVisibleItems() {
        val recyclerView = top10Binding.recyclerView
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // An adapter that is not an ItemStore has nowhere to keep sent state, so nothing is
        // tracked.
        val adapter = recyclerView.adapter as? ItemStore ?: return

        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        // NO_POSITION comes back when no item is completely visible, for example when one item is
        // wider than the viewport; these guards keep the loop range valid.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION || firstVisible > lastVisible) {
            return
        }

        for (position in firstVisible..lastVisible) {
            val entry = adapter.getEntry(position)
            // Positions that have no attached view are skipped.
            val view = layoutManager.findViewByPosition(position) ?: continue

            // Any fraction is truncated. A reading of 99.6 becomes 99 and takes the partial
            // branch, so only a whole part of exactly 100 can send the event.
            val visible = viewUtils.getVisiblePercent(view).toInt()
            val lastProps = entry.properties

            // the viewed event is sent once while fully visible and re-armed once the item is fully hidden
            when (visible) {
                100 -> {
                    if (!adapter.isAvailable(position)) {
                        val event = eventsManager.newEvent("item_viewed")
                        event.putParam("source_screen", sourceScreen)
                        event.putParam("index", position)
                        // "index" is the position inside this row, while "section_index" is the
                        // row's position in the outer feed.
                        event.putParam("section_index", absoluteAdapterPosition)
                        lastProps.forEach {
                            // Entry property keys are cast to String, so a non-String key throws
                            // here.
                            event.putParam(it.key as String, it.value)
                        }
                        // For the position, removeAt is called before the event is logged.
                        adapter.removeAt(position)
                        event.log()
                        Log.d(
                            "events-debug",
                            "send viewed event: category=${lastProps["source_section"]} title = ${lastProps["series_title"]}"
                        )
                    } else {
                        Log.d(
                            "events-debug",
                            "already sent viewed event: category=${lastProps["source_section"]} title = ${lastProps["series_title"]}"
                        )
                    }
                }

                0 -> {
                    Log.d(
                        "events-debug",
                        "reset viewed event: category=${lastProps["source_section"]} title = ${lastProps["series_title"]}"
                    )
                    adapter.select(position)
                }

                else -> {
                    Log.d(
                        "events-debug",
                        "view not visible 100%: category=${lastProps["source_section"]} title = ${lastProps["series_title"]}"
                    )
                }
            }
        }
    }

    /**
     * Clears all stored per-position state, so items can be reported again on later checks.
     */
    override fun reset() {
        val recyclerView = top10Binding.recyclerView
        val adapter = recyclerView.adapter as? ItemStore
        adapter?.clearAll()
    }

    fun bindItem(item: HomeDataItem) {
        top10Binding.headerText.text = item.title
        // Both branches set the drawable and padding, so a recycled holder never keeps the icon
        // state from its previous bind.
        top10Binding.headerText.apply {
            if(hideIcon) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                compoundDrawablePadding = 0
            }
            else {
                setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(this@Top10SeriesViewHolder.context, R.drawable.ic_top_10),
                    null, null, null)
                compoundDrawablePadding = this@Top10SeriesViewHolder.context.resources.getDimensionPixelSize(R.dimen.margin_s)
            }
        }

        // If the type matches neither value, the when does nothing and the recycler view keeps
        // whatever adapter and layout manager it already had.
        val isRegularTop10 = (item.type == "top_10_series")
        val isNumberedTop10 = (item.type == "top_10_series_horizontal")
        top10Binding.recyclerView.also { rv->
            when {
                isRegularTop10 -> {
                    val adapter = SeriesAdapter2(context, Top10ItemClickListener(this, item), item.type ?: "")
                    // categorySeries must be a non-null ArrayList; a null value fails this cast.
                    // The page size is its element count.
                    adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                    val layoutManager = WrapContentGridLayoutManager(context, 2).apply { orientation = RecyclerView.VERTICAL }
                    rv.setLayoutManager(layoutManager)
                    rv.setAdapter(adapter)

                    // The listener removes itself after one layout, so each bind triggers one
                    // visibility check. The numbered form below registers none.
                    rv.viewTreeObserver.addOnGlobalLayoutListener(ViewportLayoutListener(this, top10Binding))
                }

                isNumberedTop10 -> {
                    // set adapter
                    val adapter = NumberedSeriesAdapter(
                        context,
                        Top10HorizontalItemClickListener(this, item)
                    )
                    adapter.addPage(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                    // Horizontal without reversal. No viewport listener is added, so this form
                    // sends no view events from bindItem.
                    rv.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    rv.adapter = adapter
                }
            }
        }
    }
}
