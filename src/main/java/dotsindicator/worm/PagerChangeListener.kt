/*
 * Adapts the ViewPager listener interface to the worm animator. Only scroll events are forwarded,
 * while selection and state changes are ignored.
 */
package dotsindicator.worm

import androidx.viewpager.widget.ViewPager

class PagerChangeListener(private val handler: WormPositionAnimator) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // DO NOTHING
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        handler.moveIndicator(positionOffset, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // DO NOTHING
    }
}
