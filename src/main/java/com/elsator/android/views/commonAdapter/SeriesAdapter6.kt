/*
 * Shows a RecyclerView list of Series cards with title, creator label, cover image and premium or
 * highlight badges, with Int 0 entries drawn as a plain frame. getItemViewType chooses between the
 * two layouts, and onCreateViewHolder binds the card's views by id. onBindViewHolder fills them
 * from a Series, and onViewRecycled hides the badges again before reuse. Paging requests and
 * pagination visibility from the base class go to the listener, which is cast back to
 * SeriesActionListener for both.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.FrameBinding
import app.databinding.SeriesCardBinding2
import app.tracking.ImageLoader
import app.profile.SeriesActionListener

class SeriesAdapter6(
    context: FragmentActivity,
    listener: SeriesActionListener
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Stored as SeriesAdapterListener for item clicks; onLoadMore and onPaginationChanged cast it
     * back to SeriesActionListener.
     */
    val listener: SeriesAdapterListener = listener
    val activityType: String? = null

    interface SeriesAdapterListener : BaseListAdapter.OnItemActionListener

    init {
        // Sets the base class's hasFooter flag to false for this adapter before any rows are
        // bound.
        hasFooter = false
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the Int 0 gets type 0; any other Int and every non-Int item get type 1, so items [0, 3,
     * series] yield types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Int -> {
                if (item == 0) 0 else 1
            }

            else -> 1
        }
    }

    /**
     * Logs the offset under the tag onPagination3, then hands only the offset to the listener's
     * onAction.
     */
    override fun onLoadMore(limit: Int, offset: Int) {

        val  items3 = "onPagination3"
        Log.d(items3, "" + offset)
        (listener as SeriesActionListener).onAction(offset)
    }

    /**
     * Passes the base class's pagination visibility straight to the listener.
     */
    override fun onPaginationChanged(visible: Boolean) {

        (listener as SeriesActionListener).onVisibilityChanged(visible)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseListAdapter.BindingViewHolder

        val item = items[position]
        when (item) {
            is Series -> {
                val series: Series = item
                when (val binding: ViewBinding = viewHolder.binding) {
                    is SeriesCardBinding2 -> {

                        // At most one badge is turned on: a premium user never sees the premium
                        // badge, while for other users the premium badge wins over the highlight,
                        // so a premium, highlighted series shows only ivPremium.
                        if (isPremiumUser) {
                            if (series.isHighlighted) {
                                binding.ivHighlight.visibility = View.VISIBLE
                            }
                        } else {
                            if (series.isPremium) {
                                binding.ivPremium.visibility = View.VISIBLE
                            } else if (series.isHighlighted) {
                                binding.ivHighlight.visibility = View.VISIBLE
                            }
                        }

                        // Reads the position at tap time so it stays right after inserts or
                        // removals; NO_POSITION means the row is leaving and the tap is dropped.
                        binding.clickView.setOnClickListener {
                            val clickedPosition = viewHolder.bindingAdapterPosition
                            if (clickedPosition != RecyclerView.NO_POSITION) {
                                listener.onItemClick(clickedPosition, items[clickedPosition])
                            }
                        }
                        val feedLabel = series.displayTitle
                        binding.tvTitle.text = feedLabel

                        val colorHex: String? = series.labelColor
                        val viewLabel = binding.tvCreator
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, such as #12; the empty catch leaves the label's current
                        // background, so only valid values like #FF8800 take effect.
                        if (colorHex != null) {
                            try {
                                viewLabel.setBackgroundColor(Color.parseColor(colorHex))
                            } catch (e: Exception) {
                            }
                        }

                        // A series without a creator hides the label entirely, so any label colour
                        // set above is not seen.
                        if (series.creator != null) {
                            viewLabel.visibility = View.VISIBLE
                            val creator = series.creator
                            viewLabel.text = creator?.name
                        } else {
                            viewLabel.visibility = View.GONE
                        }

                        ImageLoader.loadWithDrawable(
                            binding.ivImage, series.imageUrl
                        )

                        if (activityType != null && activityType == "pending-activity") {
                            val totalLength = series.totalCount ?: 0
                            val progressBar = binding.progressBar
                            if (totalLength > 0) {
                                progressBar.visibility = View.VISIBLE
                                progressBar.max = totalLength
                                val progress = series.completedCount
                                progressBar.progress = progress
                            } else {
                                progressBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // Called for each bound position whatever its type, after any card fields are set.
        this.checkLoadMore(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = FrameBinding
                    .inflate(LayoutInflater.from(parent.context), parent)
                BaseListAdapter.BindingViewHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.series_card_binding2, parent, false)
                // Bind the card views by hand; the first missing one is reported below
                var missingId = R.id.click_target
                // run is inline, so the return inside leaves onCreateViewHolder with the holder; a
                // missing view triggers return@run, which leaves missingId naming that view for
                // the exception below.
                run {
                    val clickView = ViewBindings.findChildViewById<View>(view, R.id.click_target) ?: return@run
                    missingId = R.id.image_card
                    // image_card and container_2 are only required to exist; neither is stored in
                    // the binding.
                    ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card) ?: return@run
                    missingId = R.id.iv_icon_2
                    val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon_2) ?: return@run
                    missingId = R.id.app_compat_image_view3
                    val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3) ?: return@run
                    missingId = R.id.iv_highlight
                    val ivHighlight = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_highlight) ?: return@run
                    missingId = R.id.premium_badge
                    val ivPremium = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.premium_badge) ?: return@run
                    // The root must be a ConstraintLayout; any other root fails this cast with
                    // ClassCastException rather than the missing-view message.
                    val layout = view as ConstraintLayout
                    missingId = R.id.app_compat_text_view4
                    val tvCreator = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_compat_text_view4) ?: return@run
                    missingId = R.id.title_view
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view) ?: return@run
                    missingId = R.id.video_buffer_progress
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.video_buffer_progress) ?: return@run
                    missingId = R.id.container_2
                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.container_2) ?: return@run
                    val binding = SeriesCardBinding2(
                        layout, clickView, ivIcon, ivImage, ivHighlight, ivPremium,
                        tvCreator, tvTitle, progressBar
                    )
                    return BaseListAdapter.BindingViewHolder(binding)
                }
                // Reached only after a lookup fails; if premium_badge is absent, missingId holds
                // R.id.premium_badge and its resource name is reported.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * Hides the creator label, highlight, icon and premium badge and restores the placeholder
     * image, because onBindViewHolder only turns the badges on; without this a reused card would
     * keep the previous series' badges.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseListAdapter.BindingViewHolder

        when (val binding: ViewBinding = viewHolder.binding) {
            is SeriesCardBinding2 -> {
                binding.ivImage.setImageResource(R.drawable.bg_placeholder)
                binding.tvCreator.visibility = View.GONE
                binding.ivHighlight.visibility = View.GONE
                binding.ivIcon.visibility = View.GONE
                binding.ivPremium.visibility = View.GONE
            }
        }
    }

}
