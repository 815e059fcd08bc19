/*
 * Shows a list of strings, one per row, in the item_string layout. Each row is built by hand into
 * an ItemStringBinding of root, divider and text view, and is bound by position from items, which
 * the adapter never changes.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ItemStringBinding
import com.elsator.android.R

class StringListAdapter(
    context: Context,
    val items: List<String>
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StringViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_string, parent, false)
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        val layout = view as ConstraintLayout
        // Look up the layout's views by id and fail on the first one that is missing
        var missingId = R.id.divider_2
        // The divider is required but is only held in the binding; nothing here styles it.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider_2)
        if (divider != null) {
            missingId = R.id.title_view
            val valueText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
            if (valueText != null) {
                return StringViewHolder(
                    ItemStringBinding(layout, divider, valueText)
                )
            }
        }
        // missingId names divider_2 if that lookup failed, otherwise title_view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: StringViewHolder,
        position: Int
    ) {
        val point = items[position]
        val binding = holder.binding
        // Any binding other than ItemStringBinding leaves the row unbound.
        if (binding !is ItemStringBinding) return
        binding.valueText.text = point
    }

    override fun getItemCount() = items.size

    class StringViewHolder(binding: ItemStringBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }
}
