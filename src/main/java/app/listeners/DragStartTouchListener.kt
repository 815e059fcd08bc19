/*
 * Starts dragging its row through the series fragment's ItemTouchHelper the moment a finger
 * touches the view, rather than waiting for a long press.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import app.series.actions.SeriesPageListener
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.ContentListAdapter

class DragStartTouchListener(
    private val adapter: ContentListAdapter,
    private val holder : BaseListAdapter.BindingViewHolder
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val adapter = adapter
        val holder = holder

        if (event.action == MotionEvent.ACTION_DOWN) {
            (adapter.listener as SeriesPageListener).run {
                fragment.itemTouchHelper?.startDrag(holder)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
