/*
 * Orders filters by ascending originalIndex alone, whatever their selection state.
 */
package mivavik.listeners

import app.newrelease.filter.NewReleaseFilter

class FilterIndexComparator : Comparator<NewReleaseFilter> {
    override fun compare(p1: NewReleaseFilter, p2: NewReleaseFilter): Int {
        return compareValues(p1.originalIndex, p2.originalIndex)
    }
}
