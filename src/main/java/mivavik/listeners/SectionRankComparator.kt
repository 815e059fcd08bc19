/*
 * Orders filters exactly as PinnedFirstComparator does: selected filters rank as -1 and come
 * first, and the rest follow by originalIndex.
 */
package mivavik.listeners

import app.newrelease.filter.NewReleaseFilter

class SectionRankComparator : Comparator<NewReleaseFilter> {
    override fun compare(p1: NewReleaseFilter, p2: NewReleaseFilter): Int {
        return compareValues(
            if (p1.isSelected) {
                -1
            } else p1.originalIndex, if (p2.isSelected) {
                -1
            } else p2.originalIndex
        )
    }
}
