/*
 * Feeds a RecyclerView a mixed list in which Series items appear as full or compact cards, and an
 * Int value of 0 asks for a separate extra view. onCreateViewHolder picks the layout from the view
 * type and the isCompact flag, checks that the needed child views exist and wraps them in a
 * binding. onBindViewHolder then fills that binding from the Series at the same position.
 * Alongside the list, selectionMap keeps a Boolean per index: removeAt, select and clearAll write
 * it, isAvailable reads it, and detaching a Series row from the window calls select on its
 * position. getEntry turns the item at an index into analytics properties, and paging requests
 * reach the listener through onLoadMore.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import helpers.ExtraViews
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.ItemSeriesBinding
import app.databinding.ItemSeriesCompactBinding
import app.listeners.SeriesClickListener
import app.tracking.ImageLoader
import app.tracking2.AnalyticsData
import app.tracking2.ItemStore
import app.util.DateUtils2

/**
 * sourceSection is copied into every analytics entry from getEntry, as an empty string when it is
 * null.
 */
class SeriesListAdapter2(
    val context: Context,
    type: String,
    val isCompact: Boolean,
    val listener: SeriesAdapterListener,
    val sourceSection: String?,
) : BaseListAdapter<Any, RecyclerView.ViewHolder>(), ItemStore {
    /**
     * Keys are adapter indices, not item ids. A key that was never written reads as false in
     * isAvailable.
     */
    val selectionMap = LinkedHashMap<Int, Boolean>()

    init {
        hasFooter = false
    }

    override fun removeAt(index: Int) {
        // Marks the index true in the map only. No item leaves items and no notify call is made
        // here.
        selectionMap[index] = true
    }

    override fun clearAll() {
        // Writes false for every stored key. It does not remove entries, so the size stays the
        // same.
        for (x in selectionMap.keys) {
            selectionMap[x] = false
        }
    }

    override fun getEntry(index: Int): AnalyticsData {
        // The as? cast yields null for non-Series entries such as the Int marker, so every
        // property falls back. series_id becomes the text "null" through the string template, and
        // the others become empty strings.
        val item = items[index] as? Series
        val props = mapOf(
            "series_id" to "${item?.id}",
            "series_title" to item?.title.orEmpty(),
            "source_section" to sourceSection.orEmpty(),
            "meta" to item?.metaInfo.orEmpty()
        )
        return AnalyticsData(props)
    }

    override fun select(index: Int) {
        // Writes false, the opposite of removeAt, so a later isAvailable on this index returns
        // false.
        selectionMap[index] = false
    }

    override fun isAvailable(index: Int): Boolean {
        // Missing keys count as false, so an index reads true only after removeAt and before any
        // select or clearAll.
        return selectionMap.getOrDefault(index, false)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an Int 0 gives type 0, an Int 7 gives type 1, and a Series gives type 1.
        return if (items[position] is Int) {
            when (items[position] as Int) {
                0 -> 0
                else -> 1
            }
        } else {
            1
        }
    }

    override fun onLoadMore(page: Int, position: Int) {
        // The page number is ignored; only the position reaches the listener's onAction.
        listener.onAction(position)
    }

    override fun onPaginationChanged(loadMore: Boolean) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every view type is created as a BindingViewHolder in onCreateViewHolder, so this cast
        // holds for holders made by this adapter.
        holder as BaseListAdapter.BindingViewHolder
        val item = items[position]
        // Only Series items are bound. Other entries, such as an Int marker, keep whatever their
        // holder shows but still reach checkLoadMore below.
        when (item) {
            is Series -> {
                Log.d(
                    "events-debug",
                    "onBindViewHolder: category=${item.category?.title} position=$position title=${item.title}"
                )
                // The binding type was fixed by isCompact when the holder was created, so for one
                // adapter instance all Series rows take the same branch.
                when (holder.binding) {
                    is ItemSeriesBinding -> {
                        with(holder.binding) {
                            tvTitle2.text = item.title
                            tvDes.text = item.description
                            // Writing an empty string when there is no tagline keeps a reused
                            // holder from showing the previous row's tagline.
                            if (item.tagline != null) tvTagline.text = item.tagline else tvTagline.text = ""
                            ivLock.apply {
                                visibility = if (item.isPremium) View.VISIBLE else View.GONE
                            }
                            holder.binding.root.setOnClickListener(
                                SeriesClickListener(holder, this@SeriesListAdapter2, 0)
                            )

                            // With a subtitle, tvAuthor2 shows it and the series label is hidden.
                            // When a duration also exists, the formatted duration and the
                            // separator_middot string come first, so a subtitle "Talks" becomes
                            // "<formatted duration> <separator> Talks".
                            if (item.subtitle != null) {
                                if (item.duration != null) {
                                    tvAuthor2.text =
                                        "${DateUtils2.formatDuration(item.duration?.toInt()!!)} ${context.getString(R.string.separator_middot)} ${item.subtitle}"
                                } else {
                                    tvAuthor2.text = item.subtitle
                                }
                                tvAuthor2.visibility = View.VISIBLE
                                tvSeriesLabel.visibility = View.GONE
                            } else {
                                // Without a subtitle, the label takes the first non-null value of
                                // category title, topic title, show title and user name, in that
                                // order, and is hidden when none exists. Example: a null category
                                // with a topic titled "Jazz" shows "Jazz" even if a show is also
                                // set.
                                val substring = item.category?.title
                                if (substring != null) {
                                    tvSeriesLabel.text = substring
                                    tvSeriesLabel.visibility = View.VISIBLE
                                } else {
                                    val substring1 = item.topic?.title
                                    if (substring1 != null) {
                                        tvSeriesLabel.text = substring1
                                        tvSeriesLabel.visibility = View.VISIBLE
                                    } else {
                                        val substring2 = item.show?.title
                                        if (substring2 != null) {
                                            tvSeriesLabel.text = substring2
                                            tvSeriesLabel.visibility = View.VISIBLE
                                        } else {
                                            if (item.user != null) {
                                                tvSeriesLabel.visibility = View.VISIBLE
                                                tvSeriesLabel.text = item.user?.name
                                            } else {
                                                tvSeriesLabel.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                            ImageLoader.loadWithDrawable(ivImage, item.imageUrl)
                            // The badge is hidden first and shown only for new items, so a
                            // recycled holder never keeps it from an earlier row.
                            tvProgress.visibility = View.GONE
                            if (item.isNew) tvProgress.visibility = View.VISIBLE
                        }
                    }
                    is ItemSeriesCompactBinding -> {
                        with(holder.binding) {
                            ivLock.apply {
                                visibility = if (item.isPremium) View.VISIBLE else View.GONE
                            }
                            ImageLoader.loadWithDrawable(ivImage, item.imageUrl)
                            with(holder.binding.root) {
                                setOnClickListener(
                                    SeriesClickListener(holder, this@SeriesListAdapter2, 1)
                                )
                            }
                            // In the compact binding, tvTitle is the view with id tvDes, and it
                            // receives the description rather than the title.
                            tvTitle.text = item.description
                            tvProgress.visibility = View.GONE
                            if (item.isNew) tvProgress.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // Runs for every bound position, whatever the item type or binding.
        checkLoadMore(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // View type 0 comes only from an Int item equal to 0. Its view comes from
                // ExtraViews instead of a layout inflated here.
                val binding: ViewBinding = ExtraViews.getExtraView(parent, parent, "inflate(...)")
                BindingViewHolder(binding)
            }
            else -> {
                val binding: ViewBinding
                when {
                    isCompact -> {
                        // attachToRoot is false because RecyclerView attaches item views itself.
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_series_compact, parent, false)
                        // Fails on the first required child view that is missing from the layout
                        fun missingView(id: Int): Nothing =
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(id)
                            )
                        // cvImage is checked for presence but not kept. The compact binding holds
                        // only the image, the premium badge, the progress view and the tvDes view.
                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvImage)
                            ?: missingView(R.id.cvImage)
                        val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImage)
                            ?: missingView(R.id.ivImage)
                        val ivLock = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPremiumBadge)
                            ?: missingView(R.id.ivPremiumBadge)
                        // The layout root must be a ConstraintLayout or this cast throws. The same
                        // root fills two slots of the binding.
                        val root = view as ConstraintLayout
                        val tvProgress = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProgress)
                            ?: missingView(R.id.tvProgress)
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDes)
                            ?: missingView(R.id.tvDes)
                        binding = ItemSeriesCompactBinding(root, ivImage, ivLock, root, tvProgress, tvTitle)
                    }
                    else -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_series, parent, false)
                        // Fails on the first required child view that is missing from the layout
                        fun missingView(id: Int): Nothing =
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(id)
                            )
                        // cvImage, ivIcon, llContent, clInfo and tvInfo are only checked, so a
                        // layout that lacks any of them fails here when the holder is created, not
                        // when it is bound.
                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvImage)
                            ?: missingView(R.id.cvImage)
                        val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImage)
                            ?: missingView(R.id.ivImage)
                        // The full layout's lock view has id ivLock, while the compact layout
                        // supplies ivPremiumBadge for the same binding field.
                        val ivLock = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLock)
                            ?: missingView(R.id.ivLock)
                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
                            ?: missingView(R.id.ivIcon)
                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.llContent)
                            ?: missingView(R.id.llContent)
                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clInfo)
                            ?: missingView(R.id.clInfo)
                        val root = view as ConstraintLayout
                        val tvTagline = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTagline)
                            ?: missingView(R.id.tvTagline)
                        val tvSeriesLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSeriesLabel)
                            ?: missingView(R.id.tvSeriesLabel)
                        val tvAuthor2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAuthor2)
                            ?: missingView(R.id.tvAuthor2)
                        val tvProgress = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvProgress)
                            ?: missingView(R.id.tvProgress)
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvInfo)
                            ?: missingView(R.id.tvInfo)
                        val tvDes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDes)
                            ?: missingView(R.id.tvDes)
                        val tvTitle2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle2)
                            ?: missingView(R.id.tvTitle2)
                        binding = ItemSeriesBinding(
                            root, ivImage, ivLock, root,
                            tvTagline, tvSeriesLabel, tvAuthor2, tvProgress, tvDes, tvTitle2
                        )
                    }
                }
                BindingViewHolder(binding)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder
        super.onViewDetachedFromWindow(holder)
        // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer tied to an adapter
        // position.
        if (holder.absoluteAdapterPosition == -1) return
        // The bound is the number of selectionMap entries, not items.size. With 3 entries,
        // position 2 passes and position 5 returns; with an empty map every detach returns here.
        if (holder.absoluteAdapterPosition !in 0 until selectionMap.size) return // Out of bound
        when (items[holder.absoluteAdapterPosition]) {
            is Series -> {
                // Writes false for this index, the same as a call to select from outside.
                select(holder.absoluteAdapterPosition)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder
        // Only full-size rows are reset; compact holders keep their image and badge until they are
        // bound again.
        when (holder.binding) {
            is ItemSeriesBinding -> {
                // A holder without an adapter position returns before the reset below.
                if (holder.absoluteAdapterPosition == -1) return
                val item = items[holder.absoluteAdapterPosition] as? Series

                Log.d(
                    "events-debug",
                    "onViewRecycled:  category=${item?.category?.title} ${holder.absoluteAdapterPosition} title=${item?.title}"
                )

                when (holder.binding) {
                    is ItemSeriesBinding -> {
                        with(holder.binding) {
                            // The placeholder replaces the old thumbnail, so a reused view starts
                            // from it rather than from the previous row's image.
                            ivImage.setImageResource(R.drawable.ic_thumb_holder)
                            ivLock.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds no members to OnItemActionListener. onLoadMore calls its onAction with the position.
     */
    interface SeriesAdapterListener : BaseListAdapter.OnItemActionListener
}
