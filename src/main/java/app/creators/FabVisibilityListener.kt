package app.creators

import app.listeners.UserAdapter

class FabVisibilityListener(val fragment: CreatorsFragment) : UserAdapter.ItemListener {
    // -1002 asks to show the FAB, -1003 to hide it
    override fun onFabVisibilityChanged(visibility: Int) {
        // Any other value is ignored and leaves the button as it is.
        when (visibility) {
            -1002 -> fragment.binding.fab.show()
            -1003 -> fragment.binding.fab.hide()
        }
    }
}
