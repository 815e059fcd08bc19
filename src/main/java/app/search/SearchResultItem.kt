/*
 * View model type marked as a SearchRepository.SearchResult, with no members.
 */
package app.search

import app.billing.BaseViewModel

class SearchResultItem : BaseViewModel(), SearchRepository.SearchResult
