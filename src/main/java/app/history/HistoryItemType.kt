/*
 * Kinds of watch history rows, each carrying a string slug.
 */
package app.history

enum class HistoryItemType(val slug: String) {
    UNKNOWN("unknown"),
    PROGRESS("progress"),
    WATCHED_SERIES("watched_series"),
    PREVIOUSLY_WATCHED_SERIES("previously_watched")
}
