/*
 * Shows a list of series tags as plain text rows, one TextFrameBinding per tag with the tag's
 * title as its text. onCreateViewHolder inflates the row, and onBindViewHolder looks up the tag
 * for the holder and passes it to SeriesTagViewHolder.bindItems.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextFrameBinding
import com.elsator.android.data.model.SeriesTag

class SeriesTagAdapter(
    context: Context, private val tags: List<SeriesTag>, private val listener: (SeriesTag, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SeriesTagViewHolder(binding: TextFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        private val binding: ViewBinding = binding

        fun bindItems(tag: SeriesTag) {
            // The binding is held as a ViewBinding, so the when smart-casts it back to
            // TextFrameBinding before its text view can be reached; any other binding is left
            // untouched.
            when (binding) {
                is TextFrameBinding -> {
                    binding.text.text = tag.title
                }
                else -> {}
            }
        }
    }

    private val map = HashMap<Any, Any>()
    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemPos = holder.absoluteAdapterPosition
        val item = tags[itemPos]

        (holder as SeriesTagViewHolder).bindItems(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SeriesTagViewHolder(TextFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
