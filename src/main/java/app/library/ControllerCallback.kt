package app.library

import app.libraryrows.RowActionListener

/**
 * Row action listener bound to the fragment; it overrides no RowActionListener members.
 */
internal class ControllerCallback(
    override val fragment: MyLibraryFragment
) : RowActionListener {
}
