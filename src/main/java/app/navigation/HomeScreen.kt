/*
 * Contract that a home list view implements: loading indicators, item list edits with change
 * notification, and a flag for whether more items remain.
 */
package app.navigation

import com.elsator.android.data.model.HomeDataItem

interface HomeScreen {
    fun setLoading(loading: Boolean)
    fun setSwipeRefreshing(loading: Boolean)

    fun getItems(): MutableList<*>
    fun addItem(item: HomeDataItem)
    fun notifyDataChanged()
    fun clearItems()

    fun hasMoreItems(): Boolean
}
