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
     * Picks the view type from the banner type, case-insensitively. "expiry_status" gives 0
     * (simple banner) and "online_earning" gives 1 (dual text). Any other type, a null type or a
     * non-banner item gives 2 (category banner).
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

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val bindingHolder = holder.binding
        val item = items[position]

        // Each branch needs both a PostPreExpiryBanner and the binding that matches it; any other
        // pairing binds nothing.
        if (item is PostPreExpiryBanner && bindingHolder is SimpleBannerBinding) {
            bindingHolder.textTitle.text = item.title

            // A null subText clears and hides the subtitle. A non-null subText sets the text and
            // sets the view back to VISIBLE.
            item.subText?.let { subText ->
                bindingHolder.textSubtitle.text = item.subText
                bindingHolder.textSubtitle.visibility = View.VISIBLE
            } ?: run {
                bindingHolder.textSubtitle.text = ""
                bindingHolder.textSubtitle.visibility = View.GONE
            }
        } else if (item is PostPreExpiryBanner && bindingHolder is DualTextBannerBinding) {
            // title is split on "|" into the left title and left subtitle, so it is expected to
            // hold two parts. For example, "12|days left" gives "12" and "days left".
            item.title?.let { title ->
                val texts = title.split("|")
                if (texts.isNotEmpty()) {
                    bindingHolder.leftTitle.text = texts[0]
                    bindingHolder.leftSubtitle.text = texts.getOrNull(1)
                }
            }

            // subText is split on "|" into the right title, right subtitle and right extra, so it
            // is expected to hold three parts, e.g. "a|b|c".
            item.subText?.let { subText ->
                val texts = subText.split("|")
                if (texts.isNotEmpty()) {
                    bindingHolder.rightTitle.text = texts[0]
                    bindingHolder.rightSubtitle.text = texts.getOrNull(1)
                    bindingHolder.rightExtra.text = texts.getOrNull(2)
                }
            }
        } else if (item is PostPreExpiryBanner && bindingHolder is CategoryBannerBinding) {
            // The first three categories fill the three fixed slots. The banner title is set only
            // when the list is non-empty.
            item.categories?.let { categories ->
                if (categories.isNotEmpty()) {
                    bindingHolder.tvTitle.text = item.title
                    bindingHolder.tvCat1.text = categories[0].title
                    bindingHolder.tvCat2.text = categories.getOrNull(1)?.title
                    bindingHolder.tvCat3.text = categories.getOrNull(2)?.title

                    ImageLoader.loadWithDrawable(bindingHolder.ivCat1, categories[0].icon)
                    categories.getOrNull(1)?.let { ImageLoader.loadWithDrawable(bindingHolder.ivCat2, it.icon) }
                    categories.getOrNull(2)?.let { ImageLoader.loadWithDrawable(bindingHolder.ivCat3, it.icon) }
                }
            }
        }

        // load more
        super.checkLoadMore(holder, position)
    }

    /**
     * Each view type builds its binding by hand, checking child ids in a fixed order. missingId
     * always holds the id being checked, so the exception names the first absent child.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> run {
                val view = LayoutInflater.from(parent.context).inflate(2131558865, parent, false)
                // id of the first child view that could not be found
                var missingId = 2131362437
                val textSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362437)
                if (textSubtitle != null) {
                    missingId = 2131362897
                    // This child must exist in the layout but is not kept in the binding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362897) != null) {
                        val layout = view as ConstraintLayout
                        missingId = 2131364120
                        val textTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364120)
                        if (textTitle != null) {
                            return@run SimpleBannerBinding(layout, textSubtitle, textTitle)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> run {
                val view = LayoutInflater.from(parent.context).inflate(2131558867, parent, false)
                // This branch casts the root before any lookup, so a root that is not a
                // ConstraintLayout fails with ClassCastException before any missing-child check.
                val layout = view as ConstraintLayout
                var missingId = 2131363795
                val leftSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363795)
                if (leftSubtitle != null) {
                    missingId = 2131364120
                    val leftTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364120)
                    if (leftTitle != null) {
                        missingId = 2131364122
                        val rightTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364122)
                        if (rightTitle != null) {
                            missingId = 2131364123
                            val rightExtra = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364123)
                            if (rightExtra != null) {
                                missingId = 2131364126
                                val rightSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364126)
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
                val view = LayoutInflater.from(parent.context).inflate(2131558755, parent, false)
                var missingId = 2131362086
                // These three LinearLayout children must exist but are not kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362086) != null) {
                    missingId = 2131362087
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362087) != null) {
                        missingId = 2131362088
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362088) != null) {
                            missingId = 2131362829
                            val ivCat1 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362829)
                            if (ivCat1 != null) {
                                missingId = 2131362830
                                val ivCat2 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362830)
                                if (ivCat2 != null) {
                                    missingId = 2131362831
                                    val ivCat3 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362831)
                                    if (ivCat3 != null) {
                                        // The cast happens only after the three image views are
                                        // found, so a missing image is reported before a wrong
                                        // root type.
                                        val layout = view as ConstraintLayout
                                        missingId = 2131363838
                                        val tvCat1 = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363838)
                                        if (tvCat1 != null) {
                                            missingId = 2131363839
                                            val tvCat2 = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363839)
                                            if (tvCat2 != null) {
                                                missingId = 2131363840
                                                val tvCat3 = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363840)
                                                if (tvCat3 != null) {
                                                    missingId = 2131364120
                                                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364120)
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
