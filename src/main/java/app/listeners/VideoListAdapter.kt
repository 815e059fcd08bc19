/*
 * Shows a paged, mixed list where Int entries become FrameBinding rows and all other entries
 * become video_item rows, and routes every interaction to the single onAction callback. Binding
 * fills video rows from VideoContentUnit fields. Each bind also checks whether the prefetch point
 * was reached and reports whether the bound position is past 4. The owner keeps page and
 * hasMorePages current, records selections in selectedPositions, and calls updateSelection to
 * clear them, optionally marking those items deleted. onViewRecycled resets images, listeners and
 * badges on recycled video rows.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.FrameBinding
import app.databinding.VideoItemBinding
import app.tracking.ImageLoader
import app.util.AppUtils
import app.util.DateUtils2
import com.google.android.material.card.MaterialCardView
import com.elsator.android.data.model.VideoContentUnit

class VideoListAdapter(
    private val context: Context,
    items: ArrayList<Any>,
    val onAction: (action: Int?, data: Any?, queueId: Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<Any> = items
    /**
     * Read when the prefetch row is bound. The adapter never changes these two fields, so the
     * owner updates them after loading a page.
     */
    var hasMorePages = false
    var page = 1
    /**
     * Only the values are used, as item positions; the keys serve just to look them up.
     */
    val selectedPositions = HashMap<Int, Int>()
    val environment = "release"

    private var prefetchThreshold: Int = 5

    /**
     * Example: with {7 -> 3} and shouldRemove true, items[3] is unselected, marked deleted and
     * rebound with its deleted badge; a null shouldRemove counts as false. Out-of-range positions
     * and non-video items are skipped, and the map is emptied afterwards either way.
     */
    fun updateSelection(shouldRemove: Boolean? = false) {
        selectedPositions.keys.forEach {
            val intValue = selectedPositions[it] ?: -1
            if (intValue > -1 && intValue < items.size) {
                val get = items[intValue]
                if (get is VideoContentUnit) {
                    get.isSelected = false
                    get.isDeleted = shouldRemove == true
                    notifyItemChanged(intValue)
                }
            }
        }
        selectedPositions.clear()
    }

    override fun getItemCount() = items.size

    /**
     * Int entries map to type 0, which onCreateViewHolder inflates as FrameBinding.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Int) {
            0
        } else 1

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoViewHolder
        val item = items[position]
        val binding = viewHolder.binding
        kotlin.run {
            if (item is VideoContentUnit) {
                // Only VideoContentUnit items with a video binding are filled. return@run leaves
                // this block and still reaches the prefetch code below.
                val b = binding as? VideoItemBinding ?: return@run
                b.container.setOnClickListener {
                    // Position is re-read at click time and bounds-checked, so a shifted or
                    // removed row reports its current item or nothing.
                    val pos = viewHolder.absoluteAdapterPosition
                    if (pos != RecyclerView.NO_POSITION && pos < items.size) {
                        onAction(pos, items[pos], null)
                    }
                }
                // A long click reports the same as a click and consumes the event by returning
                // true.
                b.container.setOnLongClickListener {
                    val pos = viewHolder.absoluteAdapterPosition
                    if (pos != RecyclerView.NO_POSITION && pos < items.size) {
                        onAction(pos, items[pos], null)
                    }
                    true
                }
                val overlay = b.overlay
                val badge = b.badge
                // The new badge and overlay appear only for a non-blank publishedOn that
                // DateUtils2.isToday accepts.
                if (AppUtils.isNotBlank(item.publishedOn)) {
                    if (DateUtils2.isToday(item.publishedOn)) {
                        badge.text = context.getString(R.string.new_)
                        badge.visibility = View.VISIBLE
                        overlay.visibility = View.VISIBLE
                    } else {
                        badge.visibility = View.GONE
                        overlay.visibility = View.GONE
                    }
                } else {
                    badge.visibility = View.GONE
                    overlay.visibility = View.GONE
                }

                val isDeleted = item.isDeleted
                val deletedBadge = b.deletedBadge
                if (isDeleted) {
                    deletedBadge.visibility = View.VISIBLE
                } else {
                    deletedBadge.visibility = View.GONE
                }

                val title = b.title
                // With environment fixed at "release", the plain title is shown. The other branch
                // prefixes the 1-based position, e.g. "(3) " for position 2.
                if (environment != "preprod") {
                    title.text = item.title
                } else {
                    title.text = "(" + (position + 1) + ") " + item.title
                }
                val views = b.views
                // The like count serves as both the plural quantity and the format argument; zero
                // or null hides the view.
                if (item.nLikes != null && item.nLikes!! > 0) {
                    views.visibility = View.VISIBLE
                    views.text = context.resources.getQuantityString(
                        R.plurals.like_count_placeholder,
                        item.nLikes ?: 0, item.nLikes ?: 0
                    )
                } else {
                    views?.visibility = View.GONE
                }
                b.userName.text = item.creator?.name
                // Appending the position keeps transition names distinct when titles repeat.
                b.container.transitionName = item.title + position
                ImageLoader.loadWithDrawable(b.imageIv, item.image)
                if (item.isSelected) {
                    b.selectedIcon.visibility = View.VISIBLE
                } else {
                    b.selectedIcon.visibility = View.GONE
                }
            }
        }

        // preparing for prefetch
        val remaining = if ((items.size - prefetchThreshold) < 0) {
            items.size - 1
        } else {
            items.size - prefetchThreshold
        }
        // remaining is items.size - 5, or the last index when there are fewer than 5 items: 20
        // items trigger at position 15, and 3 items at position 2. It fires on every bind of that
        // row, so rebinding can repeat the -1001 request with the same page.
        if (viewHolder.absoluteAdapterPosition == remaining) {
            if (hasMorePages) {
                onAction(-1001, page, null)
            }
        }

        // Every bind, of either row type, also reports -1002 for positions past 4 and -1003
        // otherwise, passed as data with a null action.
        if (position > 4) {
            onAction(null, -1002, null)
        } else {
            onAction(null, -1003, null)
        }
    }


    /**
     * One holder type serves both row kinds; onBindViewHolder casts every holder to it.
     */
    class VideoViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var binding: ViewBinding? = null
        /**
         * Type 0 inflates FrameBinding through its two-argument inflate. Every other type builds a
         * VideoItemBinding by hand, throwing with the resource name when a required view is
         * missing.
         */
        when (viewType) {
            0 -> {
                //  Frame Binding Start
                binding = FrameBinding.inflate(LayoutInflater.from(context), parent)
                //  Frame Binding End
            }
            else -> {
                //  Video Item Binding Start
                val view =
                    LayoutInflater.from(context).inflate(R.layout.video_item, parent, false)
                // fails the way a generated binding does when a required child view is absent
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                val selectedIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.check_icon)
                    ?: missingView(R.id.check_icon)
                val deletedBadge = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.deleted_badge)
                    ?: missingView(R.id.deleted_badge)
                val userName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.user_name)
                    ?: missingView(R.id.user_name)
                val imageIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar)
                    ?: missingView(R.id.avatar)
                // These two lookups use literal ids and only confirm that the views exist; their
                // results are discarded.
                ViewBindings.findChildViewById<MaterialCardView>(view, 2131362894)
                    ?: missingView(2131362894)
                val overlay = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_highlight)
                    ?: missingView(R.id.iv_highlight)
                ViewBindings.findChildViewById<LinearLayout>(view, 2131363690)
                    ?: missingView(2131363690)
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_text_2)
                    ?: missingView(R.id.title_text_2)
                val views = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.views)
                    ?: missingView(R.id.views)
                val badge = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.badge)
                    ?: missingView(R.id.badge)
                val container = ViewBindings.findChildViewById<View>(view, R.id.container_2)
                    ?: missingView(R.id.container_2)
                binding = VideoItemBinding(
                    view as FrameLayout, selectedIcon, deletedBadge, userName,
                    imageIv, overlay, title, views, badge, container
                )
                //  Video Item Binding End
            }
        }
        return VideoViewHolder(binding)
    }

    /**
     * Resets the image to the placeholder and clears the tag, click listeners, selection icon,
     * deleted badge and views, so a reused holder shows no stale state before its next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as VideoViewHolder
        val binding = viewHolder.binding
        when {
            binding is VideoItemBinding -> {
                binding.imageIv.setImageResource(R.drawable.background_item_placeholder)
                binding.root.tag = null
                binding.root.setOnClickListener(null)
                binding.container.setOnClickListener(null)
                binding.selectedIcon.visibility = View.GONE
                binding.deletedBadge.visibility = View.GONE
                binding.views.visibility = View.GONE
            }
        }
    }
}
