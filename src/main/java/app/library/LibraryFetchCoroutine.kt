/*
 * Fetches the library for the repository's content language, throwing if that language is null.
 */
package app.library

import app.library.model.MyLibraryResponse

class LibraryFetchCoroutine(val viewModel: FavoritesViewModel) {
    suspend operator fun invoke(): MyLibraryResponse {
        val lang = viewModel.repository.contentLanguage!!
        return viewModel.repository.api.getMyLibrary(hashMapOf("lang" to lang))
    }
}
