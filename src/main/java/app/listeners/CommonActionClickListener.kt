/*
 * Turns a click into a share request on the adapter's listener: both the 0 branch and every other
 * action call onShareClicked, so the listener must be VideoPlayerActions.
 */
package app.listeners

import android.view.View
import app.player.VideoPlayerActions
import com.elsator.android.views.commonAdapter.HomeItemAdapter2

class CommonActionClickListener(
    private val adapter: HomeItemAdapter2,
    private var action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 ->
                (adapter.listener as VideoPlayerActions).onShareClicked()
            else ->
                (adapter.listener as VideoPlayerActions).onShareClicked()
        }
    }
}
