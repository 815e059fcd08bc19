/*
 * Base for paged RecyclerView adapters that keep every row in one untyped list, where Int 0
 * entries act as loading or footer markers after the data. Subclasses bind their own rows and then
 * call checkLoadMore, which asks for the next page through onLoadMore near the end. addPage strips
 * the markers, appends the page, re-adds them while hasMore holds and advances page.
 */
package com.elsator.android.views.commonAdapter

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.prefs.AppPrefs

abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    var hasMore: Boolean = false
    var loadMoreThreshold = 5
    var page = 1
    val items: ArrayList<Any> = arrayListOf()
    var hasFooter: Boolean = false
    /**
     * Read once when the adapter is built; a missing user counts as not premium, and later changes
     * to the stored user are not seen.
     */
    val isPremiumUser = AppPrefs.getUser()?.isPremium ?: false

    abstract fun onLoadMore(size: Int, page: Int)

    abstract fun onPaginationChanged(isChanged: Boolean)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Leaves page and hasMore alone; markers are put back only if one was there before, so
     * appending never adds a loading row.
     */
    fun appendItems(newItems: List<Any>) {
        val oldSize = itemCount
        var hasFoot = false
        // remove(0) removes the first element equal to 0, not index 0, so any Int 0 in items
        // counts as a marker.
        if (items.contains(0)) {
            items.remove(0)
            hasFoot = true
        }

        if ((hasFooter && items.contains(0)))
            items.remove(0)

        items.addAll(newItems)

        if (hasFoot) {
            items.add(0)
            if (hasFooter)
                items.add(0)
        }

        if (oldSize > itemCount) {
            notifyItemChanged(itemCount)
            notifyItemRemoved(oldSize)
        } else if (oldSize == itemCount) {
            notifyItemRangeInserted(oldSize - 1, itemCount - oldSize)
        } else {
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
        }
    }

    /**
     * A loadThreshold of 0 or less keeps the current one. An empty page only strips the markers,
     * telling the list they are removed, and updates hasMore.
     */
    fun addPage(newItems: List<Any>, hasMore: Boolean, loadThreshold: Int) {
        if (loadThreshold > 0) {
            loadMoreThreshold = loadThreshold
        }
        var oldSize = itemCount
        if ((items.contains(0))) {
            items.remove(0)
        }
        if ((hasFooter && items.contains(0)))
            items.remove(0)
        // Rows from kept up to oldSize held the loading markers.
        val kept = itemCount
        this.hasMore = hasMore

        if (newItems.isEmpty()) {
            if (oldSize > kept) notifyItemRangeRemoved(kept, oldSize - kept)
            return
        }

        items.addAll(newItems)

        if (this.hasMore) {
            // page advances only for a non-empty page that says more follow.
            page++
            items.add(0)
            if (hasFooter)
                items.add(0)
        }

        // Example: with hasFooter, 20 items and two markers (oldSize 22), one new item and hasMore
        // false give 21 rows, so row 20 changes and row 21 is removed.
        if (oldSize > itemCount) {
            Log.d("addItems", "3")
            this.hasMore = false
            notifyItemRangeChanged(kept, itemCount - kept)
            notifyItemRangeRemoved(itemCount, oldSize - itemCount)
        } else if (oldSize == itemCount) {
            Log.d("addItems", "4")
            notifyItemRangeChanged(kept, oldSize - kept)
        } else {
            // Example: 20 items and one marker (oldSize 21, kept 20), 10 new items and hasMore
            // true give 31 rows, so row 20 is redrawn and rows 21 to 30 inserted.
            Log.d("addItems", "5")
            // The loading rows, if any, now hold the page's first items.
            if (oldSize > kept) notifyItemRangeChanged(kept, oldSize - kept)
            notifyItemRangeInserted(oldSize, itemCount - oldSize)
            Log.d("addItems", "range inserted $oldSize ${itemCount}")
        }
    }


    /**
     * Keeps loadMoreThreshold and hasFooter.
     */
    fun reset() {
        items.clear()
        page = 1
        hasMore = false
        notifyDataSetChanged()
    }

    /**
     * Positions at or past the end give null; a negative one throws.
     */
    fun getItem(position: Int) =
        if (position < itemCount) items[position] else null

    /**
     * onAction and onVisibilityChanged default to doing nothing, so only onItemClick must be
     * supplied.
     */
    open interface OnItemActionListener {
        fun onItemClick(position: Int, dataItem: Any)
        fun onAction(position: Int) {}
        fun onVisibilityChanged(hasChanged: Boolean) {}
    }

    /** What the lists' own Listener interfaces extend. */
    interface Listener : OnItemActionListener


    /** OnItemActionListener under the name the home rows' relays use. */
    interface BaseAdapterListener : OnItemActionListener

    open class BindingViewHolder(@JvmField val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /** Rows are bound by the subclasses, which end with this: it asks for the next page when due. */
    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder is BindingViewHolder) checkLoadMore(holder, position)
    }

    open fun checkLoadMore(holder: BindingViewHolder, position: Int) {
        var loadThreshold = 0
        // Example: 20 rows and threshold 5 ask for more when row 15 binds; with 3 rows the last
        // row, 2, is used.
        if (itemCount - loadMoreThreshold < 0)
            loadThreshold = itemCount - 1
        else
            loadThreshold = itemCount - loadMoreThreshold

        // Fires whenever that exact row is bound while hasMore is true.
        if (holder.absoluteAdapterPosition == loadThreshold && hasMore) {
            onLoadMore(loadThreshold, page)
        }

        // Runs on every bind, reporting whether the bound row lies past index 4.
        onPaginationChanged(position > 4)
    }

}
