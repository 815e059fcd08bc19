/*
 * Fetches explore page one for search in the repository's content language through the
 * repository's api.
 */
package app.search

import com.elsator.android.data.model.ExploreApiResponse

internal suspend fun fetchExploreLambda(viewModel: SearchViewModel): ExploreApiResponse {
    val repository = viewModel.repository
    val map: HashMap<String, String> = HashMap()
    map["page"] = java.lang.String.valueOf(1)
    val contentLanguage = repository.contentLanguage
    // Throws if no content language is set.
    map["lang"] = contentLanguage!!
    return repository.api.fetchExploreForSearch(map)
}
