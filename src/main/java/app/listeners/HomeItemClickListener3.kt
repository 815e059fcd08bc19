/*
 * Sends a click on a home item to the owning HomeDataAdapter's listener, along with the holder's
 * current adapter position, and picks the callback by clickType.
 */
package app.listeners

import android.view.View
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.commonAdapter.HomeDataAdapter

class HomeItemClickListener3(
    private val owner: HomeDataAdapter,
    private val item: HomeDataItem,
    private val holder: BaseViewHolder,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> owner.listener.onSectionClick(item, holder.absoluteAdapterPosition)
            1 -> owner.listener.onSectionClick(item, holder.absoluteAdapterPosition)
            // Only type 2 reports a show. It needs item.show to be non-null, passes -1 as the
            // second argument and uses an empty string for a null type. Every other type calls
            // onSectionClick.
            2 -> owner.listener.onShowClick(
                item.show!!,
                -1,
                holder.absoluteAdapterPosition,
                item.type ?: ""
            )

            3 -> owner.listener.onSectionClick(item, holder.absoluteAdapterPosition)
            4 -> owner.listener.onSectionClick(item, holder.absoluteAdapterPosition)
            else -> owner.listener.onSectionClick(item, holder.absoluteAdapterPosition)
        }
    }
}
