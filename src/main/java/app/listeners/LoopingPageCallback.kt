/*
 * Makes a ViewPager2 wrap around at its ends and restarts the holder's auto-advance timer on each
 * selection. The position recorded in the shared Ref.IntRef decides the jump once scrolling is
 * idle.
 */
package app.listeners

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class LoopingPageCallback(
    private val autoScroller: BaseViewHolder,
    private val lastPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 5 items, resting on index 4 jumps to 1 and resting on 0 jumps to 3.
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
        // When either is null the method returns before storing the position, so lastPosition
        // keeps its earlier value for the idle check.
        if (autoScroller.mainHandler == null || autoScroller.pendingRunnable == null) return
        super.onPageSelected(position)
        // Restart the auto-scroll timer
        autoScroller.mainHandler.removeCallbacks(autoScroller.pendingRunnable!!)
        // Removing first and then posting leaves one queued advance, due 5000 ms after the latest
        // selection, whether a swipe or the runnable caused it.
        autoScroller.mainHandler.postDelayed(autoScroller.pendingRunnable!!, 5000)

        lastPosition.element = position
    }
}
