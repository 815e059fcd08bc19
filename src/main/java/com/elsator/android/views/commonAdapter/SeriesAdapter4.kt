/*
 * Shows series tiles, optionally led by a header row, with a title, an image, a free badge and a
 * user-name label whose background can be tinted per series. An Int 0 item selects header type 0
 * and every other item selects type 1, but only Series items are bound. When a holder is created,
 * it stores the label's original background in the label's tag. Each bind can then either apply
 * the series colour or restore that original. Clicks report the holder's current adapter position
 * and the series to the listener, and recycling returns the image and badges to a blank state.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import databinding.SeriesItemBinding
import helpers.ViewInflaters
import app.tracking.ImageLoader

class SeriesAdapter4(context: Context,
                     val listener: OnSeriesClickListener
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Paging callbacks do nothing, so this adapter never requests more items.
     */
    override fun onPaginationChanged(hasMore: Boolean) {
        // do nothing
    }

    override fun onLoadMore(pageCount: Int, itemCount: Int) {
        // do nothing
    }

    /**
     * Example: items [0, series, 7] give types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Int -> {
                if (items[position] == 0) {
                    0 // header
                } else 1
            }
            else -> {
                1
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BindingViewHolder {
        // Non-header types inflate series_creator_item and look up ten children in a fixed order.
        // details_container, image_card, quality_title_row and container_2 are only checked, not
        // stored. The id of the first missing child is named in the NullPointerException thrown
        // below.
        if (viewType != 0) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.series_creator_item, viewGroup, false)
            // Look up the required child views; report the first one that is missing
            var missingId = R.id.click_target
            val clickArea = ViewBindings.findChildViewById<View>(view, R.id.click_target)
            if (clickArea != null) {
                missingId = R.id.details_container
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.details_container) != null) {
                    missingId = R.id.image_card
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card) != null) {
                        missingId = R.id.iv_icon_2
                        val crownIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon_2)
                        if (crownIcon != null) {
                            missingId = R.id.app_compat_image_view3
                            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3)
                            if (image != null) {
                                missingId = R.id.premium_badge
                                val freeTag = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.premium_badge)
                                if (freeTag != null) {
                                    val root = view as ConstraintLayout
                                    missingId = R.id.quality_title_row
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.quality_title_row) != null) {
                                        missingId = R.id.app_compat_text_view4
                                        val userName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_compat_text_view4)
                                        if (userName != null) {
                                            // The label's inflated background state is saved once
                                            // per holder, before any bind can replace it with a
                                            // solid colour. Later binds build a fresh drawable
                                            // from it. If the layout gives the label no
                                            // background, the tag is null and restoring leaves it
                                            // with no background.
                                            userName.tag = userName.background?.constantState
                                            missingId = R.id.title_view
                                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                                            if (title != null) {
                                                missingId = R.id.container_2
                                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.container_2) != null) {
                                                    return BindingViewHolder(
                                                        SeriesItemBinding(root, clickArea, crownIcon, image, freeTag,
                                                            userName, title))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return BindingViewHolder(ViewInflaters.inflateHeader(viewGroup, viewGroup, "inflate(...)"))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is Series -> {
                val binding = holder.binding
                if (binding is SeriesItemBinding) {
                    Log.d("showFreeTag", false.toString())
                    // The free badge is shown only for free series. Every bind sets it one way or
                    // the other, so a reused holder cannot keep the previous item's badge.
                    if (item.isFree) binding.freeTag.visibility = View.VISIBLE else binding.freeTag.visibility = View.GONE
                    binding.title.text = item.title

                    // absoluteAdapterPosition is read when the tap happens, not at bind time, so
                    // the listener gets the item's position after any later inserts or moves.
                    binding.clickArea.setOnClickListener {
                        listener.onItemClick(holder.absoluteAdapterPosition, item)
                    }

                    // Set background color if available
                    val bgColorHex = item.bgColor
                    // The user-name label carries both the tint and the name, so the colour logic
                    // and the visibility below act on the same view.
                    val tagView = binding.userName
                    // A null or empty bgColor restores the layout's default background. Color.parseColor
                    // accepts forms such as "#FF5722" or "#80FF5722" and throws on others. That
                    // exception is swallowed, so a bad value also restores the default background.
                    if (!bgColorHex.isNullOrEmpty()) {
                        try {
                            tagView.setBackgroundColor(Color.parseColor(bgColorHex))
                        } catch (e: Exception) {
                            // Fallback to default background if parsing fails
                            tagView.background = (tagView.tag as? Drawable.ConstantState)?.newDrawable(tagView.resources)
                        }
                    } else tagView.background = (tagView.tag as? Drawable.ConstantState)?.newDrawable(tagView.resources)

                    // User name
                    if (item.user != null) {
                        // The label is shown with the user's name only when the series has a user.
                        // Otherwise it is hidden along with its tint.
                        tagView.visibility = View.VISIBLE
                        tagView.text = item.user?.name
                    } else tagView.visibility = View.GONE

                    // The image is loaded on every bind; recycling has already reset it to
                    // bg_topic beforehand.
                    ImageLoader.loadWithDrawable(binding.image, item.image)
                }
            }

            else -> {

            }
        }
        // The base class bind runs after the row is filled, for every item type including the
        // header.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Hides the user name, crown icon and free badge and shows bg_topic. The label background is
     * not reset here because the next bind always sets it.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        when (holder.binding) {
            is SeriesItemBinding -> {
                // reset
                val binding = holder.binding as SeriesItemBinding
                binding.image.setImageResource(R.drawable.bg_topic)
                binding.userName.visibility = View.GONE
                binding.crownIcon.visibility = View.GONE
                binding.freeTag.visibility = View.GONE

            }
        }
    }

    /**
     * Adds no callbacks of its own; clicks arrive through onItemClick.
     */
    interface OnSeriesClickListener : OnItemActionListener
}
