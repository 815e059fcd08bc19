/*
 * Fetches one page of watch history through the inherited api, sending the page number, an
 * optional type and the content language.
 */
package app.history

import app.billing.AppSettings

class WatchHistoryService: AppSettings() {
    suspend fun fetchHistoryPage(page: Int, source: String? = null): WatchHistoryResponse {
        val map = hashMapOf("page" to page.toString())
        if (source != null) {
            map["type"] = source
        }
        // Throws NullPointerException when contentLanguage is unset.
        map["lang"] = contentLanguage!!
        return api.fetchWatchHistory(map)
    }
}
