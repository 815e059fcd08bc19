/*
 * Runs as a Runnable to sync the dot views with the pager's item count, resize each dot, and
 * register a worm animator when the pager requests it.
 */
package dotsindicator.worm

import android.view.ViewGroup
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

internal class DotsResizer(private val indicator: BaseDotsIndicator) :
    Runnable {
    override fun run() {
        // Match the number of dots to the pager's item count
        if (indicator.dots.size < indicator.pager!!.count) {
            indicator.addDots(indicator.pager!!.count - indicator.dots.size)
        } else if (indicator.dots.size > indicator.pager!!.count) {
            val dotsToRemove = indicator.dots.size - indicator.pager!!.count
            // Each pass removes the last child of indicator.o together with the last entry in
            // dots, so the two stay paired. For example, 5 dots and 3 items gives 2 removals.
            for (i in 0 until dotsToRemove) {
                (indicator as WormDotsIndicator).o
                    .removeViewAt(indicator.o.childCount - 1);
                indicator.dots.removeAt(indicator.dots.size - 1)
            }
        }
        indicator.refreshDots()

        // The Float size is truncated to whole pixels. requestLayout is needed for the new width
        // to take effect.
        val dotsWidth: Int = indicator.dotsSize.toInt()
        for (i in 0 until indicator.pager!!.dotCount()) {
            val dot = indicator.dots[i]
            val lp: ViewGroup.LayoutParams = dot.getLayoutParams()
            lp.width = dotsWidth
            dot.requestLayout()
        }
        if (indicator.pager!!.needsWormInit()) {
            indicator.pager!!.resetPosition()
            val animator = WormPositionAnimator(indicator as WormDotsIndicator)
            indicator.pager!!.addPageChangeListener(animator)
            animator.moveIndicator(0f, indicator.pager!!.dotCount())
        }
    }
}
