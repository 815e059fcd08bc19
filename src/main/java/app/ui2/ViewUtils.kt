package app.ui2

import android.graphics.Rect
import android.view.View

/**
 * How much of a view is on screen, in percent of its area (or of its height for the vertical
 * measure): 0 when it is not laid out or wholly hidden.
 */
class ViewUtils {
    private val rect = Rect()

    fun getVisiblePercent(view: View?): Double {
        if (view == null || view.width == 0 || view.height == 0 || !view.getGlobalVisibleRect(rect)) return 0.0
        return rect.width().toDouble() * rect.height() * 100.0 / (view.width.toDouble() * view.height)
    }

    fun getVisiblePercentage(view: View?): Double = getVisiblePercent(view)

    fun verticalVisiblePercent(view: View?): Int {
        if (view == null || view.height == 0 || !view.getGlobalVisibleRect(rect)) return 0
        return rect.height() * 100 / view.height
    }
}
