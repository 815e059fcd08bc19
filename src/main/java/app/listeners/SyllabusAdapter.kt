/*
 * Shows syllabus entries as expandable rows, each holding a nested list of its subtopics drawn by
 * TopicAdapter. A click inside a nested list reaches the constructor's listener as the outer row's
 * position plus the option value that the nested adapter reports. The expanded state lives on each
 * SyllabusItem: SyllabusToggleClickListener flips isExpanded and the list's visibility, and each
 * bind applies the state again so recycled rows show the right one. View holders are built by
 * looking up each child view by id and throwing if any is missing.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.SyllabusItemBinding
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.SyllabusItem
import com.elsator.android.utils.WrapContentLinearLayoutManager
import java.util.HashMap

class SyllabusAdapter(
    private val context: Context,
    private val prefix: String,
    private val icon: String,
    private val items: List<SyllabusItem>,
    private val listener: (pos: Int, option: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val adapterPosition = holder.absoluteAdapterPosition
        // The item is picked by the holder's absolute position rather than by the position
        // argument.
        val item: SyllabusItem = items[adapterPosition]
        val holder = holder as SyllabusHolder
        val binding = holder.binding

        if (binding is SyllabusItemBinding) {
            // The count label comes from the size of the subtopic list, so three subtopics show "3
            // Topics" and one shows "1 Topics".
            val tb = binding
            // Set syllabus title
            tb.tvTitle.setText(item.topic)

            // Build nested subtopic adapter
            val subtopics = item.subtopics!!
            // Throws if the item's subtopics are null, because the list is unwrapped just above.
            // The callback reads the outer position when an option is clicked, not at bind time,
            // so it still matches the row if items move.
            val adapter = TopicAdapter(
                context,
                prefix,
                subtopics,
                { option ->
                    listener.invoke(holder.absoluteAdapterPosition, option)
                }
            )

            // Load syllabus icon
            ImageLoader.loadWithDrawable(tb.ivImage, icon)

            // Show subtopic count
            tb.tvTopicCount.setText("${subtopics.size} Topics")

            // Setup nested RecyclerView
            val layoutManager = WrapContentLinearLayoutManager(context)
            // A new layout manager and nested adapter are set on every bind, replacing those of
            // the item the row showed before.
            tb.rcvOptions.setLayoutManager(layoutManager)
            tb.rcvOptions.setAdapter(adapter)

            // Apply initial expanded/collapsed state
            if (item.isExpanded) {
                // Applying the saved state again here stops a recycled row from showing the
                // previous item's expansion. The arrow and header toggles set below share this
                // binding and item.
                tb.rcvOptions.visibility = View.VISIBLE
                tb.ivArrow.setImageResource(R.drawable.arrow_up_icon)
            } else {
                tb.rcvOptions.visibility = View.GONE
                tb.ivArrow.setImageResource(R.drawable.arrow_down_icon)
            }

            // Handle expand/collapse via icon click
            tb.ivArrow.setOnClickListener(SyllabusToggleClickListener(tb, item, 0))

            // Handle expand/collapse via header click
            tb.clHeader.setOnClickListener(SyllabusToggleClickListener(tb, item, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.syllabus_item, parent, false)

        // Look up the required child views, remembering the id of the first one missing
        var missingId = R.id.clHeader
        val header = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.clHeader)
        if (header != null) {
            missingId = R.id.ivArrow
            val arrow = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivArrow)
            if (arrow != null) {
                missingId = R.id.ivImage
                val image = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivImage)
                if (image != null) {
                    missingId = R.id.rcvOptions
                    val options = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rcvOptions)
                    if (options != null) {
                        // The root is cast only after four children are found, so a root that is
                        // not a ConstraintLayout throws here.
                        val rootLayout = root as ConstraintLayout
                        missingId = R.id.tvTitle
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle)
                        if (title != null) {
                            missingId = R.id.tvTopicCount
                            val topicCount = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTopicCount)
                            if (topicCount != null) {
                                val binding = SyllabusItemBinding(rootLayout, header, arrow, image, options, title, topicCount)
                                return SyllabusHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that failed. For example, if the header and arrow are
        // present but ivImage is not, the message names ivImage.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class SyllabusHolder(binding: SyllabusItemBinding) : RecyclerView.ViewHolder(binding.root) {

        // binding passed back to adapter
        val binding: ViewBinding = binding // <-- holds a SyllabusItemBinding
    }

    init {
        HashMap<Any, Any>()
    }
}
