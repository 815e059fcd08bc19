/*
 * Position-indexed store of AnalyticsData entries that supports lookup, removal, availability
 * checks and selection.
 */
package app.tracking2

interface ItemStore {
    fun clearAll()
    fun getEntry(position: Int): AnalyticsData
    fun removeAt(position: Int)

    fun isAvailable(position: Int): Boolean

    fun select(position: Int)
}
