/*
 * Run by calling the object; it reads the content language and API from the view model's
 * repository, and an empty filter list leaves just the bare results path.
 */
package app.search

import android.net.Uri
import app.util.AppUtils
import com.elsator.android.data.model.HomeAllResponse
import com.google.crypto.tink.shaded.protobuf.N_2

// Builds the search query parameters and the filters grouped by type slug, then fetches the results.
class SearchRequestLambda(private val viewModel: SearchViewModel, private val query: String, private val page: Int, private val list: List<SearchFilter>, private val language: String) {
    suspend operator fun invoke(): HomeAllResponse {
        val searchRepository = viewModel.repository
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        val contentLanguage = searchRepository.contentLanguage
        map["page"] = N_2.m(contentLanguage, map, "lang", contentLanguage, page)
        map["q"] = query
        // The type parameter is always "multi_item".
        map["type"] = "multi_item"
        val filters = Uri.Builder().path("/api/v1/search/results/")
        // LinkedHashMap keeps type slugs in first-seen order, so filters genre/a, year/b, genre/c
        // give genre=a&genre=c&year=b.
        val grouped = LinkedHashMap<String, MutableList<SearchFilter>>()
        for (filter in list) {

            val typeSlug = filter.typeSlug
            var group = grouped[typeSlug]
            if (group == null) {
                group = ArrayList()
                grouped.put(typeSlug, group)
            }
            group.add(filter)
        }
        for (entry in grouped.entries) {
            val key = entry.key
            val value = entry.value
            val slugs = ArrayList<String>()
            for (filter in value) {
                slugs.add(filter.slug)
            }
            // Each slug becomes a repeated query parameter named after its type slug.
            for (slug in slugs) filters.appendQueryParameter(key, slug)
        }
        if (AppUtils.isNotBlank(null)) map["type"] = null!!
        // The built path with its query string and the parameter map go to fetchSearch.
        return searchRepository.api.fetchSearch(filters.build().toString(), map)
    }
}
