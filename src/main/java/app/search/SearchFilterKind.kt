/*
 * Tells whether a SearchFilter entry sorts results or filters them.
 */
package app.search

enum class SearchFilterKind {
    SORT,
    FILTER
}
