/*
 * Renders series in one of two layouts chosen by the type string given at construction.
 * "weekly_category_series" inflates SeriesCompactBinding and every other type inflates
 * SeriesCardBinding, while an Int item equal to 0 gets an extra view. onBindViewHolder fills the
 * lock icon, name, coloured user tag, image and, for some type values, a progress seekbar. It then
 * passes the position to the base load-more check. onViewRecycled resets the card layout's
 * optional views so the next bind starts from a hidden state. The pagination and load-more
 * callbacks do nothing here.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import databinding.SeriesCardBinding
import app.databinding.SeriesCompactBinding
import helpers.ExtraViews
import app.tracking.ImageLoader
import app.listeners.SeriesClickListener3

class SeriesTypeAdapter(context: Context, val type: String, val listener: SeriesTypeListener) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>() {
    init {
        // The footer is off for this list, unlike in BookmarkSeriesAdapter.
        hasFooter = false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This uses the same mapping as the bookmark adapter: Int 0 gives type 0 and everything else
     * gives 1. The layout for type 1 is then picked by the type string, not by the item.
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

    override fun onLoadMore(page: Int, total: Int) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        when (val data = items[position]) {
            is Series -> {
                // Dispatches on the binding class that onCreateViewHolder inflated. The two
                // branches differ in the int passed to SeriesClickListener3 (0 for the card, 1 for
                // compact) and in the watched_series handling, which only the card branch has.
                when (viewHolder.binding) {
                    is SeriesCardBinding -> {
                        with(viewHolder.binding) {
                            with(data) {
                                // The lock icon is set both ways because the view may be reused
                                // from a locked series.
                                if (isSeriesLocked) {
                                    ivIconLock.visibility = View.VISIBLE
                                } else {
                                    ivIconLock.visibility = View.GONE
                                }
                                container.setOnClickListener(
                                    SeriesClickListener3(viewHolder, this@SeriesTypeAdapter, 0)
                                )
                                tvWatched.text = this.showName()
                                // Color.parseColor throws IllegalArgumentException for strings it
                                // cannot read, and the empty catch then leaves the tag with the
                                // background it already had.
                                if (this.gradientColor != null) {
                                    try {
                                        clTag.setBackgroundColor(
                                            Color.parseColor(
                                                this.gradientColor
                                            )
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                                // apply returns the non-null user, so the run block executes only
                                // when user is null, and it hides the tag.
                                this.user?.apply {
                                    clTag.visibility = View.VISIBLE
                                    clTag.text = this.name
                                } ?: run {
                                    clTag.visibility = View.GONE
                                }
                                ImageLoader.loadWithDrawable(ivImage, this.imageUrl)
                                // Progress is shown only when the episode count is positive. For
                                // example, totalEpisodesCount 10 and lastWatchOrder 3 give a bar
                                // at 3 of 10, while a null count becomes 0 and hides the bar.
                                // tvLastWatchOrder is made visible here, and for card rows only
                                // onViewRecycled hides it again.
                                if (type == "continue_learning_v2") {
                                    val totalEpisode = data.totalEpisodesCount ?: 0
                                    if(totalEpisode > 0){
                                        seekbar.visibility = View.VISIBLE
                                        seekbar.max = totalEpisode
                                        seekbar.progress = data.lastWatchOrder
                                        tvLastWatchOrder.visibility = View.VISIBLE
                                    }else{
                                        seekbar.visibility = View.GONE
                                    }
                                }
                                // The max falls back to the watched count when total is null. So
                                // watchedEpisodesCount 4 with no total shows a full bar at 4 of 4,
                                // and with both null the bar shows 0 of 0.
                                if (type == "watched_series") {
                                    val lastWatchOrder = data.watchedEpisodesCount ?: 0
                                    seekbar.visibility = View.VISIBLE
                                    seekbar.max = (data.total ?: lastWatchOrder)
                                    seekbar.progress = lastWatchOrder
                                }
                            }
                        }
                    }

                    is SeriesCompactBinding -> {
                        with(viewHolder.binding) {
                            with(data) {
                                if (isSeriesLocked) {
                                    ivIconLock.visibility = View.VISIBLE
                                } else {
                                    ivIconLock.visibility = View.GONE
                                }
                                container.setOnClickListener(
                                    SeriesClickListener3(viewHolder, this@SeriesTypeAdapter, 1)
                                )

                                tvWatched.text = this.showName()
                                if (this.gradientColor != null) {
                                    try {
                                        clTag.setBackgroundColor(
                                            Color.parseColor(
                                                this.gradientColor
                                            )
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                                this.user?.apply {
                                    clTag.visibility = View.VISIBLE
                                    clTag.text = this.name
                                } ?: run {
                                    clTag.visibility = View.GONE
                                }
                                ImageLoader.loadWithDrawable(ivImage, this.imageUrl)
                                // This follows the same continue_learning_v2 rule as the card
                                // branch; the compact branch has no watched_series case.
                                if (type == "continue_learning_v2") {
                                    val totalEpisode = data.totalEpisodesCount ?: 0
                                    if (totalEpisode > 0) {
                                        seekbar.visibility = View.VISIBLE
                                        seekbar.max = totalEpisode
                                        seekbar.progress = data.lastWatchOrder
                                        tvLastWatchOrder.visibility = View.VISIBLE
                                    } else {
                                        seekbar.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Called for every position, whichever branch ran, so extra-view rows also reach the base
        // load-more check.
        super.checkLoadMore(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = when (viewType) {
            0 -> ExtraViews.getExtraView(parent, parent, "inflate(...)")
            else -> {
                // The type string is fixed for the adapter's life, so it selects one layout for
                // all series rows in this list.
                when (type) {
                    "weekly_category_series" -> SeriesCompactBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )

                    else -> SeriesCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }
            }
        }

        return BindingViewHolder(binding)
    }


    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {
        super.checkLoadMore(holder, position)

    }

    /**
     * Only SeriesCardBinding rows are reset here; compact and extra-view rows pass through
     * unchanged.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BindingViewHolder
        when (val binding = viewHolder.binding) {
            is SeriesCardBinding -> {
                with(binding) {
                    // Restoring the placeholder before the next image loads keeps a reused card
                    // from showing the previous series' picture.
                    ivImage.setImageResource(R.drawable.placeholder_series)
                    clTag.visibility = View.GONE
                    seekbar.visibility = View.GONE
                    ivIconLock.visibility = View.GONE
                    // tvLastWatchOrder is made visible in continue_learning_v2 binds but not
                    // hidden on that path, so this reset is what hides it for the next item.
                    tvLastWatchOrder?.visibility = View.GONE
                    tvAllEp.visibility = View.GONE
                }
            }
        }
    }

    interface SeriesTypeListener : BaseListAdapter.OnItemActionListener
}
