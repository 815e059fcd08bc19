/*
 * Renders a mixed list of entries as rows: an Int 0 becomes a footer row, and every other entry
 * becomes a series row whose layout is fixed for the whole adapter by compactMode and
 * featuredMode. onBindViewHolder fills the series layouts only for Series items, but calls
 * checkLoadMore for every position, including footers. The base adapter's pagination hooks pass
 * through to the listener, cast to SeriesListCallback. onViewRecycled resets the progress layout
 * so that a reused row does not carry images or visible views over from the item it showed before.
 */
package com.elsator.android.views.commonAdapter

import app.databinding.SeriesCompactItemBinding
import databinding.SeriesItemBinding
import databinding.SeriesItemFooterBinding
import app.databinding.SeriesItemWithProgressBinding
import app.tracking.ImageLoader
import serieslist.SeriesListCallback
import utils.CommonUtil
import utils.DateUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.elsator.android.R
import com.elsator.android.data.model.Series

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Adapter for displaying series in a list.
 */
class SeriesListAdapter(
    val compactMode: Boolean,
    val featuredMode: Boolean,
    context: FragmentActivity,
    listener: SeriesListCallback
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    /**
     * Kept as a plain Context for the drawables and strings read while binding.
     */
    val context: Context = context
    /**
     * The constructor only accepts a SeriesListCallback, so the SeriesListCallback casts in the
     * pagination hooks hold for any listener stored here.
     */
    val listener: SeriesListAdapterListener = listener

    /**
     * Adds no members to the base listener; it only gives this adapter its own listener type.
     */
    interface SeriesListAdapterListener : BaseListAdapter.BaseAdapterListener

    override fun onPaginationChanged(isPaginating: Boolean) {
        (listener as SeriesListCallback).setPaginating(isPaginating)
    }

    /**
     * The page argument is dropped; only itemCount is passed to loadMoreItems.
     */
    override fun onLoadMore(page: Int, itemCount: Int) {
        (listener as SeriesListCallback).loadMoreItems(itemCount)
    }

    /**
     * Only the progress layout is reset here; the compact, featured and footer rows keep their
     * state until they are bound again.
     */
    override fun onViewRecycled(holder: BaseListAdapter.BindingViewHolder) {
        holder.binding.also {
            when (it) {
                is SeriesItemWithProgressBinding -> {
                    it.ivImage.setImageResource(R.drawable.bg_darkgray)
                    // Resource id 0 clears the secondary image, so a recycled row shows nothing
                    // there until the next bind loads one.
                    it.ivImg2.setImageResource(0)
                    it.progressBar.visibility = View.GONE
                    it.videoNumberText.visibility = View.GONE
                    it.tvInfo.visibility = View.GONE
                    it.imgPlayButton.visibility = View.GONE
                    // Binding only ever sets rowStats to VISIBLE for this layout, so hiding it
                    // here stops a recycled row from showing stats for an item whose
                    // isStatsVisible is false or null.
                    it.rowStats.visibility = View.GONE
                    it.imgPlayButton.visibility = View.GONE
                    it.tvSeriesCategory.visibility = View.GONE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        val bindingHolder = holder
        val item = items[position]
        // Footer markers and other non-Series entries bind nothing and go straight to
        // checkLoadMore.
        if (item is Series) {
            bindingHolder.binding.also { it ->
                when (it) {
                    is SeriesItemWithProgressBinding -> {
                        // Only a null label hides the category; an empty label still shows an
                        // empty, visible view.
                        if (item.label != null) {
                            it.tvSeriesCategory.visibility = View.VISIBLE
                            it.tvSeriesCategory.text = item.label
                        } else {
                            it.tvSeriesCategory.visibility = View.GONE
                        }

                        // Handle different modes
                        if (featuredMode) {
                            // A null isPlayable counts as not playable. Both mode branches handle
                            // the play button the same way and differ only in whether rowStats can
                            // be shown.
                            if (item.isPlayable == true) {
                                it.imgPlayButton.visibility = View.VISIBLE
                            } else {
                                it.imgPlayButton.visibility = View.GONE
                            }
                        } else {
                            if (item.isStatsVisible == true) {
                                it.rowStats.visibility = View.VISIBLE
                            }
                            if (item.isPlayable == true) {
                                it.imgPlayButton.visibility = View.VISIBLE
                            } else {
                                it.imgPlayButton.visibility = View.GONE
                            }
                        }

                        // Series click listener
                        it.body.setOnClickListener {
                            // The lambda captures this bind's holder and item. Rebinding the row
                            // replaces the listener, so a tap always refers to the item currently
                            // shown.
                            onSeriesItemClicked(bindingHolder, item)
                        }

                        // Series author
                        if (CommonUtil.isNotNullNEmpty(item.authorName)) {
                            it.tvAuthor.text = item.authorName
                            it.imgBottom.visibility = View.VISIBLE
                        } else {
                            it.imgBottom.visibility = View.GONE
                        }

                        // Series thumbnail
                        ImageLoader.loadWithDrawable(it.ivImage, item.image)

                        // Series description
                        if (CommonUtil.isNotNullNEmpty(item.description)) {
                            it.tvInfo.text = item.description
                            it.tvInfo.visibility = View.VISIBLE
                        } else {
                            it.tvInfo.visibility = View.GONE
                        }

                        // Secondary image or title text
                        if (item.secondaryImage != null) {
                            ImageLoader.loadWithDrawable(it.ivImg2, item.secondaryImage)
                            it.ivImg2.visibility = View.VISIBLE
                            it.videoNumberText.visibility = View.GONE
                        } else {
                            it.videoNumberText.setText(item.title)
                            it.videoNumberText.visibility = View.VISIBLE
                            it.ivImg2.visibility = View.GONE
                        }
                    }

                    is SeriesCompactItemBinding -> {
                        // The compact layout repeats the label, mode, author and description
                        // handling of the progress layout, then adds a bookmark icon, a star and a
                        // date/views line.
                        if (item.label != null) {
                            it.tvSeriesCategory.visibility = View.VISIBLE
                            it.tvSeriesCategory.text = item.label
                        } else {
                            it.tvSeriesCategory.visibility = View.GONE
                        }

                        // Handle different modes
                        if (featuredMode) {
                            if (item.isPlayable == true) {
                                it.imgPlayButton.visibility = View.VISIBLE
                            } else {
                                it.imgPlayButton.visibility = View.GONE
                            }
                        } else {
                            if (item.isStatsVisible == true) {
                                it.rowStats.visibility = View.VISIBLE
                            }
                            if (item.isPlayable == true) {
                                it.imgPlayButton.visibility = View.VISIBLE
                            } else {
                                it.imgPlayButton.visibility = View.GONE
                            }
                        }

                        // Series click listener
                        it.body.setOnClickListener {
                            onSeriesItemClicked(bindingHolder, item)
                        }

                        // Series author
                        if (CommonUtil.isNotNullNEmpty(item.authorName)) {
                            it.tvAuthor.text = item.authorName
                            it.imgBottom.visibility = View.VISIBLE
                        } else {
                            it.imgBottom.visibility = View.GONE
                        }

                        // Series thumbnail
                        ImageLoader.loadWithDrawable(it.ivImage, item.image)

                        // Series description
                        if (CommonUtil.isNotNullNEmpty(item.description)) {
                            it.tvInfo.text = item.description
                            it.tvInfo.visibility = View.VISIBLE
                        } else {
                            it.tvInfo.visibility = View.GONE
                        }

                        // Title text, secondary image hidden
                        it.videoNumberText.text = item.title
                        it.videoNumberText.visibility = View.VISIBLE
                        it.ivImg2.visibility = View.GONE

                        // The bookmark icon is always visible. When isBookmarked is null, the when
                        // below sets no drawable, so the icon keeps whatever drawable it already
                        // has.
                        it.imgSeriesBookmark.visibility = View.VISIBLE

                        // Matching on Boolean? with true, false and null covers every case, so no
                        // else branch is needed.
                        when (item.isBookmarked) {
                            true -> {
                                it.imgSeriesBookmark.setImageDrawable(context.getDrawable(R.drawable.ic_bookmark))
                            }

                            false -> {
                                it.imgSeriesBookmark.setImageDrawable(context.getDrawable(R.drawable.ic_unbookmark))
                            }

                            null -> {}
                        }

                        it.tvSeriesDate.setVisibility(View.VISIBLE)

                        if (item.isStarred == true) {
                            it.imgSeriesProgressStar.visibility = View.VISIBLE
                        } else {
                            it.imgSeriesProgressStar.visibility = View.GONE
                        }
                        // This runs after the mode block, so compact rows never show stats, even
                        // when a non-featured item has isStatsVisible true.
                        it.rowStats.visibility = View.GONE

                        // strDate stays empty when the publishedOn check fails, so the line then
                        // starts with a space before the separator.
                        var strDate = ""
                        if (CommonUtil.isNotNullNEmpty(item.publishedOn)) {
                            val publishedOn = item.publishedOn
                            // The local copy plus the explicit null test give the compiler a
                            // non-null String for parseDate; the utility check alone does not
                            // smart-cast.
                            if (publishedOn != null) {
                                // A fixed English locale keeps month abbreviations the same
                                // whatever the device language; for example a date on the fifth of
                                // March formats as "5 Mar".
                                val locale = Locale("en")
                                val date = DateUtils.parseDate(publishedOn)
                                strDate = SimpleDateFormat("d MMM", locale).format(date)
                            }
                        }
                        // A null duration becomes 0, and a non-Int duration is converted with
                        // toInt before it is passed to getViewCount.
                        val seriesViews =
                            DateUtils.getViewCount(item.duration?.toInt() ?: 0)

                        // The result reads as date, separator string and views with single spaces,
                        // for example "5 Mar <str_point> <views>".
                        it.tvSeriesDate.text =
                            strDate + " " + context.getString(R.string.str_point) + " " + seriesViews

                        it.imgSeriesBookmark.setOnClickListener {
                            val bookmark = !(item.isBookmarked ?: false)
                        }
                    }

                    is SeriesItemBinding -> {
                        // Unlike the compact layout, a null isBookmarked here shows the
                        // unbookmarked icon.
                        if (item.isBookmarked == true) {
                            it.imgSeriesBookmark.setImageDrawable(context.getDrawable(R.drawable.ic_bookmark))
                        } else {
                            it.imgSeriesBookmark.setImageDrawable(context.getDrawable(R.drawable.ic_unbookmark))
                        }
                        it.imgSeriesBookmark.setOnClickListener {
                            val bookmark = !(item.isBookmarked ?: false)
                        }

                        if (item.label != null) {
                            it.tvSeriesLang.visibility = View.VISIBLE
                            it.tvSeriesLang.text = item.label
                        } else {
                            it.tvSeriesLang.visibility = View.GONE
                        }

                        // The whole container is the tap target for this layout, not a body view.
                        it.clContainer.setOnClickListener {
                            onSeriesItemClicked(bindingHolder, item)
                        }

                        it.tvSeriesTitle.text = item.title
                        // A null category passes null to the TextView, which shows no text.
                        it.tvSeriesTopic.text = item.category?.title
                        // Duration is read as seconds and converted to milliseconds, for example
                        // 90 becomes 90000, before formatting. A null duration leaves tvDuration
                        // with its previous text.
                        item.duration?.let { seconds ->
                            val duration = DateUtils.getFormattedDuration(seconds * 1000L)
                            it.tvDuration.text = duration
                        }
                        ImageLoader.loadWithDrawable(it.ivSeriesImage, item.image)
                    }
                }
            }
        }
        // This runs for every position, footers included, so the check that more items should load
        // is not tied to the type of row.
        checkLoadMore(bindingHolder, position)
    }

    private fun onSeriesItemClicked(bindingHolder: BaseListAdapter.BindingViewHolder, item: Series) {
        if (item.isLocked) {
            return
        }
    }

    override fun getItemCount(): Int {
        // The count includes footer markers as well as series items.
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an Int equal to 0 maps to view type 0, the footer. Every other entry, including
        // other Ints, maps to 1. For example, [series, series, 0] gives types 1, 1, 0.
        return when (val item = items[position]) {
            is Int -> {
                if (item == 0) 0 else 1
            }

            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BindingViewHolder {
        // Type 0 always inflates the footer. For type 1, compactMode takes precedence over
        // featuredMode: compact inflates SeriesCompactItemBinding, featured SeriesItemBinding, and
        // neither SeriesItemWithProgressBinding. onBindViewHolder matches on these binding
        // classes. Inflation passes attachToParent false because the RecyclerView attaches the row
        // itself.
        val binding = when (viewType) {
            0 -> {
                SeriesItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            else -> {
                when (compactMode) {
                    true -> {
                        SeriesCompactItemBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    }

                    false -> {
                        when (featuredMode) {
                            true -> {
                                SeriesItemBinding.inflate(
                                    LayoutInflater.from(parent.context), parent, false
                                )
                            }

                            false -> {
                                SeriesItemWithProgressBinding.inflate(
                                    LayoutInflater.from(parent.context), parent, false
                                )
                            }
                        }

                    }
                }
            }
        }
        return BaseListAdapter.BindingViewHolder(binding)
    }


    /**
     * This override only delegates to the base implementation with the same holder and position.
     */
    override fun checkLoadMore(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        val bindingHolder = holder
        super.checkLoadMore(bindingHolder, position)
    }

}
