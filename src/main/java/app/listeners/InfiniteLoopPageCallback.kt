/*
 * Keeps a pager looping. Each selection restarts a 5-second runnable and records the position in a
 * shared reference. When scrolling settles on an end position, the pager jumps inward without
 * animation.
 */
package app.listeners

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class InfiniteLoopPageCallback(
    val autoScroll: BaseViewHolder,
    val currentPage: Ref.IntRef,
    val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Returning here also leaves currentPage unchanged.
        if (autoScroll.mainHandler == null || autoScroll.pendingRunnable == null)
            return
        super.onPageSelected(position)
        autoScroll.mainHandler?.removeCallbacks(autoScroll.pendingRunnable!!)
        autoScroll.mainHandler?.postDelayed(
            autoScroll.pendingRunnable!!,
            5000L
        )
        currentPage.element = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With 5 items, settling on 4 jumps to 1, and settling on 0 jumps to 3.
            when (currentPage.element) {
                (pager.adapter?.itemCount ?: 0) - 1 ->
                    pager.setCurrentItem(1, false)

                0 ->
                    pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
            }
        }
    }
}
