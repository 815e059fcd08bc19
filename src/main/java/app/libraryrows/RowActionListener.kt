package app.libraryrows

/**
 * The library rows' listener under the name the fragment's callback implements.
 */
typealias RowActionListener = app.library.LibraryRowListener
