package app.tracking2

/**
 * A feed row that reports which of its items came into view: it checks them after each scroll
 * and forgets what it reported when the row is bound again.
 */
interface ScrollTracker {
    fun checkVisibleItems() {}
    fun trackVisibility() {}
    fun reset() {}
}
