/*
 * Publishes an Error state with the given code, using a generic message when message is null.
 */
package app.library

class ErrorStateHandler(val viewModel: FavoritesViewModel) {
    suspend operator fun invoke(code: Int, message: String?) {
        viewModel._state.value = LibraryState.Error(
            code = code,
            message = message ?: "Something went wrong. Please try again later."
        )
    }
}
