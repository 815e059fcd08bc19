/*
 * Binds a mixed item list into bookmark rows. Series entries get a BookmarkItemBinding with image,
 * name, a click target and a bookmark icon, while an Int item equal to 0 gets an extra view from
 * ExtraViews. The view type returned by getItemViewType decides which binding onCreateViewHolder
 * inflates, and onBindViewHolder later casts back to that binding. Load-more requests from the
 * base adapter reach the SeriesItemListener as onAction(total).
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.BookmarkItemBinding
import helpers.ExtraViews
import app.tracking.ImageLoader
import library.SeriesItemListener
import app.listeners.AdapterClickListener
import app.listeners.ShowAllClickListener

class BookmarkSeriesAdapter(context: Context, val listener: SeriesItemListener) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    init {
        this.hasFooter = true
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only an Int item equal to 0 maps to type 0; any other Int and every non-Int item map to 1.
     * For example, items [Series, 0, 7] give types 1, 0, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {

            items[position] is Int -> {
                when (items[position]) {
                    0 -> 0
                    else -> 1
                }
            }

            else -> 1
        }
    }

    override fun onPaginationChanged(hasNext: Boolean) {

    }

    /**
     * The page number is dropped and only the total is handed to the listener.
     */
    override fun onLoadMore(page: Int, total: Int) {
        listener.onAction(total)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a BindingViewHolder for every view
        // type.
        val viewHolder = holder as BindingViewHolder
        when (val data = items[position]) {
            is Series -> {
                with(viewHolder.binding) {
                    when (this) {
                        is BookmarkItemBinding -> {
                            with(this) {
                                ImageLoader.loadWithDrawable(ivImage, data.imageUrl)
                                tvWatched.text = data.showName()

                                container.setOnClickListener(
                                    AdapterClickListener(
                                        this@BookmarkSeriesAdapter,
                                        position,
                                        data,
                                        2
                                    )
                                )
                                // Both branches set the icon because a reused row keeps whatever
                                // drawable its previous series left.
                                if (data.isSeriesBookmarked) {
                                    ivBookmark.setImageResource(R.drawable.ic_bookmark_highlighted)
                                } else {
                                    ivBookmark.setImageResource(R.drawable.ic_bookmark_normal)
                                }
                                ivBookmark.setOnClickListener(
                                    ShowAllClickListener(
                                        this@BookmarkSeriesAdapter,
                                        position,
                                        data, 9
                                    )
                                )
                            }
                        }
                    }
                }

            }
        }
        // Runs for every position, including extra-view rows that bind nothing above, so the base
        // load-more check sees each bound position.
        super.checkLoadMore(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, cardLayoutNoType: Int): RecyclerView.ViewHolder {
        val binding = when (cardLayoutNoType) {
            // Type 0 rows take an extra view from ExtraViews instead of a bookmark card, and that
            // binding is wrapped in the same BindingViewHolder.
            0 -> ExtraViews.getExtraView(parent, parent, "inflate(...)")
            else -> BookmarkItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }

        return BindingViewHolder(binding)
    }


    /**
     * Adds nothing to the base behaviour, and onBindViewHolder calls the base version directly
     * anyway.
     */
    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {
        super.checkLoadMore(holder, position)

    }

    interface BookmarkListener : BaseListAdapter.OnItemActionListener
}
