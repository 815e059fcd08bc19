/*
 * Moves the pager to this dot's position on click, but only when dots are clickable and the
 * position exists.
 */
package dotsindicator.worm

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

internal class DotClickListener(private val indicator: WormDotsIndicator, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (indicator.dotsClickable) {
            // The elvis binds before the comparison, so a null pager counts as zero items and
            // nothing moves. With 3 items, position 3 is ignored.
            if (position < indicator.pager?.count ?: 0) {
                indicator.pager!!.moveTo(position)
            }
        }
    }
}
