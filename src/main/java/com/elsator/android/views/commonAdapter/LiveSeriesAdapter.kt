/*
 * Shows a RecyclerView list of Series cards with a live status, plus Int entries drawn with a
 * plain frame layout. The constructor's items are copied into the base class's items list.
 * getItemViewType picks the layout and onCreateViewHolder builds its binding. onBindViewHolder
 * fills the binding and wires taps to the listener, and onViewRecycled restores the defaults that
 * binding sets only in some cases. Paging requests reach the listener as an offset, and
 * removeSeries drops a row by series id.
 */
package com.elsator.android.views.commonAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.FrameBinding
import app.databinding.LiveSeriesBinding
import app.tracking.ImageLoader
import app.profile.SeriesItemClickListener
import app.util.AppUtils

class LiveSeriesAdapter(
    val context: FragmentActivity,
    items: ArrayList<Any>,
   listener: SeriesItemClickListener
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Held as the adapter's interface type; the constructor's SeriesItemClickListener is stored
     * here, and onLoadMore casts it back to reach onAction.
     */
    val listener: LiveSeriesAdapterListener

    interface LiveSeriesAdapterListener : BaseListAdapter.OnItemActionListener {
        /** The bookmark icon of a row was tapped; nothing happens unless the host overrides it. */
        fun onBookmarkClicked(item: Any, position: Int) {}
    }

    init {
        this.listener = listener
        // Adds the given elements to the base class's items list, which every other method reads.
        this.items.addAll(items)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Int entries map to view type 0 (frame layout) and everything else to 1 (live series card),
     * so items [seriesA, 7] give types 1 and 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Int -> 0

            else -> 1
        }
    }

    override fun onLoadMore(limit: Int, offset: Int) {
        (listener as SeriesItemClickListener).onAction(offset)
    }

    override fun onPaginationChanged(visible: Boolean) {
    }


    /**
     * Removes the first row whose Series id equals the given one and animates its removal; if no
     * row matches, nothing changes.
     */
    fun removeSeries(series: Series) {
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            if (item is Series && item.id == series.id) {
                items.removeAt(i)
                notifyItemRemoved(i)
                // Stopping here is required: size was read before the removal, so continuing the
                // loop would index past the shortened list.
                break
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BaseListAdapter.BindingViewHolder

        val item = items[position]
        when (item) {
            is Series -> {
                when (val binding: ViewBinding = viewHolder.binding) {
                    is LiveSeriesBinding -> {
                        binding.contentLayout.setOnClickListener {
                            // The position is read at tap time rather than captured at bind, so it
                            // stays right after rows are inserted or removed; NO_POSITION means
                            // the row is leaving and the tap is ignored.
                            val clickedPosition = viewHolder.bindingAdapterPosition
                            if (clickedPosition != RecyclerView.NO_POSITION) {
                                listener.onItemClick(clickedPosition, items[clickedPosition])
                            }
                        }


                        // Only an explicit false swaps in ic_bookmark; true or null keeps the
                        // image the view already has, which onViewRecycled resets to ic_save.
                        val isBookMarked: Boolean? = item.isBookmarked
                        if (isBookMarked == false) {

                            binding.ivBookmark.setImageResource(R.drawable.ic_bookmark)
                        }

                        binding.ivBookmark.setOnClickListener {
                            val clickedPosition = viewHolder.bindingAdapterPosition
                            if (clickedPosition != RecyclerView.NO_POSITION) {
                                listener.onBookmarkClicked(item, clickedPosition)
                            }
                        }
                        // A status of live in any letter case shows the animation; any other
                        // status accepted by AppUtils.isNotBlank is shown as text with underscores
                        // turned into spaces, so coming_soon reads coming soon.
                        val live: String? = item.liveStatus
                        if (AppUtils.isNotBlank(live)) {
                            if (live != null && live.equals("live", true)) {
                                binding.liveAnimation.visibility = View.VISIBLE

                            } else {
                                val value = (live ?: "").replace("_", " ")
                                binding.tvStatus.text = value
                            }
                        }

                        val feedLabel: String? = item.title
                        binding.tvTitle.text = feedLabel

                        ImageLoader.loadWithDrawable(binding.ivImage,
                            item.imageUrl
                        )
                    }
                }
            }
        }

        // Runs for every row type, not only Series, so the base class sees each bound position.
        this.checkLoadMore(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = FrameBinding
                    .inflate(LayoutInflater.from(context), parent)

                BaseListAdapter.BindingViewHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.live_series, parent, false)
                val layout = view as ConstraintLayout
                // Bind the card views by hand; the first missing one is reported below
                var missingId = R.id.image_card
                // run is inline, so the return at its end leaves onCreateViewHolder itself; each
                // return@run on a missing view exits only the block, leaving missingId naming that
                // view for the exception below.
                run {
                    // image_card is only required to exist; it is not part of the binding.
                    ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card) ?: return@run
                    missingId = R.id.app_compat_image_view3
                    val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3) ?: return@run
                    missingId = R.id.iv_bookmark
                    val ivBookmark = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_bookmark) ?: return@run
                    missingId = R.id.live_animation
                    val liveAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.live_animation) ?: return@run
                    missingId = R.id.content_layout
                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout) ?: return@run
                    missingId = R.id.tv_status
                    val tvStatus = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_status) ?: return@run
                    missingId = R.id.title_view
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view) ?: return@run
                    val binding = LiveSeriesBinding(
                        layout, ivImage, ivBookmark, liveAnimation, contentLayout, tvStatus, tvTitle
                    )
                    return BaseListAdapter.BindingViewHolder(binding)
                }
                // Reached only when a lookup failed; for example, if iv_bookmark is absent,
                // missingId still holds R.id.iv_bookmark and its resource name goes into the
                // message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

   /**
    * Restores the placeholder image, ic_save bookmark, hidden animation and empty status, because
    * onBindViewHolder sets these only in some cases and a reused holder would otherwise keep the
    * previous series' state.
    */
   override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseListAdapter.BindingViewHolder

        when (val binding: ViewBinding = viewHolder.binding) {
            is LiveSeriesBinding -> {
                binding.ivImage.setImageResource(R.drawable.bg_placeholder)
                binding.ivBookmark.setImageResource(R.drawable.ic_save)
                binding.liveAnimation.visibility = View.GONE
                binding.tvStatus.text = ""

            }
        }
    }

}
