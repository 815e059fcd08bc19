/*
 * Keeps a looping ViewPager2 and its auto-advance timer in step: each selection reposts the
 * holder's pending runnable, if there is one, 5000 ms later and stores the position in the shared
 * Ref.IntRef, which the idle check reads later.
 */
package app.listeners

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class AutoSlidePageCallback(
    private val autoScroller: BaseViewHolder,
    private val lastPosition: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 6 items, settling on index 5 jumps to 1 and settling on 0 jumps to 4, both
            // without animation. The jump happens only once the swipe has come to rest.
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
        // Restart the auto-scroll timer
        if (autoScroller.pendingRunnable != null) {
            autoScroller.mainHandler.removeCallbacks(autoScroller.pendingRunnable!!)
        }

        lastPosition.element = position

        if (autoScroller.pendingRunnable != null) {
            autoScroller.mainHandler.postDelayed(autoScroller.pendingRunnable!!, 5000)
        }

        lastPosition.element = position
    }
}
