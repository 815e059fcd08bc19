/*
 * Shows video units as numbered rows: Int entries use a frame layout and everything else uses
 * video_unit_item. onCreateViewHolder inflates each row and checks that its views exist.
 * onBindViewHolder fills in a 1-based index and the title, adds optional watched styling and hides
 * the divider on the last row. onViewRecycled resets a reused row to the not-watched look. Clicks
 * go to the listener with the position from the bind, and each bind ends with the base class's
 * load-more check.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import app.databinding.FrameBinding
import databinding.RazorPayNetBankingBank
import app.series.SeriesIntroItemListener

class VideoUnitAdapter(
    private val context: Context,
    items: ArrayList<Any>,
    private val showWatchState: Boolean,
    listener: SeriesIntroItemListener
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    /**
     * Stores the SeriesIntroItemListener under the VideoUnitListener type, so that listener type
     * must extend VideoUnitListener.
     */
    val listener: VideoUnitListener = listener

    init {
        // Copies the constructor's entries into the base class's list, which is the list every
        // later method reads.
        this.items.addAll(items)
    }

    /**
     * Load-more and pagination callbacks do nothing in this adapter.
     */
    override fun onLoadMore(size: Int, page: Int) {
    }

    override fun onPaginationChanged(isChanged: Boolean) {
    }

    override fun checkLoadMore(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        super.checkLoadMore(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BindingViewHolder {
        // View type 0 gets a FrameBinding; every other type gets a video unit row.
        val binding: ViewBinding = when (viewType) {
            0 ->
                FrameBinding.inflate(LayoutInflater.from(context), parent)

            else -> {
                // Inflated without attaching to the parent, since the RecyclerView adds the row
                // itself.
                val view = LayoutInflater.from(context).inflate(R.layout.video_unit_item, parent, false)
                // Look up the row's views by id and fail with the id of the first missing one
                var missingId = R.id.iv_icon
                var rowBinding: RazorPayNetBankingBank? = null
                val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon)
                if (icon != null) {
                    // The inflated root must be a ConstraintLayout; it fills both the first and
                    // the third constructor slot.
                    val layout = view as ConstraintLayout
                    missingId = R.id.separator
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.separator)
                    if (divider != null) {
                        missingId = R.id.unit_row
                        // unit_row is only checked for presence and is not kept in the binding.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.unit_row) != null) {
                            missingId = R.id.tv_duration
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_duration) != null) {
                                missingId = R.id.tv_index
                                val indexText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_index)
                                if (indexText != null) {
                                    missingId = R.id.title_view
                                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                                    if (titleText != null) {
                                        rowBinding = RazorPayNetBankingBank(layout, icon, layout, divider, indexText, titleText)
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, if tv_index is absent, missingId was last set to tv_index, so the
                // message names that resource.
                rowBinding ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
        return BaseListAdapter.BindingViewHolder(binding)
    }


    override fun onBindViewHolder(holder: BaseListAdapter.BindingViewHolder, position: Int) {

        val item = items[position]

        when (item) {
            is VideoContentUnit -> {
                (holder.binding as? RazorPayNetBankingBank)?.apply {
                    container.setOnClickListener {
                        // Reports the position captured at this bind, together with the unit
                        // itself.
                        listener.onItemClick(position, item)
                    }

                    // Rows are numbered from 1, so position 0 shows "1".
                    val indexValue = (position + 1).toString()
                    indexText.text = indexValue
                    titleText.text = item.title

                    // When showWatchState is false, none of this styling runs, so the row keeps
                    // the layout's look or the reset from onViewRecycled.
                    if (showWatchState) {
                        if (item.isWatched == true) {
                            icon.setImageResource(R.drawable.ic_series_watched_v3)
                            // Watched rows are dimmed to 60% alpha and keep whatever typeface the
                            // row already had.
                            titleText.alpha = 0.6f
                            indexText.alpha = 0.6f
                        } else {
                            // Resource id 0 clears the icon.
                            icon.setImageResource(0)
                            titleText.alpha = 1f
                            indexText.alpha = 1f
                            // Bold is added on top of the current typeface; onViewRecycled sets it
                            // back to normal.
                            titleText.setTypeface(titleText.typeface, Typeface.BOLD)
                        }
                    }

                    // set/unset divider
                    val lastIndex = items.size - 1
                    // Only the last row hides its divider, and INVISIBLE still keeps its space in
                    // the layout.
                    if (position == lastIndex) {
                        divider.visibility = View.INVISIBLE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Runs for every position, frame rows included.
        super.checkLoadMore(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        val dataItem = items[position]

        // Int entries map to type 0, the frame, and any other object maps to 1, though only
        // VideoContentUnit rows get filled in.
        return when (dataItem is Int) {
            true -> 0
            false -> 1
        }
    }

    override fun getItemCount() = items.size

    override fun onViewRecycled(holder: BaseListAdapter.BindingViewHolder) {
        super.onViewRecycled(holder)
        (holder.binding as? RazorPayNetBankingBank)?.apply {
            // Puts a reused row back to the not-watched state: the not-watched icon, normal
            // weight, 60% alpha and a visible divider.
            icon.setImageResource(R.drawable.ic_series_watch_status_not_watched_v3)
            titleText.setTypeface(Typeface.create(titleText.typeface, Typeface.NORMAL))
            titleText.alpha = 0.6f
            indexText.alpha = 0.6f
            divider.visibility = View.VISIBLE
        }
    }

    /**
     * Adds nothing to the base item-action listener; the constructor's listener is stored as this
     * type.
     */
    interface VideoUnitListener : BaseListAdapter.OnItemActionListener
}
