/*
 * Shows strings as selectable cards, colored by whether their adapter position is a key in
 * selectedPositions. onCreateViewHolder builds a StringItemBinding from the FrameLayout root and
 * two required children. onBindViewHolder sets the text, attaches a MultiTypeClickListener and
 * applies the selected or unselected colors.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.R
import app.databinding.StringItemBinding

class SelectableStringAdapter(
    val context: Context,
    val items: List<String>,
    val listener: (String?, Boolean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tintColor = "#4A90E2"
    /**
     * Keyed by adapter position; binding reads only the keys, so the stored string does not affect
     * how a row looks.
     */
    val selectedPositions = HashMap<Int, String>()

    class StringItemViewHolder(binding: StringItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.string_item, parent, false)
        val layout = view as FrameLayout
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.card_3
        // missingId is advanced before each lookup, so the thrown error names the first child that
        // is absent.
        val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_3)
        if (card != null) {
            missingId = R.id.label_2
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.label_2)
            if (label != null) {
                // The root is passed twice, as the binding's root and as its container, so clicks
                // are set on the root view.
                val binding = StringItemBinding(layout, layout, card, label)
                return StringItemViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as StringItemViewHolder
        val label = items[holderItem.absoluteAdapterPosition]
        val binding = holderItem.binding
        if (binding is StringItemBinding) {
            binding.label.text = label
            binding.container.setOnClickListener(
                MultiTypeClickListener(this, 2, label, holderItem)
            )
            // Both branches set the text and card colors, so a recycled holder always drops the
            // previous row's selection look; the selected card color comes from tintColor, parsed
            // on every bind.
            if (selectedPositions.containsKey(holderItem.absoluteAdapterPosition)) {
                binding.label.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.card.setCardBackgroundColor(Color.parseColor(tintColor))
            } else {
                binding.label.setTextColor(Color.parseColor("#BBBBBB"))
                binding.card.setCardBackgroundColor(Color.parseColor("#343434"))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
