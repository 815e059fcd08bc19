/*
 * Shows Series as grid cards, with a frame row wherever the list holds the Int 0, and sends card
 * taps to a SeriesGridClickListener. Construction copies the non-null entries of the given list
 * into the base class's items, which the count, the view type and binding all read.
 * onCreateViewHolder builds either a FrameBinding or a hand-assembled SeriesCardBinding inside a
 * BindingViewHolder. onBindViewHolder fills Series cards and then runs the base checkLoadMore, and
 * onViewRecycled resets the image and the badge.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.FrameBinding
import app.databinding.SeriesCardBinding
import app.tracking.ImageLoader

class SeriesGridAdapter2(
    context: Context,
    items: List<*>,
    listener: SeriesGridClickListener
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * items5 still holds any nulls, so its size can differ from getItemCount, which reads the
     * filtered items.
     */
    private val items5 = items
    val listener = listener


    init {
        this.items.addAll(items5.filterNotNull())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the Int value 0 gives type 0; any other Int and every non-Int item give type 1. So
        // [0, 3, s1] yields 0, 1, 1, and the 3 gets a series card that onBindViewHolder leaves
        // unfilled because it is not a Series.
        when (val item = items[position]) {
            is Int -> {
                if (item == 0) {
                    return 0
                } else {
                    return 1
                }
            }

            else -> {
                return 1
            }
        }
    }

    /**
     * The load-more and pagination callbacks do nothing in this adapter.
     */
    override fun onLoadMore(currentPage: Int, maxPage: Int) {

    }

    override fun onPaginationChanged(isAppending: Boolean) {

    }

    // Bound rows call the base implementation through super.
    override fun checkLoadMore(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseListAdapter.BindingViewHolder
        when (val item = items[position]) {

            is Series -> {

                when (val binding = holder.binding) {
                    is SeriesCardBinding -> {
                        // bindingAdapterPosition is read at tap time and paired with the Series
                        // captured when the row was bound.
                        binding.clickTarget.setOnClickListener {
                            listener.onItemClick(holder.bindingAdapterPosition, item)
                        }

                        // Both branches set the visibility, so the badge matches isPremium even on
                        // a reused card.
                        if (item.isPremium) {
                            binding.premiumBadge.visibility = View.VISIBLE
                        } else {
                            binding.premiumBadge.visibility = View.GONE

                        }

                        // A missing category leaves the text null, which a TextView shows as
                        // empty.
                        binding.tvCategory.text = item.category?.title
                        ImageLoader.loadWithDrawable(binding.ivImage, item.image)
                    }
                }
            }


        }
        super.checkLoadMore(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val binding = FrameBinding.inflate(LayoutInflater.from(parent.context), parent)
                BaseListAdapter.BindingViewHolder(binding)
            }

            else -> {
                // The lookups run click_target, image_card, card_view_inner,
                // app_compat_image_view3, premium_badge, title_view, and missingId is set before
                // each one so the exception names the first absent view. The two cards are only
                // checked for presence, and title_view becomes tvCategory.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.series_card, parent, false)
                var missingId = R.id.click_target
                val clickTarget = ViewBindings.findChildViewById<View>(view, R.id.click_target)
                if (clickTarget != null) {
                    missingId = R.id.image_card
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card) != null) {
                        missingId = R.id.card_view_inner
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_view_inner) != null) {
                            missingId = R.id.app_compat_image_view3
                            val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3)
                            if (ivImage != null) {
                                missingId = R.id.premium_badge
                                val premiumBadge =
                                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.premium_badge)
                                if (premiumBadge != null) {
                                    val root = view as ConstraintLayout
                                    missingId = R.id.title_view
                                    val tvCategory =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                                    if (tvCategory != null) {
                                        val binding =
                                            SeriesCardBinding(root, clickTarget, ivImage, premiumBadge, tvCategory)
                                        return BaseListAdapter.BindingViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BaseListAdapter.BindingViewHolder
        when (val binding = holder.binding) {


            is SeriesCardBinding -> {
                // Restores the grid placeholder and hides the badge so a reused card starts blank;
                // the next bind sets the badge again from isPremium.
                binding.ivImage.setImageResource(R.drawable.image_place_pool)
                binding.premiumBadge.visibility = View.GONE
            }
        }
    }



    interface SeriesGridClickListener : BaseListAdapter.BaseAdapterListener {

    }
}
