/*
 * One selectable sort or filter option, keeping its original list position.
 */
package app.search

data class SearchFilter(
    val originalIndex: Int,
    val typeSlug: String,
    val slug: String,
    val title: String,
    val isSelected: Boolean,
    val filterType: SearchFilterKind
)
