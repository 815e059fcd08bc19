/*
 * Shows a mixed list of HomeDataItem entries in a RecyclerView, picking a row layout from each
 * item's type string. getItemViewType turns that string into a view type number,
 * onCreateViewHolder inflates the matching layout and checks that its children exist, and
 * onBindViewHolder fills the row and wires click listeners that carry this adapter, the position
 * and the entry. A map of per-position flags is written by removeAt, select, clearAll and the
 * detach callback, and read by isAvailable; getEntry builds analytics fields for a position.
 * Load-more requests go to the SearchResultListener given at construction.
 */
package com.elsator.android.views.commonAdapter

import app.databinding.ContentUnitItemBinding
import app.databinding.CreatorItemBinding
import app.databinding.SearchResultBinding
import app.databinding.SeriesItemBinding
import app.databinding.FrameBinding
import app.listeners.AdapterClickListener
import app.listeners.ClickDispatcher
import app.search.FilterViewHolder
import app.search.SearchResultListener
import app.search.SearchResultUiModel
import app.tracking2.AnalyticsData
import app.tracking2.ItemStore
import app.util.AppUtils
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder
import com.elsator.android.views.searchFragment.ShowSearchResultView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView

/**
 * Items come from the base class's items list. Entries that are not HomeDataItem still get a row,
 * built from FrameBinding, and nothing is bound into it.
 */
class HomeItemAdapter(
    private val context: Context,
    listener: SearchResultListener
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>(), ItemStore {

    /**
     * Empty marker type that narrows the base adapter listener. The constructor stores a
     * SearchResultListener in a field of this type, so this compiles only if SearchResultListener
     * is a SelectionListener.
     */
    interface SelectionListener : BaseListAdapter.BaseAdapterListener

    /**
     * Holds the same object as the constructor argument, which is why the casts back to
     * SearchResultListener in onLoadMore and onCreateViewHolder hold.
     */
    val listener: SelectionListener = listener

    // Visibility state per adapter position
    private val checkedStates = mutableMapOf<Int, Boolean>()

    /**
     * Counts every item, including ones that are not HomeDataItem.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Maps the item's type string to a view type. onCreateViewHolder has dedicated layouts only
     * for 3, 4, 5 and 23, so "question" (6), unknown types and non-HomeDataItem entries (0) all
     * get a FrameBinding row. Example: an item of type "creator" yields 4 and is built from
     * creator_item_row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is HomeDataItem) {
            val homeDataItem = items[position] as HomeDataItem
            when (homeDataItem.type) {
                "series" -> 3
                "content_unit" -> 5
                "creator" -> 4
                "show" -> 23
                "question" -> 6
                else -> 0
            }
        } else {
            // Any other item class shares view type 0 with unknown type strings.
            0
        }
    }

    /**
     * The page number is dropped, and only the position is passed to the search listener's
     * onAction.
     */
    override fun onLoadMore(page: Int, position: Int) {
        (listener as SearchResultListener).onAction(position)
    }

    // Pagination changes are not forwarded to the listener
    override fun onPaginationChanged(isPagination: Boolean) {
    }

    /**
     * Nothing is removed from items. The position is only flagged true, which makes isAvailable
     * return true for it.
     */
    override fun removeAt(position: Int) {
        checkedStates[position] = true
    }

    /**
     * Sets the flag back to false. onViewDetachedFromWindow also calls this, so a detached row
     * reads as unavailable again.
     */
    override fun select(position: Int) {
        checkedStates[position] = false
    }

    /**
     * Only positions already in the map are reset to false. Keys are kept, so the map's size never
     * shrinks after clearing.
     */
    override fun clearAll() {
        // Putting a value for an existing key does not change the map's structure, so writing
        // while iterating the keys does not throw.
        for (i in checkedStates.keys) {
            checkedStates[i] = false
        }
    }

    /**
     * A position that was never flagged reads as false, the same as one reset by select or
     * clearAll.
     */
    override fun isAvailable(position: Int): Boolean {
        return checkedStates.getOrDefault(position, false)
    }

    /**
     * Builds the analytics fields for one position. If the item is not a HomeDataItem, or has no
     * series or show, Kotlin's toString on null yields the text "null" for the ids and type, while
     * title and meta fall back to empty strings. For example, a creator item gives series_id
     * "null", series_title "", show_id "null" and type "creator".
     */
    override fun getEntry(position: Int): AnalyticsData {
        val homeDataItem = items[position] as? HomeDataItem
        val series = homeDataItem?.series
        val show = homeDataItem?.show
        return AnalyticsData(
            mapOf(
                "series_id" to series?.id.toString(),
                "series_title" to (series?.title ?: ""),
                "show_id" to show?.id.toString(),
                "type" to homeDataItem?.type.toString(),
                "meta" to (series?.meta ?: "")
            )
        )
    }

    /**
     * Binds only HomeDataItem entries, and only when the holder's binding class matches the type;
     * a mismatched pairing leaves the row untouched. "question" and unknown types are not bound at
     * all. Each branch attaches its click listener only when the payload is non-null, but it still
     * sets texts and loads images from the nullable payload.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        if (item is HomeDataItem) {
            when (item.type) {
                "series" -> {
                    val series = item.series
                    val seriesBinding = holder.binding
                    if (seriesBinding is SeriesItemBinding) {
                        if (series != null) seriesBinding.container.setOnClickListener(
                            AdapterClickListener(
                                this,
                                position,
                                series,
                                7
                            )
                        )
                        seriesBinding.tvTitle.text = series?.title
                        seriesBinding.tvCategory.text = series?.category?.title
                        series?.duration?.let {
                            // Duration is multiplied by 1000 and passed as a Double, with 0 as the
                            // second argument. For example, a duration of 90 becomes 90000.0. When
                            // duration is null, the text view keeps its current text.
                            seriesBinding.tvDuration.text = AppUtils.formatCount((it.toLong() * 1000).toDouble(), 0)
                        }
                        // The badge is hidden on every bind, matching the reset in onViewRecycled.
                        seriesBinding.ivBadge.visibility = View.GONE
                        ImageLoader.loadWithDrawable(seriesBinding.ivSeriesImage, series?.image)
                    }
                }

                "content_unit" -> {
                    val videoContentUnit = item.unit
                    val videoContentUnitBinding = holder.binding
                    // The click listener goes on clickOverlay rather than the root, and carries
                    // the content unit and the position.
                    if (videoContentUnitBinding is ContentUnitItemBinding) {
                        if (videoContentUnit != null) videoContentUnitBinding.clickOverlay.setOnClickListener(
                            AdapterClickListener(
                                this,
                                position,
                                videoContentUnit,
                                6
                            )
                        )
                        videoContentUnitBinding.tvTitle.text = videoContentUnit?.title

                        val creator = videoContentUnit?.creator
                        // With no creator, the creator text is set to GONE rather than emptied, so
                        // it takes no space in the row.
                        if (creator != null) {
                            videoContentUnitBinding.tvCreator.visibility = View.VISIBLE
                            videoContentUnitBinding.tvCreator.text = videoContentUnit?.creator?.name
                        } else {
                            videoContentUnitBinding.tvCreator.visibility = View.GONE
                        }
                        ImageLoader.loadWithDrawable(
                            videoContentUnitBinding.ivImage,
                            videoContentUnit?.image
                        )
                    }
                }

                "creator" -> {
                    val creator2 = item.creator
                    val creatorItemBinding = holder.binding
                    if (creatorItemBinding is CreatorItemBinding) {
                        if (creator2 != null) creatorItemBinding.container.setOnClickListener(
                            AdapterClickListener(
                                this,
                                position,
                                creator2,
                                8
                            )
                        )
                        // A missing name falls back to the blank-name format string, filled with
                        // the blank-name text. UserListAdapter uses the same fallback.
                        creatorItemBinding.tvName.text =
                            creator2?.name ?: context.getString(
                                R.string.blank_user_name_format,
                                context.getString(R.string.blank_user_name)
                            )
                        // A null avatar is passed to loadPlain as an empty string.
                        ImageLoader.loadPlain(
                            creatorItemBinding.ivAvatar,
                            creator2?.avatar ?: ""
                        )
                    }
                }

                "show" -> {
                    // Unlike the other branches, this one casts the holder itself, with no class
                    // check. It relies on "show" mapping to view type 23, which onCreateViewHolder
                    // builds as a FilterViewHolder.
                    val binding = holder as FilterViewHolder

                    // Clicks on the result view go through ClickDispatcher with the whole item and
                    // the holder. The view gets a SearchResultUiModel built from the same item.
                    binding.binding3.rootView.setOnClickListener(ClickDispatcher(item, binding, 12))
                    binding.binding3.rootView.setData(SearchResultUiModel(item))
                }

                else -> {
                }
            }
        }
        // Runs for every position after any binding, including non-HomeDataItem rows and unmatched
        // types.
        super.checkLoadMore(holder, position)
    }

    /**
     * Builds a holder per view type. Type 23 uses the parent's context and a FilterViewHolder.
     * Types 3, 4 and 5 use the adapter's context, inflate a layout and look up each required child
     * by id, throwing if any is missing. Every other type gets a FrameBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        if (viewType == 23) {
            // The elvis turns a null inflate result into an exception named rootView. The root is
            // then cast to ShowSearchResultView, so the layout's root must be that class.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.show_search_result, parent, false)
                ?: throw NullPointerException("rootView")
            // The lambda forwards the position and the Show that the holder reports to the search
            // listener's onItemClick.
            return FilterViewHolder(
                SearchResultBinding(view as ShowSearchResultView)
            ) { intValue: Int, data: Show ->
                (listener as SearchResultListener).onItemClick(
                    intValue,
                    data
                )
            }
        }
        // Each lookup records its id so a missing view can be reported by name
        if (viewType == 3) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.series_item, parent, false)
            // i always holds the id of the lookup being tried, so the error at the end names the
            // first child that was not found.
            var i = R.id.find_child_view_by_id
            val findChildViewById = ViewBindings.findChildViewById<View>(inflate, R.id.find_child_view_by_id)
            if (findChildViewById != null) {
                i = R.id.app_compat_text_view
                val appCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.app_compat_text_view)
                if (appCompatTextView != null) {
                    i = R.id.series_card_view
                    // series_card_view, show_follow_row and image_frame are only checked for
                    // presence and are not passed into SeriesItemBinding. A missing one still
                    // stops the holder from being built.
                    if (ViewBindings.findChildViewById<MaterialCardView>(inflate, R.id.series_card_view) != null) {
                        i = R.id.show_follow_row
                        if (ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.show_follow_row) != null) {
                            i = R.id.app_compat_image_view
                            val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.app_compat_image_view)
                            if (appCompatImageView != null) {
                                i = R.id.app_compat_image_view2
                                val appCompatImageView2 = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.app_compat_image_view2)
                                if (appCompatImageView2 != null) {
                                    i = R.id.constraint_layout
                                    val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.constraint_layout)
                                    if (constraintLayout != null) {
                                        i = R.id.image_frame
                                        if (ViewBindings.findChildViewById<FrameLayout>(inflate, R.id.image_frame) != null) {
                                            i = R.id.app_compat_text_view2
                                            val appCompatTextView2 =
                                                ViewBindings.findChildViewById<AppCompatTextView>(
                                                    inflate,
                                                    R.id.app_compat_text_view2
                                                )
                                            if (appCompatTextView2 != null) {
                                                i = R.id.app_compat_text_view3
                                                val appCompatTextView3 =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(
                                                        inflate,
                                                        R.id.app_compat_text_view3
                                                    )
                                                if (appCompatTextView3 != null) {
                                                    // The root must be a ConstraintLayout, or the cast
                                                    // below throws ClassCastException instead of the
                                                    // missing-view error.
                                                    return BindingViewHolder(
                                                        SeriesItemBinding(
                                                            inflate as ConstraintLayout,
                                                            findChildViewById,
                                                            appCompatTextView,
                                                            appCompatImageView,
                                                            appCompatImageView2,
                                                            constraintLayout,
                                                            appCompatTextView2,
                                                            appCompatTextView3
                                                        )
                                                    )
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
            // Reached only when a lookup returned null. getResourceName turns the recorded id into
            // its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
        }
        if (viewType == 4) {
            // Same lookup chain for the creator row. creator_card and creator_container must exist
            // but are not stored in the binding.
            val inflate2 = LayoutInflater.from(context).inflate(R.layout.creator_item_row, parent, false)
            var i2 = R.id.creator_card
            if (ViewBindings.findChildViewById<MaterialCardView>(inflate2, R.id.creator_card) != null) {
                i2 = R.id.iv_user_image
                val appCompatImageView2 = ViewBindings.findChildViewById<AppCompatImageView>(inflate2, R.id.iv_user_image)
                if (appCompatImageView2 != null) {
                    i2 = R.id.creator_click_view
                    val findChildViewById2 = ViewBindings.findChildViewById<View>(inflate2, R.id.creator_click_view)
                    if (findChildViewById2 != null) {
                        i2 = R.id.creator_container
                        if (ViewBindings.findChildViewById<ConstraintLayout>(inflate2, R.id.creator_container) != null) {
                            i2 = R.id.tv_creator_name
                            val appCompatTextView3 =
                                ViewBindings.findChildViewById<AppCompatTextView>(
                                    inflate2,
                                    R.id.tv_creator_name
                                )
                            if (appCompatTextView3 != null) {
                                // The argument order differs from SeriesItemBinding: click view,
                                // avatar, name, and the root last.
                                return BindingViewHolder(
                                    CreatorItemBinding(
                                        findChildViewById2,
                                        appCompatImageView2,
                                        appCompatTextView3,
                                        inflate2 as ConstraintLayout
                                    )
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + inflate2.resources.getResourceName(i2))
        }
        if (viewType == 5) {
            // Content unit row: image_card, content_container, image_frame and quality_title_row
            // are presence checks only. The binding keeps the root, the image, two text views and
            // the find_child_view_by_id3 view.
            val inflate3 = LayoutInflater.from(context).inflate(R.layout.content_unit_item, parent, false)
            var i3 = R.id.image_card
            if (ViewBindings.findChildViewById<MaterialCardView>(inflate3, R.id.image_card) != null) {
                i3 = R.id.app_compat_image_view3
                val appCompatImageView3 = ViewBindings.findChildViewById<AppCompatImageView>(inflate3, R.id.app_compat_image_view3)
                if (appCompatImageView3 != null) {
                    i3 = R.id.content_container
                    if (ViewBindings.findChildViewById<ConstraintLayout>(inflate3, R.id.content_container) != null) {
                        i3 = R.id.image_frame
                        if (ViewBindings.findChildViewById<FrameLayout>(inflate3, R.id.image_frame) != null) {
                            i3 = R.id.quality_title_row
                            if (ViewBindings.findChildViewById<LinearLayout>(inflate3, R.id.quality_title_row) != null) {
                                i3 = R.id.app_compat_text_view4
                                val appCompatTextView4 =
                                    ViewBindings.findChildViewById<AppCompatTextView>(
                                        inflate3,
                                        R.id.app_compat_text_view4
                                    )
                                if (appCompatTextView4 != null) {
                                    i3 = R.id.title_view
                                    val appCompatTextView5 =
                                        ViewBindings.findChildViewById<AppCompatTextView>(
                                            inflate3,
                                            R.id.title_view
                                        )
                                    if (appCompatTextView5 != null) {
                                        i3 = R.id.find_child_view_by_id3
                                        val findChildViewById3 = ViewBindings.findChildViewById<View>(inflate3, R.id.find_child_view_by_id3)
                                        if (findChildViewById3 != null) {
                                            return BindingViewHolder(
                                                ContentUnitItemBinding(
                                                    inflate3 as ConstraintLayout,
                                                    appCompatImageView3,
                                                    appCompatTextView4,
                                                    appCompatTextView5,
                                                    findChildViewById3
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + inflate3.resources.getResourceName(i3))
        }
        // Used for view types 0, 6 and any other value. onBindViewHolder never writes to these
        // rows.
        return BindingViewHolder(FrameBinding.inflate(LayoutInflater.from(context), parent))
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The upper bound is the number of recorded flags, not the item count. Example: with flags
        // stored only for positions 0 and 5, the size is 2, so detaching position 5 leaves its
        // flag unchanged.
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        if (absoluteAdapterPosition != -1 && absoluteAdapterPosition >= 0 && absoluteAdapterPosition < checkedStates.size) {
            select(absoluteAdapterPosition)
        }
    }

    /**
     * Resets images to placeholders and hides the series badge, so a reused holder starts from the
     * default look before the next bind loads its own image.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        val binding = holder.binding
        if (binding is SeriesItemBinding) {
            val seriesBinding = binding
            seriesBinding.ivSeriesImage?.setImageResource(R.drawable.ic_search_placeholder)
            seriesBinding.ivBadge.visibility = View.GONE
        }
        if (binding is ContentUnitItemBinding) {
            binding.ivImage?.setImageResource(R.drawable.ic_search_placeholder)
        }
        if (binding is CreatorItemBinding) {
            binding.ivAvatar?.setImageResource(R.drawable.ic_default_avatar)
        }
    }
}
