/*
 * Shows a fixed list of Category entries as cards in a RecyclerView and reports taps to a
 * CategoryClickListener. onCreateViewHolder inflates the item layout and builds a
 * CategoryItemBinding by hand, throwing as soon as a required child view is absent.
 * onBindViewHolder fills the title, icon and favorite styling from the Category at that position,
 * and onViewRecycled puts the placeholder icon back. Both the bind and recycle paths cast to
 * CategoryViewHolder, which is the only holder type this adapter creates.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Category
import databinding.CategoryItemBinding
import app.tracking.ImageLoader

class CategoryAdapter(
    context: Context,
    items: List<Category>,
    listener: CategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is held as passed in, not copied, so the item count and positions follow it
     * directly; this adapter never calls a notify method itself.
     */
    val categories = items
    val listener = listener

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryViewHolder
        val item = categories[position]

        when (val binding = holder.binding) {
            is CategoryItemBinding -> {
                // The listener reads bindingAdapterPosition when the tap happens, so it reflects
                // moves made since binding, while item is the Category captured at bind time.
                binding.clickTarget.setOnClickListener {
                    listener.onCategoryClicked(holder.bindingAdapterPosition, item)
                }

                binding.tvTitle.text = item.title
                ImageLoader.loadWithDrawable(binding.ivIcon, item.homeIcon)

                // A null isUserFavorite is styled exactly like false, and only true gets the
                // highlighted stroke and the visible indicator. Every branch sets both properties,
                // so a reused card never keeps the previous row's look.
                if (item.isUserFavorite != null) {
                    if (item.isUserFavorite == true) {
                        binding.card.strokeColor = Color.parseColor("#CCAC33")
                        binding.selectedIndicator.visibility = View.VISIBLE
                    } else {
                        binding.card.strokeColor = Color.parseColor("#505050")
                        binding.selectedIndicator.visibility = View.GONE
                    }
                } else {
                    binding.card.strokeColor = Color.parseColor("#505050")
                    binding.selectedIndicator.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mixed_category_item, parent, false)
        val root = view as ConstraintLayout
        // missingId is moved forward just before each lookup, so the exception names the first
        // absent view. The lookups run in the order selected_indicator, iv_icon, card, tv_title.
        var missingId = R.id.selected_indicator
        val selectedIndicator = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.selected_indicator)
        if (selectedIndicator != null) {
            missingId = R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon)
            if (ivIcon != null) {
                missingId = R.id.card
                val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card)
                if (card != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        val binding = CategoryItemBinding(root, root, selectedIndicator, ivIcon, card, tvTitle)
                        return CategoryViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as CategoryViewHolder

        when (val binding = holder.binding) {
            is CategoryItemBinding -> {
                // Resets the icon to the placeholder so that a reused holder does not show the
                // previous category's image while the next load runs.
                binding.ivIcon.setImageResource(R.drawable.image_place)
            }
        }
    }

    class CategoryViewHolder(binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    interface CategoryClickListener {
        fun onCategoryClicked(position: Int, category: Category)
    }
}
