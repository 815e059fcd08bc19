/*
 * Lists shows as cards with an image, a title and an episode count, and reports taps through
 * onShowClick with the tapped show and its holder. The input list is copied into shows once, at
 * construction, and every count and bind reads that copy, so later edits to data are not seen.
 * Recycled rows are reset to a placeholder image and empty text before they are reused.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ItemShowBinding
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.Show

class ShowsAdapter(
    val context: Context,
    val data: List<Show>,
    val onShowClick: (Show, ShowViewHolder) -> Unit
) : RecyclerView.Adapter<ShowsAdapter.ShowViewHolder>() {

    /**
     * Filled once in init and not changed anywhere else in this class.
     */
    val shows = ArrayList<Show>()

    init {
        shows.addAll(data)
    }

    class ShowViewHolder(binding: ItemShowBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    override fun getItemCount() = shows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show, parent, false)
        // Look up the layout's views by id and fail on the first one that is missing
        var missingId = R.id.iv_highlight
        // iv_highlight is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_highlight) != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image)
            if (image != null) {
                val card = view as ConstraintLayout
                missingId = R.id.episodes_text
                val episodesText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.episodes_text)
                if (episodesText != null) {
                    missingId = R.id.title_view
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                    if (titleText != null) {
                        // The root is passed twice, as the layout root and as cardRoot, so the
                        // click target set in onBindViewHolder is the whole card.
                        return ShowViewHolder(ItemShowBinding(card, image, card, episodesText, titleText))
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ShowViewHolder, position: Int) {
        val show = shows[position]
        val binding = holder.binding
        if (binding !is ItemShowBinding) return
        ImageLoader.loadWithDrawable(binding.image, show.imageUrl)
        binding.titleText.text = show.title
        binding.episodesText.text =
            context.resources.getQuantityString(
                R.plurals.number_of_episodes,
                show.episodeCount ?: 0,
                show.episodeCount ?: 0
            )
        // Set on every bind so the listener captures this position's show, replacing the listener
        // left from the row's previous use.
        binding.cardRoot.setOnClickListener {
            onShowClick.invoke(show, holder)
        }
    }

    override fun onViewRecycled(holder: ShowViewHolder) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        if (binding !is ItemShowBinding) return
        // Clears the old image and text so a reused row starts blank until its next bind.
        binding.image.setImageResource(R.drawable.placeholder)
        binding.titleText.text = ""
        binding.episodesText.text = ""
    }
}
