/*
 * Adapts a list of shows for a RecyclerView, drawing each row with one of three layouts and
 * passing clicks to onItemClick with the row's current position and its show. The same object also
 * serves as an ItemStore. selectionMap holds a Boolean per position, which the store methods write
 * and isAvailable reads, while getEntry turns a show into analytics fields. The constructor flags
 * fix the layout for every row, and viewType is not consulted.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.databinding.ShowImageItemBinding
import app.databinding.ShowTextItemBinding
import app.databinding.TitleSubtitleBinding
import app.tracking.ImageLoader
import app.tracking2.AnalyticsData
import app.tracking2.ItemStore
import com.elsator.android.data.model.Show

class SelectableShowAdapter(
    context: Context,
    private val withImage: Boolean,
    private val textOnly: Boolean,
    val onItemClick: (position: Int, show: Show) -> Unit
) :
    RecyclerView.Adapter<ViewHolder>(), ItemStore {

    /**
     * Assigning a new list does not notify the RecyclerView, so the caller has to signal the
     * change before rows redraw.
     */
    var shows: List<Show> = emptyList()

    class SelectableShowViewHolder(val binding: ViewBinding) : ViewHolder(binding.root)

    /**
     * Keyed by adapter position, and any position never written reads as false in isAvailable.
     */
    val selectionMap = mutableMapOf<Int, Boolean>()

    override fun clearAll() {
        // Resets every stored position
        for (i in selectionMap.keys) {
            // Only keys already present are reset, so the map keeps its size and no new positions
            // are added.
            selectionMap[i] = false
        }
    }

    override fun removeAt(index: Int) {
        // This is the only write that stores true, so only positions passed here make isAvailable
        // return true, until select or clearAll sets them back.
        selectionMap[index] = true
    }

    override fun getEntry(index: Int): AnalyticsData {
        // Indexes shows directly, so an index outside the list throws instead of returning an
        // empty entry.
        val show = shows[index]
        return AnalyticsData(
            mapOf(
                "show_slug" to show.slug.toString(),
                "show_id" to show.id.toString()
            )
        )
    }

    override fun select(index: Int) {
        selectionMap[index] = false
    }

    override fun isAvailable(index: Int): Boolean {
        return selectionMap.getOrDefault(index, false)
    }

    override fun getItemCount(): Int {
        return shows.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as SelectableShowViewHolder
        // The show is looked up by absoluteAdapterPosition rather than by the position argument.
        val currentItem = shows[holder.absoluteAdapterPosition]

        when (holder.binding) {
            is TitleSubtitleBinding -> {
                holder.binding.titleText.text = currentItem.title
                holder.binding.titleText.setOnClickListener {
                    // The position is read again when the click happens, so the callback gets the
                    // row's place at that moment, while currentItem stays the show bound here.
                    onItemClick(holder.absoluteAdapterPosition, currentItem)
                }
            }

            is ShowTextItemBinding -> {
                holder.binding.tvTitle.text = currentItem.title
                holder.binding.container.setOnClickListener {
                    onItemClick(holder.absoluteAdapterPosition, currentItem)
                }
            }

            is ShowImageItemBinding -> {
                holder.binding.tvTitle.text = currentItem.title
                ImageLoader.loadWithDrawable(holder.binding.ivShow, currentItem.thumbnail)
                holder.binding.container.setOnClickListener {
                    onItemClick(holder.absoluteAdapterPosition, currentItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // withImage takes priority over textOnly, and when both are false the plain text row is
        // used.
        return if (withImage) {
            return SelectableShowViewHolder(
                ShowImageItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else if (textOnly) {
            SelectableShowViewHolder(
                TitleSubtitleBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            SelectableShowViewHolder(
                ShowTextItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }
}
