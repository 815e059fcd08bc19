/*
 * Puts selected filters ahead of unselected ones by ranking them as -1. Selected filters tie with
 * each other, and unselected filters follow in originalIndex order.
 */
package mivavik.listeners

import app.newrelease.filter.NewReleaseFilter

class PinnedFirstComparator : Comparator<NewReleaseFilter> {
    override fun compare(
        p1: NewReleaseFilter,
        p2: NewReleaseFilter
    ): Int {
        return compareValues(
            if (p1.isSelected) {
                -1
            } else p1.originalIndex, if (p2.isSelected) {
                -1
            } else p2.originalIndex
        )
    }
}
