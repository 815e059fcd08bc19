/*
 * Routes a click on one home feed item to the adapter's listener, which is cast to
 * HomeInnerTabClickListener. The item's topic or category is passed along with typeStr and the
 * holder's absolute adapter position at the moment of the click. Because the position is read in
 * onClick and not stored at bind time, it reflects any moves in the list since the row was bound.
 */
package app.listeners

import android.view.View
import home.tabs.HomeInnerTabClickListener
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeFeedAdapter

/**
 * Forwards a click on a home item to the tab listener, as a topic click or,
 * when the item has no topic, as a category click. Both modes behave the same.
 */
class HomeItemClickListener2(
    private val item: HomeDataItem,
    private val adapter: HomeFeedAdapter,
    private val typeStr: String,
    private val holder: BaseViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {

            0 -> {
                // Topic takes precedence: an item with both a topic and a category reports only
                // onTopicClick, and an item with neither produces no callback at all.
                if (item.topic != null) {
                    (adapter.listener as HomeInnerTabClickListener)
                        .onTopicClick(
                            item.topic!!,
                            typeStr,
                            holder.absoluteAdapterPosition
                        )
                } else if (item.category != null) {
                    (adapter.listener as HomeInnerTabClickListener)
                        .onCategoryClick(
                            item.category!!,
                            typeStr,
                            holder.absoluteAdapterPosition
                        )
                }
            }

            else -> {
                // Same precedence and arguments as mode 0, so any mode value other than 0 gives
                // identical behaviour.
                if (item.topic != null) {
                    (adapter.listener as HomeInnerTabClickListener)
                        .onTopicClick(
                            item.topic!!,
                            typeStr,
                            holder.absoluteAdapterPosition
                        )
                } else if (item.category != null) {
                    (adapter.listener as HomeInnerTabClickListener)
                        .onCategoryClick(
                            item.category!!,
                            typeStr,
                            holder.absoluteAdapterPosition
                        )
                }
            }
        }
    }
}
