/*
 * Reports a view's first draw to a FirstDrawCallback. It registers on the view tree right away if
 * the view is attached, or through ViewAttachListener once it attaches, and it unregisters after
 * that draw.
 */
package app.performance

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

class FirstDrawListener(val view: View, val callback: FirstDrawCallback) :
    ViewTreeObserver.OnDrawListener {

    private var drawn = false
    private val handler = Handler(Looper.getMainLooper())

    init {
        if (view.viewTreeObserver.isAlive && view.isAttachedToWindow) {
            view.viewTreeObserver.addOnDrawListener(this)
        } else {
            view.addOnAttachStateChangeListener(ViewAttachListener(this))
        }
    }

    override fun onDraw() {
        // drawn stops later frames from repeating the callbacks while removal of the listener is
        // still pending.
        if (!drawn) {
            drawn = true
            callback.onDrawingStart()
            handler.postAtFrontOfQueue(PendingDrawTask(this, 0))
            handler.post(PendingDrawTask(this, 1))
        }
    }

    interface FirstDrawCallback {
        fun onDrawingStart()
        fun onDrawingFinish()
    }

}
