/*
 * Shows a list of categories as grid rows, each with its title, featured image and optional
 * background colour, and reports taps through the constructor callback. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder picks the category for the holder and hands it to
 * CategoryViewHolder.bindItems, which fills the views and sets the click listener.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.CategoryItemBinding
import app.tracking.ImageLoader
import com.elsator.android.data.model.Category

class CategoryAdapter2(
    context: Context, private val categories: List<Category>, val onCategoryClick: (Category, Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CategoryViewHolder(binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ViewBinding = binding
        /**
         * Captured once when the holder is created, before any colour is applied. A recycled row
         * whose new category has no colour then gets the layout's own background back instead of
         * the previous row's colour.
         */
        private val defaultBackground = binding.flCategory.background?.constantState

        fun bindItems(category: Category, onCategoryClick: (Category, Int) -> Unit ) {
            when(binding) {
                is CategoryItemBinding -> {
                    binding.tvCategoryName.text = category.title
                    ImageLoader.loadWithDrawable(binding.ivCategory, category.featuredImage)
                    // The row is recoloured when a colour string is given, else its layout background
                    // is restored. Color.parseColor
                    // throws IllegalArgumentException on an unsupported format such as "#12345".
                    category.color?.let {
                        val color = Color.parseColor(it)
                        binding.flCategory.setBackgroundColor(color)
                    }
                    if (category.color == null) binding.flCategory.background = defaultBackground?.newDrawable()
                    binding.clCategory.setOnClickListener {
                        // layoutPosition is read when the tap happens, not when the row is bound,
                        // so it matches the row's current place in the layout.
                        onCategoryClick(category, layoutPosition)
                    }
                }
                else -> {}
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The category index comes from the holder's absolute adapter position. The cast below
        // holds because onCreateViewHolder only makes CategoryViewHolder.
        val itemPos = holder.absoluteAdapterPosition
        val category = categories[itemPos]
        (holder as CategoryViewHolder).bindItems(category, onCategoryClick)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
