/*
 * Runs a contextual action mode. It inflates the given menu, or R.menu.menu_select_items when the
 * id is 0, and passes each tapped item's id to the listener. If the mode closes with no item
 * tapped, the listener gets -1001.
 */
package app.ui

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.elsator.android.R

class ActionModeCallback(private val menuResId: Int, private val listener: (id: Int) -> Unit) :
    ActionMode.Callback {

    var itemClicked: Boolean = false

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menuResId == 0) {
            mode?.menuInflater?.inflate(R.menu.menu_select_items, menu)
        } else {
            mode?.menuInflater?.inflate(menuResId, menu)
        }
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.title = "CheckBox is Checked"
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        itemClicked = true
        listener.invoke(item?.itemId!!)
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // itemClicked is never cleared here, so after one tap, later closes of this same callback
        // send nothing.
        if (!itemClicked) {
            listener.invoke(-1001)
        }
    }

}
