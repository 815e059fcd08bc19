/*
 * A PlayerView whose touch handler never passes the event to PlayerView's own handling and reports
 * it as unhandled to its parent.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.media3.ui.PlayerView

class CustomExoPlayerView(context: Context, attrs: AttributeSet?) :
    PlayerView(context, attrs) {

    // Touches are never consumed by this view
    override fun onTouchEvent(event: MotionEvent): Boolean {
        System.currentTimeMillis()
        event.action
        return false
    }
}
