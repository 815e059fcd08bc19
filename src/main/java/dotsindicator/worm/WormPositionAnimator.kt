/*
 * Binds PositionAnimator to a WormDotsIndicator, starting both positions at -1.
 */
package dotsindicator.worm

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class WormPositionAnimator(val indicator: WormDotsIndicator) : PositionAnimator() {
    init {
        currentPosition = -1
        nextPosition = -1
    }
}
