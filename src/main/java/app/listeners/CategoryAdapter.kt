/*
 * Shows categories as cards and tracks a single selected one through each item's mutable selected
 * flag. The constructor marks the first item whose slug matches the passed category. After that,
 * selection changes only when the caller invokes selectItem, because a row click just reports its
 * position and item through listener. Binding reads the selected flag to pick the highlight
 * colour. selectItem notifies only rows whose flag changed, so the list must not be replaced
 * behind the adapter.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.CategoryItemBinding
import app.util.AppUtils
import com.google.android.material.card.MaterialCardView
import com.elsator.android.data.model.Category

class CategoryAdapter(
    val context: Context,
    val items: ArrayList<Category>,
    category: Category?,
    val listener: (position: Int, item: Category) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedById: HashMap<Int, Category> = HashMap()
    var selectedCategory: Category? = null


    init {
        if (selectedById == null) {
            selectedById = HashMap()
        }
        // Matching is by slug only: items with a null slug never match, and the break stops at the
        // first match, so at most one item starts selected.
        if (category != null) {
            for (i in items.indices) {
                if (items[i].slug != null && items[i].slug == category.slug) {
                    items[i].selected = true
                    selectedCategory = items[i]
                    // Both the category id and the map entry use !!, so a matched item with a null
                    // id throws here.
                    selectedById[selectedCategory!!.id!!] = selectedCategory!!
                    break
                }
            }
        }
        selectedById = HashMap<Int, Category>()
    }

    class CategoryViewHolder(binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    /**
     * Clicking an already selected item does nothing. Otherwise, e.g. with A selected and
     * selectItem(2, C) on [A, B, C]: C becomes selected and row 2 is notified, A is cleared and
     * row 0 is notified, and B is not notified because it was already false. Every item id must be
     * non-null, because each unselected id is removed from selectedById with !!.
     */
    fun selectItem(position: Int, item: Category) {
        if (item.selected == true) {
            return
        }

        for (index in items.indices) {
            if (index == position) {
                items[index].selected = true
                selectedCategory = items[index]
                selectedById[selectedCategory!!.id!!] = selectedCategory!!
                notifyItemChanged(index)
            } else {
                if (items[index].selected == true) {
                    items[index].selected = false
                    notifyItemChanged(index)
                } else {
                    items[index].selected = false
                }
                selectedById.remove(items[index].id!!)
            }
        }
    }

    override fun getItemCount() = items.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        // The item comes from the holder's current adapter position. The click reports the
        // position at click time together with the item captured at bind.
        val item = items[viewHolder.absoluteAdapterPosition]
        val binding = viewHolder.binding
        if (binding is CategoryItemBinding) {
            val b = binding as CategoryItemBinding
            b.title.setText(item.title)

            val onClickListener = View.OnClickListener {
                listener(viewHolder.absoluteAdapterPosition, item)
            }
            b.container.setOnClickListener(onClickListener)
            val isCurrent = item.selected == true
            val card = b.card
            val title = b.title
            // Selected rows get okhan_red text and stroke, others white; AppUtils.application must
            // be set or the !! throws.
            if (isCurrent) {
                title.setTextColor(
                    ContextCompat.getColor(
                        AppUtils.application!!,
                        R.color.okhan_red
                    )
                )
                card.strokeColor = ContextCompat.getColor(
                    AppUtils.application!!,
                    R.color.okhan_red
                )
            } else {
                title.setTextColor(ContextCompat.getColor(AppUtils.application!!, R.color.white))
                card.strokeColor = ContextCompat.getColor(
                    AppUtils.application!!,
                    R.color.white
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false)
        // fails the way a generated binding does when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The inflated root serves as both root and container in CategoryItemBinding, so clicks
        // anywhere on the row reach listener.
        val layout = view as FrameLayout
        val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card) ?: missingView(R.id.card)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.label_2) ?: missingView(R.id.label_2)
        return CategoryViewHolder(CategoryItemBinding(layout, layout, card, title))
    }
}
