/*
 * Lists series in a RecyclerView with two row layouts, using the item list and load-more handling
 * of BaseListAdapter. Items are held as Any: the Int 0 picks the SeriesItemBinding5 layout and
 * every other item picks SeriesItemBinding4. Only a Series in a SeriesItemBinding4 row is filled
 * in, with its badge, title and image, plus a watch progress bar on the previously_watched screen.
 * Taps go to the listener with the row's current position, every bind calls checkLoadMore, and
 * onViewRecycled resets the image and badge before a row is reused.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.SeriesItemBinding4
import databinding.SeriesItemBinding5
import app.tracking.ImageLoader

class SeriesAdapter5(
    context: Context,
    items: MutableList<Any>,
    val listener: SeriesListener,
    val screenType: String?,
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * Keeps the list as passed in, while init copies its elements into the base adapter's items,
     * which every other method reads.
     */
    val initialItems: List<Any> = items

    init {
        this.items.addAll(items)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Example: items [0, series, 5] give view types 0, 1, 1; only the Int 0 maps to type 0.
        return if (item is Int) {
            if (item == 0) 0 else 1
        } else {
            1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BindingViewHolder(
                SeriesItemBinding5.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> BindingViewHolder(
                SeriesItemBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    interface SeriesListener : BaseAdapterListener;

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as BindingViewHolder
        val item = items[position]
        val binding = holder.binding
        // Items that are not Series, and Series placed in a SeriesItemBinding5 row, are left
        // unbound here.
        when (item) {
            is Series -> {
                when (binding) {
                    is SeriesItemBinding4 -> {
                        binding.clickArea.setOnClickListener {
                            // bindingAdapterPosition is read at tap time, so the reported position
                            // stays right after items move without a rebind.
                            listener.onItemClick(holder.bindingAdapterPosition, item)
                        }
                        if (item.showBadge) {
                            binding.badge.visibility = View.VISIBLE
                        } else {
                            binding.badge.visibility = View.GONE
                        }
                        if (!item.title.isNullOrEmpty()) {
                            binding.title.text = item.title
                        } else {
                            // Set even when empty because a recycled row would otherwise keep the
                            // previous title.
                            binding.title.text = ""
                        }
                        ImageLoader.loadWithDrawable(
                            binding.ivImage,
                            item.image
                        )
                        // The bar is only made visible here and never hidden again, so this relies
                        // on screenType staying fixed for the adapter's life.
                        if (screenType == "previously_watched") {
                            val watchedUnit = item.watchedCount ?: 0
                            binding.progress.apply {
                                visibility = View.VISIBLE
                                // Example: watched 3 and total 10 give a bar at 3 of 10; with no
                                // total, the max falls back to 3 and the bar is full; with no
                                // watched count, the bar shows 0.
                                max = (item.totalCount ?: watchedUnit).toInt()
                                setProgress(watchedUnit)
                            }
                        }
                    }
                }
            }
        }
        // Runs for every bound position, whatever the item type, so the base adapter can decide
        // whether to request the next page.
        checkLoadMore(holder, position)
    }

    /**
     * Restores the placeholder and hides the badge so a reused row shows no stale image or badge
     * while its next item loads.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BindingViewHolder).apply {
            when (binding) {
                is SeriesItemBinding4 -> {
                    binding.ivImage.setImageResource(R.drawable.ic_elsator_series_placeholder)
                    binding.badge.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onPaginationChanged(isPaginationEnabled: Boolean) {}

    override fun onLoadMore(
        itemCount: Int,
        page: Int
    ) {}
}
