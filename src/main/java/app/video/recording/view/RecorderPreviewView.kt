package app.video.recording.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.SurfaceView

/**
 * The recorder's camera preview surface. A touch is handed to the [TouchForwarder] with the
 * view's width and height, so the recorder can focus at that point.
 */
class RecorderPreviewView(context: Context) : SurfaceView(context) {

    interface TouchForwarder {
        fun forwardTouch(value: MotionEvent, first: Int, second: Int)
    }

    private var touchForwarder: TouchForwarder? = null

    fun setTouchListener(forwarder: TouchForwarder?) {
        touchForwarder = forwarder
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            touchForwarder?.forwardTouch(event, width, height)
        }
        return true
    }
}
