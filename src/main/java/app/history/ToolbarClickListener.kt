/*
 * Toolbar click handler for the watch-history screen whose behaviour is fixed by the mode given at
 * construction.
 */
package app.history

import android.view.View
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import com.elsator.android.R

class ToolbarClickListener(private val owner: WatchHistoryFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        return when(mode) {
            // Mode 0 goes back via the activity's back-press dispatcher; requireActivity throws if
            // the fragment is detached.
            0 -> owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                // Any other mode posts a tab-navigation event with the home menu id and its label.
                val eventType = EventType2.NAVIGATE_TO_TAB
                EventBus.post(EventWithArgs(eventType, R.id.menu_home, owner.getString(com.elsator.android.R.string.side_panel_home_page)))
            }
        }
    }
}
