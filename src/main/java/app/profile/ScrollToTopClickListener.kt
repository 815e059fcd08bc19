/*
 * On click, scrolls a list back to its first item and hides its add button; kind decides how
 * target is treated.
 */
package app.profile

import android.view.View
import app.common.EventParams
import app.databinding.ListScreenBinding
import app.tracking.AnalyticsLogger

class ScrollToTopClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 expects a SelfProfileVideosFragment and also builds an analytics event
            // carrying pageNumber as last_section_index.
            0 -> (target as SelfProfileVideosFragment).apply {
                val name = "profile_scroll_back_to_top"
                val builder = AnalyticsLogger.newEvent(name)
                EventParams.addInt(pageNumber, builder, "last_section_index")
                binding.recyclerView?.smoothScrollToPosition(0)
                binding.addButton?.hide()
            }
            else -> (target as ListScreenBinding).apply {
                recyclerView.smoothScrollToPosition(0)
                addButton.hide()
            }
        }
    }
}
