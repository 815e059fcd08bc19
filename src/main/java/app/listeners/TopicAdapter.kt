/*
 * Lists a syllabus entry's subtopic strings, and each row shows the shared prefix, its 1-based
 * number and the subtopic text. Each bind attaches a ShowAllClickListener built from this adapter
 * and the holder. The listener lambda is a public property, unlike the other constructor values.
 * View holders are built by finding each required child view by id and throwing with the first id
 * that is missing.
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
import app.databinding.TopicItemBinding
import com.elsator.android.R

class TopicAdapter(
    context: Context,
    private val prefix: String,
    private val items: List<String>,
    val listener: ((option: Int) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val adapterPosition = holder.absoluteAdapterPosition
        // The item is picked by the holder's absolute position, the same value used for the number
        // below.
        val item: String = items[adapterPosition]
        val holder = holder as TopicHolder
        val binding = holder.binding

        if (binding is TopicItemBinding) {
            val tb = binding
            // Set parent prefix, adapterPosition number, and subtopic text
            tb.tvPrefix.setText(prefix)
            // Numbers start at 1, so the third row, at position 2, shows "3".
            tb.tvNumber.setText((holder.absoluteAdapterPosition + 1).toString())
            tb.tvTitle.setText(item)

            // Handle click to trigger listener
            val clickListener = ShowAllClickListener(this, holder, 22)
            // A new listener object is made on every bind, tied to this adapter and this holder.
            tb.clRoot.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.topic_item, parent, false)
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
        // before any missing child is checked.
        val rootLayout = root as ConstraintLayout

        // Look up the required child views, remembering the id of the first one missing
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
        if (divider != null) {
            missingId = R.id.clContent
            // clContent must exist, but it is not passed to the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clContent) != null) {
                missingId = R.id.tvPrefix
                val prefixView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvPrefix)
                if (prefixView != null) {
                    missingId = R.id.tvNumber
                    val numberView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvNumber)
                    if (numberView != null) {
                        missingId = R.id.tvTitle
                        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle)
                        if (titleView != null) {
                            // The root layout fills two of the binding's constructor slots.
                            val binding = TopicItemBinding(rootLayout, rootLayout, divider, prefixView, numberView, titleView)
                            return TopicHolder(binding)
                        }
                    }
                }
            }
        }
        // missingId holds the first id not found. For example, it is tvPrefix when divider and
        // clContent exist but the prefix view does not.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class TopicHolder(binding: TopicItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // binding passed back to adapter
        val binding: ViewBinding = binding // <-- holds a TopicItemBinding
    }
}
