/*
 * Routes a click on a home feed row either to analytics and navigation or to the adapter's
 * listener, depending on the mode fixed at construction. Positions are read from the view holder
 * when the click happens, not when the row is bound, so they give the row's current place in the
 * adapter.
 */
package app.listeners

import android.view.View
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import home.tabs.HomeInnerTabClickListener

class HomeRowClickListener(
    private val adapter: HomeFeedAdapter,
    private val dataItem: HomeDataItem,
    private val holder: BaseViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val holder = holder
        val item = dataItem
        val adapter = adapter
        when (mode) {
            // Track the clicked section and navigate to library
            0 -> {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is no
                // longer bound, and that value is logged as it is.
                val pos = holder.absoluteAdapterPosition
                val fields = item
                // A row without a type neither logs nor navigates.
                if (fields.type != null) {
                    val params = AnalyticsLogger.newEvent("home_row_topic_clicked")
                    val screen = "home_" + adapter.elsatorTab?.slug
                    params.putParam("source_screen", screen)
                    params.putParam("source_section", fields.type)
                    params.putParam("section_index", pos)
                    params.log()
                    val listener = adapter.mListener as HomeInnerTabClickListener
                    EventBus.post(EventWithArgs(EventType2.NAVIGATE_TO_MY_LIBRARY))
                }
            }
            1 -> {
                (adapter.mListener as HomeInnerTabClickListener).onBuyClick(dataItem)
            }
            // Handle click based on section type
            2 -> {
                val item = dataItem
                val listener = adapter.mListener
                val adPos = holder.absoluteAdapterPosition
                val viewPos = holder.absoluteAdapterPosition
                val sectionType = item.type
                // Maps the section type to a number: "category_series_v2" gives -1008,
                // "topic_series" gives -1019, and every other value, null included, gives -1011.
                val type = when {
                    sectionType?.equals("category_series_v2") == true -> -1008
                    sectionType?.equals("topic_series") == true -> -1019
                    else -> {
                        sectionType?.equals("group_series_v2")
                        -1011
                    }
                }
                // The same absolute position is passed for both position arguments.
                listener.onItemClicked(item, adPos, viewPos, type)
            }
            else -> {
                val adapter = adapter.mListener
                val pos = holder.absoluteAdapterPosition
                (adapter as HomeInnerTabClickListener).onShowClick(dataItem, pos)
            }
        }
    }

    /**
     * Secondary constructor that takes the holder first and always uses mode 0, the tracked
     * navigation to the library.
     */
    constructor(holder: BaseViewHolder, dataItem: HomeDataItem, adapter: HomeFeedAdapter) : this(adapter, dataItem, holder, 0)
}
