/*
 * Lists FilterData entries, each with a label and a check icon shown only when the entry is
 * selected. onCreateViewHolder checks four child views but keeps only the check icon and label in
 * the StatusItemBinding, with the ConstraintLayout root also serving as the container. Tapping a
 * row passes its FilterData and the adapter's current mode to listener.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.StatusItemBinding
import app.filters.Filter
import app.json.adapters.FilterData
import com.elsator.android.R

class StatusItemAdapter(context: Context, val items: ArrayList<FilterData>, val listener: (filter: FilterData, mode: Filter) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class StatusItemViewHolder(binding: StatusItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    /**
     * default filter mode is [Filter.NORMAL]
     */
    var mode = Filter.NORMAL

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.status_item, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = 2131362083
        // This card and the avatar are only checked for presence; neither is stored in the
        // binding.
        if (ViewBindings.findChildViewById<CardView>(view, 2131362083) != null) {
            missingId = R.id.check_icon
            val checkIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.check_icon)
            if (checkIcon != null) {
                missingId = R.id.avatar
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar) != null) {
                    val layout = view as ConstraintLayout
                    // Unlike the earlier lookups, missingId is set to R.id.label only after this
                    // lookup fails, which gives the same error message.
                    val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                    if (label != null) {
                        val binding = StatusItemBinding(layout, checkIcon, layout, label)
                        return StatusItemViewHolder(binding)
                    }
                    missingId = R.id.label
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as StatusItemViewHolder
        val filter = items[holderItem.absoluteAdapterPosition]
        val binding = holderItem.binding
        if (binding is StatusItemBinding) {
            // The lambda reads mode when tapped, not when bound, so changing mode later changes
            // what existing rows report without a rebind.
            binding.container?.setOnClickListener {
                listener(filter, mode)
            }
            val isSelected = filter.isSelected
            // Only a true value shows the check icon; false, or null if the field allows it, hides
            // it. Both branches set visibility, so reused holders are reset.
            if (isSelected == true) {
                binding.checkIcon.visibility = View.VISIBLE
            } else {
                binding.checkIcon.visibility = View.GONE
            }
            binding.label.text = filter.filter.name
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
