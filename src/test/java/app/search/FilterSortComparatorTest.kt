/*
 * Checks the order FilterSortComparator gives a mixed list of search filters: sort entries first,
 * then selected filters, then the rest by index.
 */
package app.search

import org.junit.Assert.assertEquals
import org.junit.Test

class FilterSortComparatorTest {

    /**
     * Sort entries get the key sort_by and all others get category, and the slug is passed in both
     * string positions.
     */
    private fun filter(index: Int, slug: String, kind: SearchFilterKind, selected: Boolean = false) =
        SearchFilter(index, if (kind == SearchFilterKind.SORT) "sort_by" else "category", slug, slug, selected, kind)

    @Test
    fun sortKeysComeFirstThenSelectedFiltersThenTheRestInTheirOriginalOrder() {
        val filters = listOf(
            filter(3, "music", SearchFilterKind.FILTER),
            filter(1, "career", SearchFilterKind.FILTER),
            filter(4, "health", SearchFilterKind.FILTER, selected = true),
            filter(0, "newest", SearchFilterKind.SORT),
            filter(2, "money", SearchFilterKind.FILTER),
        )

        val sorted = filters.sortedWith(FilterSortComparator()).map { it.slug }

        // career, money and music come out by their indexes 1, 2 and 3, not in their input order
        // 3, 1, 2, so the remaining filters are ordered by index.
        assertEquals(listOf("newest", "health", "career", "money", "music"), sorted)
    }
}
