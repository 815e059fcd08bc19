package app.library


/**
 * Row action listener bound to the fragment; it overrides no LibraryRowListener members.
 */
internal class ControllerCallback(
    override val fragment: MyLibraryFragment
) : LibraryRowListener {
}
