/*
 * Widens an image view's tap area by 10 px per side through the parent's TouchDelegate; the parent
 * must be a View.
 */
package app.util

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatImageView

class TouchAreaExpander(val view: AppCompatImageView, val parent: ViewParent) : Runnable {
    private val expansionPx = 10f
    override fun run() {
        val rect = Rect()
        view.getHitRect(rect)
        // For example, a hit rect of 0,0,48,48 becomes -10,-10,58,58.
        expansionPx.toInt().let {
            rect.top -= it
            rect.left -= it
            rect.bottom += it
            rect.right += it
        }
        (parent as View).touchDelegate = TouchDelegate(rect, view)
    }
}
