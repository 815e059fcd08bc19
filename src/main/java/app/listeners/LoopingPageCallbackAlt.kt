/*
 * Loops a ViewPager2 past its ends and resets the holder's auto-advance delay whenever a page is
 * selected. The shared Ref.IntRef carries the selected index from onPageSelected to the idle check
 * that performs the wrap.
 */
package app.listeners

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class LoopingPageCallbackAlt(
    private val autoScroller: BaseViewHolder,
    private val lastPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 4 items, idling on index 3 moves to 1 and idling on 0 moves to 2, both
            // instantly.
            if (lastPosition.element == (pager.adapter?.itemCount ?: 0) - 1) {
                // On the last page, jump to the second item
                pager.setCurrentItem(1, false)
            } else if (lastPosition.element == 0) {
                // On the first page, jump to the second-to-last item
                pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // A null handler or runnable skips the whole method, including recording the position.
        if (autoScroller.mainHandler == null || autoScroller.pendingRunnable == null) return
        super.onPageSelected(position)
        // Restart the auto-scroll timer
        autoScroller.mainHandler.removeCallbacks(autoScroller.pendingRunnable!!)
        // The timer restarts from zero on each selection, so the next automatic move is 5000 ms
        // after this one.
        autoScroller.mainHandler.postDelayed(autoScroller.pendingRunnable!!, 5000)

        lastPosition.element = position
    }
}
