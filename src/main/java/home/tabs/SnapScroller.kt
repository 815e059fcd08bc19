package home.tabs

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scroller that smoothly scrolls to a position using a fixed snap preference
 *
 * @param snapPreference snap preference - the position in which the approximated target view
 * will be positioned: start, end or any of the recycler view
 * @param context context
 */
class SnapScroller(
    private val snapPreference: Int,
    context: Context
) : LinearSmoothScroller(context) {

    /**
     * Both axes return the same value, so one preference serves vertical and horizontal lists
     * alike.
     */
    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }

    override fun getHorizontalSnapPreference(): Int {
        return snapPreference
    }
}
