/*
 * Shows a RecyclerView list from mixed items, where an Int 0 gets a row from ExtraViews and every
 * other item gets a creator_item row. getItemViewType reports which kind each position is, and
 * onCreateViewHolder builds the matching holder, binding the creator row by hand and failing at
 * once if a required view is missing. onBindViewHolder fills only User items into that binding,
 * then runs the base class's load-more check. onViewRecycled puts back a default picture when a
 * row is reused.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CreatorItemBinding
import helpers.ExtraViews
import app.listeners.ShowAllClickListener
import app.tracking.ImageLoader
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.User

class CreatorAdapter(
    context: Context,
    val listener: CreatorListener
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only an Int equal to 0 gives type 0: for items [0, user, 5] the types are 0, 1, 1, since 5
     * is an Int but not zero.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is Int && items[position] == 0) {
            return 0
        }

        return 1
    }

    interface CreatorListener: BaseAdapterListener {
    }

    override fun onPaginationChanged(scrollingLeft: Boolean) {
    }

    override fun onLoadMore(totalItemsCount: Int, lastVisiblePosition: Int) {
        /* Ignore*/
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both branches of onCreateViewHolder return a BindingViewHolder, so this cast holds for
        // holders this adapter made.
        val bindingHolder = holder as BindingViewHolder
        val item = items[position]
        // Items other than User, such as the Int 0 marker, are left unbound but still reach the
        // load-more check below.
        if (item is User) {
            when (val binding = bindingHolder.binding) {

                is CreatorItemBinding -> {
                    binding.container.setOnClickListener(ShowAllClickListener(bindingHolder, this, 11))
                    binding.title.text = item.title
                    binding.subtitle.text = item.subtitle
                    binding.detail.text = item.detail
                    ImageLoader.loadWithDrawable(binding.ivCreatorImage, item.avatar)
                }

            }
        }
        // Calls the base class version, not the override further down, which always throws.
        super.checkLoadMore(bindingHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BindingViewHolder(
                ExtraViews.getExtraView(parent, parent, "inflate(...)")
            )

            else -> {
                // The row is inflated without attaching it to parent, since RecyclerView adds the
                // row itself.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.creator_item, parent, false)
                // Binds the item by hand; the id of the first missing view is reported
                var missingId = R.id.image_card
                // missingId is moved on before each lookup, so when a lookup returns null it
                // already holds that view's id; a layout without subtitle reports subtitle.
                if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card) != null) {
                    missingId = R.id.iv_creator_image
                    val ivCreatorImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_creator_image)
                    if (ivCreatorImage != null) {
                        val root = view as ConstraintLayout
                        missingId = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.subtitle)
                        if (subtitle != null) {
                            missingId = R.id.title_2
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_2)
                            if (title != null) {
                                missingId = R.id.detail
                                val detail = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.detail)
                                if (detail != null) {
                                    // The ConstraintLayout root fills both the first and third
                                    // binding slots.
                                    val binding = CreatorItemBinding(root, ivCreatorImage, root, subtitle, title, detail)
                                    return BindingViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    /**
     * onBindViewHolder never reaches this override because it calls super.checkLoadMore.
     */
    override fun checkLoadMore(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val bindingHolder = holder as BindingViewHolder
        when (val binding = bindingHolder.binding) {
            is CreatorItemBinding -> {
                // Resets to the default picture so a reused row does not keep the last avatar
                // until the next bind loads a new one.
                binding.ivCreatorImage.setImageResource(R.drawable.default_creator_profile)

            }

        }

    }

}
