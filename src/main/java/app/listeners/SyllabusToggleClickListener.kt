/*
 * Expands or collapses one syllabus row's nested topic list when its arrow or header is clicked,
 * and both modes do the same toggle. The new state is written to the item's isExpanded so that
 * SyllabusAdapter restores it when the row is bound again.
 */
package app.listeners

import android.view.View
import app.databinding.SyllabusItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.SyllabusItem

class SyllabusToggleClickListener(
    private val binding: SyllabusItemBinding,
    private val item: SyllabusItem,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Toggle expand/collapse
            0 -> {
                val tb = binding
                val pos = item
                val icon = tb.ivArrow
                // The decision uses the list's current visibility, not isExpanded, so the view
                // state drives the toggle. A list that is INVISIBLE counts as collapsed and gets
                // expanded.
                if (tb.rcvOptions.visibility == View.VISIBLE) {
                    pos.isExpanded = false
                    // GONE removes the list from the layout, so the row shrinks to its header.
                    tb.rcvOptions.visibility = View.GONE
                    icon.setImageResource(R.drawable.arrow_down_icon)
                } else {
                    pos.isExpanded = true
                    tb.rcvOptions.visibility = View.VISIBLE
                    icon.setImageResource(R.drawable.arrow_up_icon)
                }
            }
            // Same toggle logic
            else -> {
                val tb = binding
                val pos = item
                val icon = tb.ivArrow
                if (tb.rcvOptions.visibility == View.VISIBLE) {
                    pos.isExpanded = false
                    tb.rcvOptions.visibility = View.GONE
                    icon.setImageResource(R.drawable.arrow_down_icon)
                } else {
                    pos.isExpanded = true
                    tb.rcvOptions.visibility = View.VISIBLE
                    icon.setImageResource(R.drawable.arrow_up_icon)
                }
            }
        }
    }
}
