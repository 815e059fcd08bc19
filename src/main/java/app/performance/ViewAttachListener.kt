/*
 * Registers the waiting FirstDrawListener once the view attaches, then removes itself so that
 * later attaches do not register it again.
 */
package app.performance

import android.view.View

class ViewAttachListener(private val listener: FirstDrawListener) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        if (this.listener.view.viewTreeObserver.isAlive) {
            this.listener.view.viewTreeObserver.addOnDrawListener(this.listener)
        }
        this.listener.view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
