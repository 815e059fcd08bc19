/*
 * Feeds a paged creators list into a RecyclerView in which Int entries become frame rows and every
 * other entry becomes a user row. Binding a User wires its click to the FabVisibilityListener and
 * its long press to QualityRatingLongClickListener, then fills in the name, avatar and badge.
 * Every bind, of either row type, also checks whether the bound row sits at the prefetch threshold
 * and, if so, asks the fragment's view model for the page held in page. Each bind then reports a
 * FAB visibility code chosen by position.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.FrameBinding
import app.databinding.UserItemBinding
import app.creators.FabVisibilityListener
import app.tracking.ImageLoader
import app.util.AppUtils
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.User

class UserAdapter(
    val context: FragmentActivity,
    items: ArrayList<*>,
    val showRatings: Boolean,
    listener: FabVisibilityListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored under the ItemListener type; the casts back to FabVisibilityListener below hold
     * because the constructor only accepts that type.
     */
    val listener: ItemListener = listener
    /**
     * A new list with nulls dropped, so later changes to the passed items list do not reach the
     * adapter.
     */
    val users = ArrayList<Any>(items.filterNotNull())
    var page = 1
    var loadMoreEnabled = false

    /** The rows, the page and the more-pages flag under the names the creators screen uses. */
    val items: ArrayList<Any> get() = users
    var pageNo: Int
        get() = page
        set(value) { page = value }
    var hasMore: Boolean
        get() = loadMoreEnabled
        set(value) { loadMoreEnabled = value }
    /**
     * How many rows before the end the next-page request fires; see the threshold below.
     */
    var prefetchDistance = 10
    val environment = "release"

    override fun getItemViewType(position: Int): Int {
        return if (users[position] !is Int) 1 else 0
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as VH

        users[position].let {
            if (it is User) {
                with(itemHolder.binding) {
                    if (this is UserItemBinding) {

                        // The position is read at click time, so it reflects moves since binding,
                        // while the User is the one captured here.
                        container.setOnClickListener { _ ->
                            (listener as FabVisibilityListener).onUserClicked(
                                itemHolder.absoluteAdapterPosition,
                                it
                            )
                        }

                        container.setOnLongClickListener(
                            QualityRatingLongClickListener(
                                this@UserAdapter,
                                itemHolder
                            )
                        )

                        qualityBadge.visibility = if (
                            (environment == "preprod") &&
                                    showRatings &&
                                    it.hasQualityRating()
                        ) View.VISIBLE else View.GONE

                        // An empty or missing name shows R.string.audiolistener formatted with
                        // R.string.blank_user_name.
                        val userName = if (AppUtils.isNullOrEmpty(it.name ?: "")) {
                            context.getString(
                                R.string.audiolistener,
                                context.getString(R.string.blank_user_name)
                            )
                        } else {
                            it.name ?: ""
                        }

                        nameText.text = userName
                        ImageLoader.loadIfValid(avatar, it.avatar.orEmpty())
                        // Adding the position keeps the transition names distinct for rows that
                        // share a name; a null name gives the text null followed by the position.
                        container.transitionName = "${it.name}$position"
                    }
                }
            }
        }

        // With 25 rows and a distance of 10, the threshold is row 15; with 6 rows, fewer than the
        // distance, it is the last row, 5.
        val itemThreshold = if (users.size - prefetchDistance < 0) {
            users.size - 1
        } else {
            users.size - prefetchDistance
        }

        // Only binding that exact row asks for more, and rebinding it asks again while
        // loadMoreEnabled stays true; page is sent as it stands, since this method does not change
        // it.
        if (itemHolder.absoluteAdapterPosition == itemThreshold && loadMoreEnabled) {
            val tempPage = page
            val fragment = (listener as FabVisibilityListener).fragment
            fragment.viewModel?.loadCreators(tempPage, fragment.category?.slug)
        }

        // Position 7 and above sends -1002; positions 0 to 6 send -1003.
        if (position > 6){
            listener.onFabVisibilityChanged(-1002)
        } else {
            listener.onFabVisibilityChanged(-1003)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                VH(
                    FrameBinding.inflate(
                        LayoutInflater.from(context),
                        parent
                    )
                )
            }
            else -> {
                // Inflate the user item layout and bind its required child views
                val view = LayoutInflater.from(context).inflate(R.layout.user_item, parent, false)
                // missingId names the first required view not found in the thrown message;
                // image_card is checked but not kept, and the root layout fills two binding slots.
                var missingId = R.id.check_icon
                val qualityBadge = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (qualityBadge != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.avatar
                    val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                    if (avatar != null) {
                        missingId = R.id.image_card
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, missingId) != null) {
                            missingId = R.id.title_text_2
                            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                            if (nameText != null) {
                                return VH(
                                    UserItemBinding(layout, qualityBadge, layout, avatar, nameText)
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val itemHolder = holder as VH
        with(itemHolder.binding) {
            if (this is UserItemBinding) {
                // Resets the avatar to R.drawable.bg_shimmer_light, so a reused row does not keep
                // showing the previous user's image while the new one loads.
                this.avatar.setImageResource(R.drawable.bg_shimmer_light)
            }
        }
    }

    interface ItemListener {
        fun onFabVisibilityChanged(visibility: Int)
    }

    /**
     * Holds either a FrameBinding or a UserItemBinding, so code reading binding checks its type
     * first.
     */
    class VH(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
