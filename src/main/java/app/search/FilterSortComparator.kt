package app.search

import java.util.Comparator
import kotlin.comparisons.compareValues

// Sort options first, then selected filters, then the rest by their original position.
class FilterSortComparator : Comparator<SearchFilter> {
    override fun compare(first: SearchFilter, second: SearchFilter): Int {

        // Keys: SORT is -2, selected is -1, the rest use originalIndex (0 and up). For example,
        // SORT, selected and indices 0 and 3 stay in that order. Equal keys keep input order under
        // sortedWith.
        val a = if (first.filterType == SearchFilterKind.SORT) -2
        else if (first.isSelected) -1
        else first.originalIndex
        val b = if (second.filterType == SearchFilterKind.SORT) -2
        else if (second.isSelected) -1
        else second.originalIndex
        return compareValues(a, b)

    }
}
