/*
 * Places the worm indicator between two adjacent dots according to the pager's fractional scroll
 * position, animating its left edge and width.
 */
package dotsindicator.worm

import android.view.ViewGroup

abstract class PositionAnimator {
    var currentPosition: Int = 0

    var nextPosition: Int = 0

    /**
     * Casts this to WormPositionAnimator, so any other subclass throws ClassCastException here.
     */
    fun moveIndicator(positionOffset: Float, position: Int) {
        val indicator = (this as WormPositionAnimator).indicator
        var positionOffset = positionOffset
        // Combines page and fraction into one position. Page 2 at offset 0.3 gives 2.3, with left
        // dot 2 and right dot 3.
        positionOffset += position.toFloat()

        // Keep the next dot index within bounds
        if (positionOffset == (indicator.dots.size - 1).toFloat()) {
            // With 4 dots, 3.0 becomes 2.9999, so the pair is dots 2 and 3 rather than 3 and 4.
            positionOffset -= 0.0001f
        }
        val subDotPos = positionOffset.toInt()
        // toInt truncates toward zero, so subDotPos is -1 only for positions from -1 down to just
        // above -2.
        if (subDotPos + 1 > indicator.dots.size - 1 || subDotPos == -1) {
            return
        }
        val mappedOffset =
            positionOffset % 1 //0.1 means that the indicator is 1/10 between the left dot and the right one

        val imgLeftDot = indicator.dots[subDotPos]
        val softClipBoundsLeft = imgLeftDot.parent as ViewGroup
        var leftDotPosition: Float = softClipBoundsLeft.left.toFloat()

        val imgLeftRightDot =
            indicator.dots[(if (subDotPos + 1 == -1) subDotPos else subDotPos + 1)]
        val softClipBoundsRight = imgLeftRightDot.parent as ViewGroup
        val rightDotPosition: Float = softClipBoundsRight.left.toFloat()


        val rightDotWidth: Float


        // The result falls into three bands: up to 0.1 the worm sits on the left dot, up to 0.9 it
        // spans both dots, and beyond that it sits on the right dot. With dotsSize 20, left 0,
        // right 40 and offset 0.5, the width is 60 starting at 0.
        if (mappedOffset >= 0 && mappedOffset <= 0.1f) {
            rightDotWidth = indicator.dotsSize
        } else if (mappedOffset >= 0.1f && mappedOffset <= 0.9f) {
            rightDotWidth = (indicator.dotsSize + (rightDotPosition - leftDotPosition))
        } else {
            rightDotWidth = indicator.dotsSize
            leftDotPosition = rightDotPosition
        }
        // The left edge goes to indicator.m and the width to indicator.n, both through
        // animateToFinalPosition.
        indicator.m?.animateToFinalPosition(leftDotPosition)
        indicator.n?.animateToFinalPosition(rightDotWidth)


        if (currentPosition != -1) {
            if (subDotPos > currentPosition) {
                for (i in currentPosition until subDotPos) {
                }
            }
            if (subDotPos + 1 < nextPosition) {
                for (i in (subDotPos + 2)..nextPosition) {
                }
            }
        }

        // Records the pair just used for the next call.
        currentPosition = subDotPos
        nextPosition = subDotPos + 1
    }

}
