package dotsindicator.worm

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Base of the dots indicators: keeps one dot view per page of the attached [pager], adds or
 * removes dots through [DotsResizer] when the page count changes.
 */
abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The pager the dots follow, as seen through its count, position and page listeners. */
    interface Pager {
        val count: Int
        fun moveTo(position: Int)
        fun dotCount(): Int
        fun needsWormInit(): Boolean
        fun resetPosition()
        fun addPageChangeListener(animator: WormPositionAnimator)
    }

    val dots = ArrayList<ImageView>()
    var pager: Pager? = null
    var dotsClickable = true
    var dotsSize: Float = 16 * context.resources.displayMetrics.density

    abstract fun addDots(count: Int)

    abstract fun refreshDots()
}
