/*
 * Forwards ViewPager2 scroll progress to the worm animator, passing offset then position to match
 * moveIndicator's parameter order.
 */
package dotsindicator.worm

import androidx.viewpager2.widget.ViewPager2

class Pager2ChangeCallback(private val handler: WormPositionAnimator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        handler.moveIndicator(positionOffset, position);
    }
}
