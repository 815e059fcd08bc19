/*
 * Lists notification-centre entries from the base class's items, and shows any other item as a
 * view type 0 row built by ExtraViews. onBindViewHolder resets the action icons and fills the row
 * from a NotificationCentre. When the bound row reaches the load-more position, it also asks the
 * NotificationItemListener for more data. onViewRecycled restores placeholders so a reused row
 * carries nothing over from its previous item. Paging and visibility events all end at the
 * itemListener given at construction.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.databinding.NotificationItemBinding
import helpers.ExtraViews
import app.listeners.AdapterClickListener
import app.notifications.NotificationItemListener
import app.tracking.ImageLoader
import app.util.AppUtils
import app.util.DateUtils2
import com.elsator.android.R
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder

class NotificationAdapter(private val context: Context, val itemListener: NotificationItemListener) :
    BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    /**
     * Empty; this adapter's load-more check runs inline at the end of onBindViewHolder instead.
     */
    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        when (items[position]) {
            is NotificationCentre -> return 1
            else -> return 0
        }
    }

    /**
     * Passes the last position to the same onAction callback that onBindViewHolder calls with the
     * page number.
     */
    override fun onLoadMore(first: Int, last: Int) {
        itemListener.onAction(last)
    }

    override fun onPaginationChanged(userVisibleHint: Boolean) {
        itemListener.onVisibilityChanged(userVisibleHint)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val bindingHolder = holder.binding
        when (val item = items[position]) {
            is NotificationCentre -> {
                if (bindingHolder is NotificationItemBinding) {
                    // All three icons are hidden first and only the ones the item needs are shown
                    // again, so a reused holder never keeps icons from an earlier notification.
                    bindingHolder.ivComment.visibility = View.GONE
                    bindingHolder.ivLike.visibility = View.GONE
                    bindingHolder.ivContent.visibility = View.GONE
                    // The avatar is loaded only when the sender has a non-blank image; otherwise
                    // it keeps whatever image the holder already shows.
                    if (AppUtils.isNotBlank(item.sender?.smallImg)) {
                        ImageLoader.loadIfValid(bindingHolder.ivAvatar, item.sender?.smallImg)
                    }
                    // With an image, both the card and the content image become visible. Without
                    // one, only the card is hidden, and ivContent stays as the like/comment switch
                    // below leaves it.
                    if (AppUtils.isNotBlank(item.image)) {
                        bindingHolder.ivExtra.visibility = View.VISIBLE
                        bindingHolder.ivContent.visibility = View.VISIBLE
                        ImageLoader.loadWithDrawable(bindingHolder.ivContent, item.image)
                    } else {
                        bindingHolder.ivExtra.visibility = View.GONE
                    }
                    val heading = item.title
                    bindingHolder.tvTitle.text = heading
                    // Read notifications dim the title to half opacity; the else branch is needed
                    // to restore full opacity on a reused holder.
                    if (item.isRead) {
                        bindingHolder.tvTitle.alpha = 0.5f
                    } else {
                        bindingHolder.tvTitle.alpha = 1f
                    }
                    // Only "like" and "comment" show an action icon, each together with the
                    // content image; any other type shows neither icon.
                    when (item.type) {
                        "like" -> {
                            bindingHolder.ivLike.visibility = View.VISIBLE
                            bindingHolder.ivContent.visibility = View.VISIBLE
                        }
                        "comment" -> {
                            bindingHolder.ivComment.visibility = View.VISIBLE
                            bindingHolder.ivContent.visibility = View.VISIBLE
                        }
                    }
                    // A blank createdOn gives empty time text. Otherwise the !! makes a null
                    // result from DateUtils2.getTime throw.
                    val time =
                        if (AppUtils.isNotBlank(item.createdOn)) DateUtils2.getTime(
                            context,
                            item.createdOn
                        )!! else ""
                    bindingHolder.tvTime.text = time
                    // The listener keeps the position from bind time, not the holder's position
                    // when the click happens.
                    val listener =
                        AdapterClickListener(this, position, item!!, 5)
                    bindingHolder.clickArea.setOnClickListener(listener)
                }
            }


        }

        // load more
        val loadMorePosition =
            if (items.size - loadMoreThreshold < 0) items.size - 1 else items.size - loadMoreThreshold

        // The trigger position is the item count minus loadMoreThreshold, or the last index if
        // that is negative: 20 items with a threshold of 5 trigger at 15, and 3 items trigger at
        // 2. The call fires only while hasMore is set and passes the current page, and it runs for
        // rows of both view types.
        if (holder.absoluteAdapterPosition == loadMorePosition && hasMore) {
            val newPage = page
            itemListener.onAction(newPage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            // View type 0 is created entirely by ExtraViews.getExtraView.
            0 -> ExtraViews.getExtraView(parent, parent, "inflate(...)")
            else -> run {
                // Child views are checked in a fixed order, with missingId set before each lookup
                // so the exception names the first absent id. The root must be a ConstraintLayout,
                // or the cast throws.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_row, parent, false)
                // id of the first child view that could not be found
                var missingId = R.id.iv_comment
                val ivComment = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_comment)
                if (ivComment != null) {
                    missingId = R.id.iv_content
                    val ivContent = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_content)
                    if (ivContent != null) {
                        missingId = R.id.iv_extra
                        val ivExtra = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.iv_extra)
                        if (ivExtra != null) {
                            missingId = R.id.iv_like
                            val ivLike = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_like)
                            if (ivLike != null) {
                                missingId = R.id.iv_avatar
                                val ivAvatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_avatar)
                                if (ivAvatar != null) {
                                    val layout = view as ConstraintLayout
                                    missingId = R.id.tv_time
                                    val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time)
                                    if (tvTime != null) {
                                        missingId = R.id.title_view
                                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                                        if (tvTitle != null) {
                                            return@run NotificationItemBinding(
                                                layout, ivComment, ivContent, ivExtra, ivLike,
                                                ivAvatar, layout, tvTime, tvTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
        return BindingViewHolder(binding)
    }

    /**
     * The avatar reset matters because binding loads an avatar only for a non-blank sender image,
     * so without it a reused row would show the previous sender's avatar. ivExtra is not touched
     * here because binding sets it in both branches.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        when (holder.binding) {
            is NotificationItemBinding -> {
                holder.binding.run {
                    ivLike.visibility = View.GONE
                    ivContent.visibility = View.GONE
                    ivComment.visibility = View.GONE
                    tvTitle.alpha = 1.0f
                    tvTime.text = ""
                    ivAvatar.setImageResource(R.drawable.ic_generic_user_avatar)
                    ivContent.setImageResource(R.drawable.default_list_thumbnail)
                }
            }
        }
    }

    /**
     * Adds no members of its own to OnItemActionListener.
     */
    interface NotificationListener : BaseListAdapter.OnItemActionListener
}
