/*
 * RecyclerView adapter that renders Series items as cards with an image, unlock markers and a
 * progress bar, and reports card taps through itemClickListener. When lockedMode is on, a series
 * that is not unlocked gets a transformed image and a dimmed, empty progress bar. Otherwise the
 * image loads normally and the bar shows 100 for completed series and 0 for the rest. Each bind
 * fades the image in and replaces the card's click handler.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elsator.android.data.model.Series
import app.animation.AnimationUtils2
import app.databinding.SeriesItemBinding2
import app.tracking.ImageLoader
import app.transformations.LockedImageTransformation

class SeriesAdapter(
    context: Context,
    val items: List<*>,
    val lockedMode: Boolean,
    val itemClickListener: Function2<Any?, Any?, Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SeriesViewHolder(binding: SeriesItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SeriesViewHolder
        // Every element of items must be a Series; any other type throws ClassCastException here.
        val episodeSeriesItem = items[position] as Series
        val binding = holder.binding

        if (binding is SeriesItemBinding2) {

            // These markers follow only isUnlocked, so they show even when lockedMode is off.
            binding.ivUnlockedIcon.setVisibility(if (episodeSeriesItem.isUnlocked) View.VISIBLE else View.GONE)
            binding.ivUnlockedBadge.visibility = if (episodeSeriesItem.isUnlocked) View.VISIBLE else View.GONE

            val isLocked = lockedMode

            // Example: lockedMode true with isUnlocked false takes this branch, while lockedMode
            // false or an unlocked series takes the normal branch.
            if (isLocked && !episodeSeriesItem.isUnlocked) {
                // LOCKED ITEM STATE
                val imageUrl = episodeSeriesItem.imageUrl

                // Load the image with the locked-item transformation
                if (imageUrl != null) {
                    Glide.with(ImageLoader.app)
                        .load(imageUrl)
                        .apply(RequestOptions().transform(LockedImageTransformation(5)))
                        .into(binding.ivImage)
                } else {
                    // Cancelling any pending load and clearing the drawable stops a recycled card
                    // from showing an earlier series' image.
                    Glide.with(ImageLoader.app).clear(binding.ivImage)
                    binding.ivImage.setImageDrawable(null)
                }

                binding.progressIndicator.visibility = View.VISIBLE
                binding.progressIndicator.setProgress(0, false)
                binding.progressIndicator.alpha = 0.30f

            } else {
                // UNLOCKED STATE
                val imageUrl = episodeSeriesItem.imageUrl

                // Simply load the image normally
                ImageLoader.loadWithDrawable(binding.ivImage, imageUrl)

                binding.progressIndicator.visibility = View.VISIBLE

                // Show full progress for completed series
                if (episodeSeriesItem.isCompleted == true) {
                    binding.progressIndicator.setProgress(100, false)
                } else {
                    binding.progressIndicator.setProgress(0, false)
                }

                binding.progressIndicator.alpha = 1.0f // Reset alpha
            }

            // Fade in the image once it is set
            AnimationUtils2.animateView(binding.ivImage, "FADE_IN", 200L)

            // The position is read at tap time, but the series is the one captured at bind time.
            binding.cardView.setOnClickListener { v ->
                itemClickListener.invoke(holder.absoluteAdapterPosition, episodeSeriesItem)
            }
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SeriesViewHolder(
            SeriesItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
