/*
 * Models the library screen as idle, loading, failed, offline or loaded with rows; offline wraps
 * another state.
 */
package app.library

sealed class LibraryState {
    object Idle : LibraryState()
    object Loading : LibraryState()
    data class Error(val code: Int, val message: String?) : LibraryState()
    data class NoNetwork(val prevState: LibraryState) : LibraryState()

    data class Success(val rows: List<app.model.LibraryRowItem>) : LibraryState()
}
