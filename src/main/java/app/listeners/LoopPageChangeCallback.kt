/*
 * Keeps a looping ViewPager2 carousel cycling. Each selected page restarts the carousel's delayed
 * auto-advance runnable and is stored in the shared pageIndex. When scrolling settles on either
 * edge page, the pager jumps without animation to the matching inner page.
 */
package app.listeners

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class LoopPageChangeCallback(
    private val carousel: BaseViewHolder,
    private val pageIndex: Ref.IntRef,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // Jump from the edge pages back into the looped range
                if (pageIndex.element == (pager.adapter?.itemCount ?: 0) - 1) {
                    // With 6 items, settling on page 5 jumps to page 1, and settling on page 0
                    // (the branch below) jumps to page 4, which is itemCount minus 2.
                    pager.setCurrentItem(1, false)
                    Log.d(
                        "onPageSelected",
                        "${pageIndex.element}, ${pager.adapter?.itemCount} ----1"
                    )
                } else if (pageIndex.element == 0) {
                    pager.setCurrentItem((pager.adapter?.itemCount ?: 0) - 2, false)
                    Log.d(
                        "onPageSelected",
                        "${pageIndex.element}, ${pager.adapter?.itemCount} ----2"
                    )
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        carousel.mainHandler?.let { handler ->
            carousel.pendingRunnable?.let { runnable ->
                super.onPageSelected(position)
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 5000)
                // The index is only recorded when both the handler and the runnable exist, and the
                // edge checks above read it.
                pageIndex.element = position
            }
        }
    }
}
