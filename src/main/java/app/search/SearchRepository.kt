/*
 * Settings-based repository whose only member is the empty SearchResult interface.
 */
package app.search

import app.billing.AppSettings

class SearchRepository : AppSettings() {
    interface SearchResult
}
