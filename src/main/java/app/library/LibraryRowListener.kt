package app.library

/**
 * Listener of the library rows; series taps in a row are handled through its fragment.
 */
interface LibraryRowListener {
    val fragment: MyLibraryFragment
}
