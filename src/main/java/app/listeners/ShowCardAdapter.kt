/*
 * Shows a fixed list of shows as image cards, with one ShowCardItemBinding per row, and passes
 * card clicks to onShowClick together with the row's position and its show.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.databinding.ShowCardItemBinding
import app.tracking.ImageLoader
import com.elsator.android.data.model.Show

class ShowCardAdapter(
    context: Context,
    private val shows: List<Show>,
    val onShowClick: (position: Int, show: Show) -> Unit
) : RecyclerView.Adapter<ShowCardAdapter.ShowCardViewHolder>() {

    class ShowCardViewHolder(binding: ShowCardItemBinding) : ViewHolder(binding.root) {
        /**
         * Typed as ViewBinding, so onBindViewHolder has to check the type before it can reach the
         * card views.
         */
        val binding: ViewBinding = binding
    }

    override fun getItemCount(): Int {
        return shows.size
    }

    override fun onBindViewHolder(holder: ShowCardViewHolder, position: Int) {
        val idx = holder.absoluteAdapterPosition
        val currentItem = shows[idx]
        // onCreateViewHolder only ever inflates ShowCardItemBinding, so this single branch matches
        // every holder.
        when (holder.binding) {
            is ShowCardItemBinding -> {
                ImageLoader.loadWithDrawable(holder.binding.ivImage, currentItem.image)
                holder.binding.tvTitle.text = currentItem.title

                holder.binding.cardView.setOnClickListener {
                    // The position is read again at click time, so it reflects where the card sits
                    // when tapped.
                    onShowClick(holder.absoluteAdapterPosition, currentItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowCardViewHolder {
        val binding = ShowCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShowCardViewHolder(binding)
    }

}
