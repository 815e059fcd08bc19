/*
 * Feeds a RecyclerView with series entries and Int placeholders: an Int 0 becomes a FrameBinding
 * row, everything else a series row whose layout onCreateViewHolder picks from itemType.
 * onBindViewHolder fills whichever of the three series bindings the holder carries and wires its
 * click area to SeriesClickListener2 with a per-layout code. A position-keyed map of booleans,
 * written by select, removeAt and clearAll, answers isAvailable. getEntry turns a position into
 * analytics fields; these five methods are the ItemStore overrides.
 */
package com.elsator.android.views.commonAdapter

import app.tracking2.AnalyticsData
import app.tracking2.ItemStore
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.FrameBinding
import app.databinding.SeriesCardBinding
import app.databinding.SeriesListBinding
import app.databinding.SeriesMiniBinding
import app.listeners.SeriesClickListener2
import app.home.top10.Top10ItemClickListener
import app.tracking.ImageLoader

class SeriesAdapter2(private val context: Context, listener: Top10ItemClickListener,private val sourceSection: String) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>(), ItemStore {

    interface SeriesListener : BaseAdapterListener

    /**
     * Decides the layout in onCreateViewHolder for non-zero view types; with "mini", those rows
     * inflate series_mini.
     */
    private val itemType: String = "mini"
    /**
     * Assigning the Top10ItemClickListener argument here compiles only because that type is a
     * SeriesListener.
     */
    val listener: SeriesListener = listener
    /**
     * Keyed by adapter position, not by series, so a stored flag stays with the slot if items
     * shift. Positions never written read as false in isAvailable.
     */
    private val selectedStates = mutableMapOf<Int, Boolean>()

    /**
     * Marks the position true; select writes false for the same key.
     */
    override fun removeAt(position: Int) {
        selectedStates[position] = true
    }

    /**
     * Keys are kept and only their values go to false, so the map never shrinks here.
     */
    override fun clearAll() {
        val size = selectedStates.size
        // Every stored position is reset, whatever its key.
        for (key in selectedStates.keys.toList()) {
            selectedStates[key] = false
        }
    }

    /**
     * Builds the analytics fields for a position. A non-Series item, such as an Int placeholder,
     * gives series_id "null" (toString of a null id) and an empty title and meta. An index outside
     * items throws.
     */
    override fun getEntry(position: Int): AnalyticsData {
        val item = items[position] as? Series
        val seriesId = item?.id
        val seriesTitle = item?.title ?: ""
        val metaInfo = item?.meta ?: ""
        return AnalyticsData(mapOf(
            "series_id" to seriesId.toString(),
            "series_title" to seriesTitle,
            "source_section" to sourceSection,
            "meta" to metaInfo,
        ))
    }

    override fun select(position: Int) {
        selectedStates[position] = false
    }

    override fun isAvailable(position: Int): Boolean {
        return selectedStates.getOrDefault(position, false)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only an Int equal to 0 maps to type 0, the frame row; a nonzero Int and every Series map to
     * 1. For example, items [0, s1, s2] give types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is Int -> if (item == 0) 0 else 1
            else -> return 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewH = holder as BindingViewHolder
        // Only Series items are bound; an Int placeholder skips straight to the load-more check.
        when (val item = items[position]) {
            is Series -> {
                when (val binding = viewH.binding) {
                    is SeriesCardBinding -> {
                        if (item.isLocked) {
                            binding.lockIcon.setImageResource(R.drawable.lock)
                        } else{
                            binding.lockIcon.setImageResource(R.drawable.ic_play_button)
                        }
                        // Each layout passes its own code to SeriesClickListener2: 0 for card, 1
                        // for list, 2 for mini.
                        binding.clickArea.setOnClickListener(
                            SeriesClickListener2(
                                viewH,
                                this@SeriesAdapter2,
                                0
                            )
                        )
                        binding.title.text = item.title

                        // Falls back to the creator name when the category title is null; if both
                        // are null the subtitle is set to null.
                        if (item.category?.title != null) {
                            binding.subtitle.text = item.category?.title
                        } else {
                            binding.subtitle.text = item.creator?.name
                        }
                        // Ranks are 1-based: position 0 shows "1", position 9 shows "10".
                        binding.rank.text = "${position + 1}"
                        ImageLoader.loadWithDrawable(binding.thumbnail, item.image)
                        // Reset to GONE before the isNew check, so a recycled holder does not keep
                        // a badge from its previous series.
                        binding.newBadge.visibility = View.GONE
                        if (item.isNew) binding.newBadge.visibility = View.VISIBLE
                    }

                    is SeriesListBinding -> {
                        if (item.isLocked) {
                            binding.lockIcon.setImageResource(R.drawable.lock)
                        } else{
                            binding.lockIcon.setImageResource(R.drawable.ic_play_button)
                        }
                        if (item.description != null) binding.description.text = item.description
                        binding.clickArea.setOnClickListener(
                            SeriesClickListener2(
                                viewH,
                                this@SeriesAdapter2,
                                1
                            )
                        )
                        binding.title.text = item.title
                        if (item.category?.title != null) {
                            binding.subtitle.text = item.category?.title
                        } else {
                            binding.subtitle.text = item.creator?.name
                        }
                        binding.rank.text = "${position + 1}"
                        ImageLoader.loadWithDrawable(binding.thumbnail, item.image)
                        binding.newBadge.visibility = View.GONE
                        if (item.isNew) binding.newBadge.visibility = View.VISIBLE
                    }

                    is SeriesMiniBinding -> {
                        // The mini layout hides the lock icon for unlocked series instead of
                        // swapping in a play icon.
                        if (item.isLocked) {
                            binding.lockIcon.visibility = View.VISIBLE
                        } else {
                            binding.lockIcon.visibility = View.GONE
                        }
                        binding.clickArea.setOnClickListener(
                            SeriesClickListener2(
                                viewH,
                                this@SeriesAdapter2,
                                2
                            )
                        )
                        binding.newBadge.visibility = View.GONE
                        if (item.isNew) binding.newBadge.visibility = View.VISIBLE
                        binding.rank.text = "${position + 1}"
                        ImageLoader.loadWithDrawable(binding.thumbnail, item.image)
                    }
                }
            }
        }
        // Calls BaseListAdapter's checkLoadMore, not the empty override further down, for every
        // bound position, including placeholders.
        super@SeriesAdapter2.checkLoadMore(viewH, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // View type 0 gets the frame binding. The other branches pick a series layout from
        // itemType, falling back to series_card for any value other than "vertical" or "mini".
        val itemView = if (i == 0) {
            val layoutInflater = LayoutInflater.from(context)
            FrameBinding.inflate(layoutInflater, viewGroup)
        } else if (itemType == "vertical") {
            val layoutInflater = LayoutInflater.from(context)
            val bind = SeriesListBinding.bind(
                layoutInflater.inflate(
                    R.layout.series_list,
                    viewGroup,
                    false
                )
            )
            bind
        } else if (itemType == "mini") {
            val layoutInflater = LayoutInflater.from(context)
            val bind = SeriesMiniBinding.bind(
                layoutInflater.inflate(
                    R.layout.series_mini,
                    viewGroup,
                    false
                )
            )
            bind
        } else {
            val layoutInflater = LayoutInflater.from(context)
            val bind = SeriesCardBinding.bind(
                layoutInflater.inflate(R.layout.series_card, viewGroup, false)
            )
            bind
        }
        return BindingViewHolder(itemView)
    }

    /**
     * Only card thumbnails are reset to the placeholder; list and mini thumbnails keep their image
     * until the next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewH = holder as BindingViewHolder
        when (val binding = viewH.binding) {
            is SeriesCardBinding -> {
                binding.thumbnail.setImageResource(R.drawable.ic_vid_placeholder)
            }
        }
    }

    /**
     * This adapter adds no paging behaviour of its own in these three overrides.
     */
    override fun onLoadMore(i: Int, i2: Int) {

    }

    override fun onPaginationChanged(z: Boolean) {

    }

    override fun checkLoadMore(baseViewHolder: BindingViewHolder, i: Int) {

    }

}
