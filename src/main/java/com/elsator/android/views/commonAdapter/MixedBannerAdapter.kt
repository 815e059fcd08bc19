/*
 * Shows a fixed list of PostPreExpiryBanner items in three row layouts, picked per item by its
 * type string. getItemViewType maps each item to view type 0, 1 or 2. onCreateViewHolder inflates
 * the matching layout and builds its binding by looking up each required child view.
 * onBindViewHolder fills a row only when both the item class and the binding class match. The
 * numbers 0, 1 and 2 tie these three methods together, so a change to one mapping must be made in
 * all of them.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.CardGridBinding
import app.databinding.CategoryBannerBinding
import app.databinding.DualTextBannerBinding
import app.databinding.SimpleBannerBinding
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.PostPreExpiryBanner
import com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder

/**
 * Banner adapter whose items are copied into items once at construction. Its own load-more and
 * pagination hooks do nothing.
 */
class MixedBannerAdapter(context: Context, list: List<Any>) :
    BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    init {
        items.addAll(list)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Matching ignores case: a type of "Online_Earning" gives 1 and the dual-text row, and
     * "expiry_status" gives 0 and the simple row. Any other type, a null type, or an item that is
     * not a PostPreExpiryBanner falls through to 2, the category row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        when (item) {
            is PostPreExpiryBanner -> {
                item.type?.let { type ->
                    return if (type.equals("expiry_status", true)) {
                        0
                    } else if (type.equals("online_earning", true)) {
                        1
                    } else {
                        2
                    }
                }
            }
        }
        return 2
    }

    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {
    }

    override fun onLoadMore(first: Int, last: Int) {
    }

    override fun onPaginationChanged(userVisibleHint: Boolean) {
    }

    /**
     * Each branch needs both the item class and the binding class to match, so an item whose
     * binding is of another class is left unfilled. After filling, the method calls the base
     * class's checkLoadMore through super, so the base behaviour runs even though this class
     * overrides it with an empty body.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val bindingHolder = holder.binding
        val item = items[position]

        if (item is PostPreExpiryBanner && bindingHolder is SimpleBannerBinding) {
            bindingHolder.textTitle.text = item.title

            // A null subText clears and hides the subtitle. A non-null subText sets the text and
            // sets the view back to VISIBLE.
            item.subText?.let { subText ->
                bindingHolder.textSubtitle.text = item.subText
                // Setting VISIBLE again matters because a reused holder may have been hidden by an
                // earlier item whose subText was null.
                bindingHolder.textSubtitle.visibility = View.VISIBLE
            } ?: run {
                bindingHolder.textSubtitle.text = ""
                bindingHolder.textSubtitle.visibility = View.GONE
            }
        } else if (item is PostPreExpiryBanner && bindingHolder is DualTextBannerBinding) {
            // The title holds up to two parts split on "|": "Earn|Up to 500" puts "Earn" in
            // leftTitle and "Up to 500" in leftSubtitle, and with no separator leftSubtitle gets
            // null. A null title leaves both left views with whatever the reused holder last
            // showed.
            item.title?.let { title ->
                val texts = title.split("|")
                // split always returns at least one element, so texts[0] exists even when the text
                // has no separator.
                if (texts.isNotEmpty()) {
                    bindingHolder.leftTitle.text = texts[0]
                    bindingHolder.leftSubtitle.text = texts.getOrNull(1)
                }
            }

            // subText splits the same way into up to three parts for the right column: "A|B|C"
            // fills rightTitle, rightSubtitle and rightExtra in that order. Parts after the third
            // are ignored, and missing parts become null.
            item.subText?.let { subText ->
                val texts = subText.split("|")
                if (texts.isNotEmpty()) {
                    bindingHolder.rightTitle.text = texts[0]
                    bindingHolder.rightSubtitle.text = texts.getOrNull(1)
                    bindingHolder.rightExtra.text = texts.getOrNull(2)
                }
            }
        } else if (item is PostPreExpiryBanner && bindingHolder is CategoryBannerBinding) {
            // Only the first three categories are shown. A null or empty list sets nothing, not
            // even the title, so the row keeps its previous content.
            item.categories?.let { categories ->
                if (categories.isNotEmpty()) {
                    bindingHolder.tvTitle.text = item.title
                    bindingHolder.tvCat1.text = categories[0].title
                    bindingHolder.tvCat2.text = categories.getOrNull(1)?.title
                    bindingHolder.tvCat3.text = categories.getOrNull(2)?.title

                    ImageLoader.loadWithDrawable(bindingHolder.ivCat1, categories[0].icon)
                    // A missing second or third category clears its text through getOrNull, but no
                    // image is loaded for it, so its icon keeps whatever image it had before.
                    categories.getOrNull(1)?.let { ImageLoader.loadWithDrawable(bindingHolder.ivCat2, it.icon) }
                    categories.getOrNull(2)?.let { ImageLoader.loadWithDrawable(bindingHolder.ivCat3, it.icon) }
                }
            }
        }

        // load more
        super.checkLoadMore(holder, position)
    }

    /**
     * Builds each binding by hand. Required child views are looked up in a fixed order, and
     * missingId moves forward just before each lookup, so the thrown exception names the first id
     * that is absent. Any view type other than 0 or 1 inflates the category layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> run {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_banner_row, parent, false)
                // id of the first child view that could not be found
                var missingId = R.id.text_subtitle
                val textSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_subtitle)
                if (textSubtitle != null) {
                    missingId = R.id.info_icon
                    // The info icon must be present for the row to be built, although the binding
                    // keeps no reference to it.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.info_icon) != null) {
                        // The root is cast to ConstraintLayout only after the first two checks
                        // pass, and a root of another class throws ClassCastException instead of
                        // the missing-view error.
                        val layout = view as ConstraintLayout
                        missingId = R.id.title_view
                        val textTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                        if (textTitle != null) {
                            return@run SimpleBannerBinding(layout, textSubtitle, textTitle)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> run {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.dual_text_banner_row, parent, false)
                // Here the root is cast before any lookup, so a wrong root class fails before any
                // child view is checked.
                val layout = view as ConstraintLayout
                var missingId = R.id.left_subtitle
                val leftSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.left_subtitle)
                if (leftSubtitle != null) {
                    missingId = R.id.title_view
                    // The left title comes from the shared title_view id, not from an id specific
                    // to the left side.
                    val leftTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                    if (leftTitle != null) {
                        missingId = R.id.right_title
                        val rightTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.right_title)
                        if (rightTitle != null) {
                            missingId = R.id.right_extra
                            val rightExtra = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.right_extra)
                            if (rightExtra != null) {
                                missingId = R.id.right_subtitle
                                val rightSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.right_subtitle)
                                if (rightSubtitle != null) {
                                    return@run DualTextBannerBinding(
                                        layout, leftSubtitle, leftTitle, rightTitle, rightExtra, rightSubtitle
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> run {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.category_banner_row, parent, false)
                var missingId = R.id.cat_container_1
                // The three category containers are only checked for presence; none of them is
                // passed into the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.cat_container_1) != null) {
                    missingId = R.id.cat_container_2
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.cat_container_2) != null) {
                        missingId = R.id.cat_container_3
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.cat_container_3) != null) {
                            missingId = R.id.iv_cat1
                            val ivCat1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_cat1)
                            if (ivCat1 != null) {
                                missingId = R.id.iv_cat2
                                val ivCat2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_cat2)
                                if (ivCat2 != null) {
                                    missingId = R.id.iv_cat3
                                    val ivCat3 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_cat3)
                                    if (ivCat3 != null) {
                                        val layout = view as ConstraintLayout
                                        missingId = R.id.tv_cat1
                                        val tvCat1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cat1)
                                        if (tvCat1 != null) {
                                            missingId = R.id.tv_cat2
                                            val tvCat2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cat2)
                                            if (tvCat2 != null) {
                                                missingId = R.id.tv_cat3
                                                val tvCat3 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cat3)
                                                if (tvCat3 != null) {
                                                    missingId = R.id.title_view
                                                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                                                    if (tvTitle != null) {
                                                        return@run CategoryBannerBinding(
                                                            layout, ivCat1, ivCat2, ivCat3,
                                                            tvCat1, tvCat2, tvCat3, tvTitle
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

        return BindingViewHolder(binding)
    }

    /**
     * Only a CardGridBinding holder is reset here, by restoring the default thumbnail and hiding
     * textOne and imageTwo; holders of any other binding class are left as they are.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        when (holder.binding) {
            is CardGridBinding -> {
                holder.binding.imageOne?.setImageResource(R.drawable.default_list_thumbnail)
                holder.binding.textOne?.visibility = View.GONE
                holder.binding.imageTwo?.visibility = View.GONE
            }
        }
    }
}
