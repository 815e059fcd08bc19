/*
 * Lays out chip rows with flexbox and, each time the flex lines are read, stores how many lines
 * the chips wrap into in a shared counter. The first such read, guarded by a shared flag, posts
 * one TagsVisibilityTask to the recycler. That task gets argument 1 when the lines exceed the cap
 * of three and argument 2 otherwise. Unless the item is pinned, the lines past the cap are then
 * removed in place, so at most three rows are shown.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.data.model.HomeDataItem
import app.databinding.ChipsBinding
import kotlin.jvm.internal.Ref
import kotlin.math.min
import app.listeners.BaseViewHolder
import app.listeners.SelectableShowAdapter
import app.listeners.TagsVisibilityTask

class CategoryItemsLayoutManager(
    val itemCountRef: Ref.IntRef,
    val initializedRef: Ref.BooleanRef,
    val listBinding: ChipsBinding,
    val item: HomeDataItem,
    val adapter: HomeDataAdapter,
    val showAdapter: SelectableShowAdapter,
    val holder: BaseViewHolder,
    context: Context?
) : FlexboxLayoutManager(context) {

    val maxVisibleItems = 3

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val lines = super.getFlexLinesInternal()
        // Stores the count before any trimming, so readers of the ref see the full number of lines
        // even when fewer are shown.
        itemCountRef.element = lines.size
        if (!initializedRef.element) {
            initializedRef.element = true
            if (itemCountRef.element > maxVisibleItems) {
                // Posting queues the task on the recycler instead of running it in the middle of
                // this layout pass.
                listBinding.recycler.post(
                    TagsVisibilityTask(
                        adapter, listBinding,
                        showAdapter, holder, 1
                    )
                )
            } else {
                listBinding.recycler.post(
                    TagsVisibilityTask(
                        adapter, listBinding,
                        showAdapter, holder, 2
                    )
                )
            }
        }


        // Limit the displayed lines to the first three unless the item is pinned
        if (!item.isPinned)
            // Example: 5 lines clears subList(3, 5) and keeps three; 2 lines clears subList(2, 2),
            // which is empty, so nothing is removed.
            lines.subList(
                min(
                    maxVisibleItems,
                    itemCountRef.element
                ), itemCountRef.element
            ).clear()
        return lines
    }
}
