/*
 * Shows onboarding channels as cards with a title, subtitle and up to three images, and tracks
 * which channel ids count as selected. Binding adds flagged channels to a shared id map, and that
 * map, not the item flag, decides the highlight. Each card click goes to a MultiTypeClickListener,
 * which gets the adapter, item and holder. Recycling resets a row to the unselected look with
 * placeholder images, so the next bind starts clean.
 */
package app.channel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ItemChannelBinding
import app.listeners.MultiTypeClickListener
import app.onboarding.OnboardingNavigator
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.Channel

class ChannelAdapter(
    val context: Context,
    val channels: MutableList<Channel>,
    val layoutMode: Int,
    listener: OnboardingNavigator
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The OnboardingNavigator passed in is kept under the ItemClickListener type.
     */
    val listener: ItemClickListener = listener

    /**
     * Maps each selected channel id to that same id. It is filled during binding, so it holds only
     * channels whose rows have been bound so far.
     */
    val selectedChannels = HashMap<Int, Int>()
    val isCompact = layoutMode == 1

    /**
     * Holds the position of the last bound row whose item was flagged selected, or -1 if none has
     * been bound.
     */
    var selectedPosition = -1

    /**
     * Returns a new list of the selected ids, so changing it does not change the map.
     */
    fun getSelectedChannels() = ArrayList(selectedChannels.values)

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChannelViewHolder

        val item = channels[position]
        val viewBinding = holder.binding

        if (viewBinding is ItemChannelBinding) {
            viewBinding.tvTitle.text = item.title
            viewBinding.tvSubTitle.text = item.subTitle

            // Binding the same selected item again writes the same key, so repeated binds add no
            // duplicates.
            if (item.isSelected == true) {
                selectedPosition = position
                selectedChannels[item.id!!] = item.id ?: -1
            }

            // Only the first three URLs are loaded, one per image slot. With fewer URLs, the
            // unused slots keep whatever they show, which is the placeholder after a recycle.
            item.imageUrls?.let {
                if (it.size > 0) {
                    ImageLoader.loadWithDrawable(viewBinding.ivImage1, it[0])
                }
                if (it.size > 1) {
                    ImageLoader.loadWithDrawable(viewBinding.ivImage2, it[1])
                }
                if (it.size > 2) {
                    ImageLoader.loadWithDrawable(viewBinding.ivImage3, it[2])
                }
            }

            // Both branches keep the stroke width at 2 and change only its colour, so a card's
            // size stays the same whether it is selected or not.
            if (selectedChannels.containsKey(item.id)) {
                viewBinding.cardChannel.run {
                    strokeColor = Color.WHITE
                    strokeWidth = 2
                }
                viewBinding.ivSelected.run {
                    imageTintList = null
                }
            } else {
                viewBinding.cardChannel.run {
                    strokeColor = Color.TRANSPARENT
                    strokeWidth = 2
                }
                viewBinding.ivSelected.imageTintList = null
                viewBinding.ivSelected.imageTintList = ColorStateList.valueOf(Color.parseColor("#4E4E4E"))
            }

            viewBinding.cardChannel.setOnClickListener(
                MultiTypeClickListener(
                    this, 15,
                    item, holder
                )
            )
        }
    }

    /**
     * The view type is ignored, so every row uses the same channel card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutType: Int): RecyclerView.ViewHolder =
        ChannelViewHolder(
            ItemChannelBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )

    /**
     * Clears text, highlight and images so a reused holder does not show the last channel's data
     * when the new item has fewer image URLs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ChannelViewHolder
        super.onViewRecycled(holder)

        val item = holder.binding

        if (item is ItemChannelBinding) {
            item.tvTitle.text = ""
            item.tvSubTitle.text = ""

            item.cardChannel.run {
                strokeColor = Color.TRANSPARENT
                strokeWidth = 2
            }
            item.ivSelected.imageTintList = ColorStateList.valueOf(Color.parseColor("#4E4E4E"))
            item.ivImage1.setImageResource(R.drawable.bg_circle_20dp_radius)
            item.ivImage2.setImageResource(R.drawable.bg_circle_20dp_radius)
            item.ivImage3.setImageResource(R.drawable.bg_circle_20dp_radius)
        }
    }

    interface ItemClickListener {

    }

    /**
     * The binding is kept as a plain ViewBinding, which is why binding and recycling check for
     * ItemChannelBinding before using it.
     */
    class ChannelViewHolder(binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

}
