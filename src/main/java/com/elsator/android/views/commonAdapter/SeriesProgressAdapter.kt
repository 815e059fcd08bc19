/*
 * Shows a row of series cards, each with a cover image, a lock badge for series that are not free,
 * and a progress bar. There is a single view type, so every item gets the same card layout, but
 * only Series items are bound. Card taps report the current adapter position and the series to the
 * listener. Recycling restores a placeholder image and hides the bar and lock views, and the next
 * bind shows them again as needed.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import databinding.SeriesProgressItemBinding
import helpers.ViewInflaters
import app.tracking.ImageLoader

class SeriesProgressAdapter(
    context: Context,
    type: String,
    listener: OnSeriesItemListener
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    val listener: OnSeriesItemListener = listener

    /**
     * The base class footer flag is cleared at construction, before any rows are created.
     */
    init {
        hasFooter = false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Paging callbacks are empty, so no further items are requested.
     */
    override fun onPaginationChanged(hasMore: Boolean) {
        // do nothing
    }

    override fun onLoadMore(pageCount: Int, itemCount: Int) {
        // do nothing
    }

    /**
     * Every view type inflates series_progress_item and finds children in the order image_card,
     * iv_icon_2, app_compat_image_view3, premium_badge, video_buffer_progress; image_card is only
     * checked. The root is cast to MaterialCardView and passed twice, as both the binding's root
     * and its card. The click listener set on card therefore covers the whole tile.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BindingViewHolder {
        val view = ViewInflaters.inflateLayout(viewGroup, "parent", R.layout.series_progress_item, viewGroup, false)
        // Look up the required child views; report the first one that is missing
        var missingId = R.id.image_card
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.image_card) != null) {
            missingId = R.id.iv_icon_2
            val lockIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon_2)
            if (lockIcon != null) {
                missingId = R.id.app_compat_image_view3
                val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3)
                if (image != null) {
                    missingId = R.id.premium_badge
                    val lockBadge = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.premium_badge)
                    if (lockBadge != null) {
                        val card = view as MaterialCardView
                        missingId = R.id.video_buffer_progress
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.video_buffer_progress)
                        if (progressBar != null) {
                            return BindingViewHolder(
                                SeriesProgressItemBinding(card, lockIcon, image, lockBadge, card, progressBar))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is Series -> {
                val binding = holder.binding
                if (binding is SeriesProgressItemBinding) {
                    // The badge logic is the inverse of a free tag: it is hidden for free series
                    // and shown for all others.
                    if (item.isFree) binding.lockBadge.visibility = View.GONE else binding.lockBadge.visibility = View.VISIBLE

                    binding.card.setOnClickListener {
                        listener.onItemClick(holder.absoluteAdapterPosition, item)
                    }
                    ImageLoader.loadWithDrawable(binding.image, item.image)

                    // progress
                    val totalSec = item.progress ?: 0
                    // A missing progress counts as 0. The bar max is maxProgress converted with
                    // toInt(), falling back to the progress itself. Example: progress 120 with
                    // maxProgress 600 fills a fifth of the bar. With maxProgress null the max
                    // becomes 120 and the bar shows full, and with both null the max and progress
                    // are 0.
                    binding.progressBar.max = (item.maxProgress?.toInt()) ?: totalSec
                    binding.progressBar.progress = totalSec

                    // The bar is made visible on every bind because recycling hides it.
                    binding.progressBar.visibility = View.VISIBLE
                }
            }

            else -> {

            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Puts ic_profile back as the image and hides the progress bar, lock icon and lock badge.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        when (holder.binding) {
            is SeriesProgressItemBinding -> {
                // reset
                val binding = holder.binding as SeriesProgressItemBinding
                binding.image.setImageResource(R.drawable.ic_profile)
                binding.progressBar.visibility = View.GONE
                binding.lockIcon.visibility = View.GONE
                binding.lockBadge.visibility = View.GONE

            }
        }
    }

    /**
     * Declares no callbacks of its own; taps arrive through onItemClick.
     */
    interface OnSeriesItemListener : OnItemActionListener
}
