/*
 * Expands or collapses a premium Q&A row on tap: the container's current visibility decides the
 * direction, the arrow icon is swapped to match, and the adapter's listener gets the item with the
 * new open state.
 */
package app.listeners

import android.view.View
import app.databinding.ExpandableItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class ExpandToggleClickListener(
    private val binding: ExpandableItemBinding,
    private val adapter: PremiumQnaAdapter,
    position: Int,
    private val dataItem: PremiumQnA,
    private val mode: Int
): View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {
            0 -> {

                val content = binding.container
                // True means the content is hidden now, so this tap opens it. Any other
                // visibility, INVISIBLE included, counts as open, so the tap closes the row.
                val expanded = content.visibility == View.GONE
                val toggle = binding.toggle
                if (expanded) {
                    content.visibility = View.VISIBLE
                    toggle.setImageResource(R.drawable.ic_round_keyboard_arrow_up_24)
                    // The listener is called after the container is already visible, so it sees
                    // the row open.
                    adapter.listener.onQnaClicked(dataItem, true)
                } else {
                    content.visibility = View.GONE
                    toggle.setImageResource(R.drawable.ic_round_keyboard_arrow_down_24)
                    adapter.listener.onQnaClicked(dataItem, false)
                }
            }
            else -> {

                // Same steps as mode 0: a GONE container opens with the up arrow and reports true,
                // and anything else closes with the down arrow and reports false.
                val content = binding.container
                val expanded = content.visibility == View.GONE
                val toggle = binding.toggle
                if (expanded) {
                    content.visibility = View.VISIBLE
                    toggle.setImageResource(R.drawable.ic_round_keyboard_arrow_up_24)
                    adapter.listener.onQnaClicked(dataItem, true)
                } else {
                    content.visibility = View.GONE
                    toggle.setImageResource(R.drawable.ic_round_keyboard_arrow_down_24)
                    adapter.listener.onQnaClicked(dataItem, false)
                }
            }
        }
    }
}
