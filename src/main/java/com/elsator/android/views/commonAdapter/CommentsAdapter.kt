/*
 * Shows a paged list of comments in a RecyclerView, where an Int item (0 in practice) stands for
 * the loading row that addComment keeps last. getItemViewType sends each item to
 * onCreateViewHolder, which builds either the shared extra view or a CommentItemBinding.
 * onBindViewHolder then fills a comment row and attaches its click, like and long-press listeners.
 * onViewRecycled resets the images a reused row would otherwise carry over. Like state lives on
 * the Comment objects: updateLikeState both flips it and redraws it, and a partial rebind with a
 * Comment payload runs only that step. Paging events from the base adapter go to the
 * CommentListener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CommentItemBinding
import app.tracking.ImageLoader
import helpers.ExtraViews
import app.listeners.CommentActionClickListener
import app.listeners.CommentLongClickListener
import app.listeners.ShowAllClickListener
import app.util.AppUtils
import app.util.DateUtils2
import app.util.TouchAreaExpander
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Reply
import com.elsator.android.views.widgets.SeeMoreTextView

/**
 * Only comment text gets a long-press listener, and only when allowReply or allowDelete is true;
 * the caller's list is copied into the base adapter's items in init.
 */
class CommentsAdapter(
    context: FragmentActivity,
    items: ArrayList<Any>,
    val listener: CommentListener,
    val allowReply: Boolean,
    val allowDelete: Boolean
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    /**
     * Stored as a plain Context; it is only used for strings, colors and the comment view's host.
     */
    val context: Context = context

    init {
        // After this the adapter works on its own list, so later changes to the caller's list are
        // not seen.
        this.items.addAll(items)
    }

    /**
     * Tints for avatars with no image, chosen by row position modulo the 7 entries: row 9 gives 9
     * % 7 = 2, so avatar_color_3.
     */
    val avatarColors = arrayOf(
        R.color.avatar_color_1,
        R.color.avatar_color_2,
        R.color.avatar_color_3,
        R.color.avatar_color_4,
        R.color.avatar_color_5,
        R.color.avatar_color_6,
        R.color.avatar_color_7
    )

    /**
     * With update false it only redraws the icon and count from the stored state; with update true
     * it toggles isLiked, moves nLikes by one, clears the dislike state and redraws. Example: an
     * unliked comment with nLikes null counts as 0, becomes liked, stores 1 and shows the count;
     * unliking at 1 stores 0. Holders whose binding is not a CommentItemBinding are left alone.
     */
    fun updateLikeState(holder: BaseListAdapter.BindingViewHolder, comment: Comment, update: Boolean = false) {
        val binding = holder.binding
        if (binding is CommentItemBinding) {
            val b = binding
            var likeCount = comment.nLikes ?: 0
            if (update) {
                // A null isLiked counts as not liked, so the first tap likes.
                if (comment.isLiked == true) {
                    comment.isLiked = false
                    likeCount -= 1
                    b.ivLike.setImageResource(R.drawable.ic_like_outline)
                } else {
                    comment.isLiked = true
                    likeCount += 1
                    b.ivLike.setImageResource(R.drawable.ic_like_filled)
                }
                comment.resetDisliked()
            } else {
                if (comment.isLiked == true) b.ivLike.setImageResource(R.drawable.ic_like_filled) else b.ivLike.setImageResource(
                    R.drawable.ic_like_outline
                )
            }
            // Written back even when update is false, so a null nLikes becomes 0 after the first
            // bind.
            comment.nLikes = likeCount
            if (likeCount > 0) {
                b.tvLikeCount.setVisibility(View.VISIBLE)
                b.tvLikeCount.text =
                    AppUtils.formatCount(likeCount.toDouble(), 0).toString()
            } else {
                // INVISIBLE rather than GONE keeps the count's space, so the row does not shift
                // when the count reaches 0.
                b.tvLikeCount.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Any Int item gets type 0 (extra view), every other item type 1 (comment row).
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is Int) return 0
        return 1
    }

    /**
     * Only the position reaches the listener; the page number is dropped.
     */
    override fun onLoadMore(page: Int, position: Int) {
        listener.onAction(position)
    }

    override fun onPaginationChanged(showProgress: Boolean) {
        listener.onVisibilityChanged(showProgress)
    }

    /** Empties the list, loading row included, before the comments are loaded again. */
    fun clearItems() {
        items.clear()
        // A full refresh is used because every row, loading row included, goes at once.
        notifyDataSetChanged()
    }

    /**
     * Example with a loader: [c1, c2, 0] → remove 0 at index 2 → [c1, c2] → insert c3 at 2 →
     * insert 0 at 3. Each step is notified on its own so the RecyclerView's positions stay in step
     * with the list.
     */
    fun addComment(comment: Comment) {
        val count = itemCount
        // Keep the loading row (item 0) at the end of the list
        var hadLoader = false
        if (items.contains(0)) {
            hadLoader = true
            // The index is read before removal so notifyItemRemoved reports the loader's old
            // position; only the first 0 is moved.
            val loaderIndex = items.indexOf(0)
            items.remove(0)
            notifyItemRemoved(loaderIndex)
        }
        items.add(comment)
        notifyItemInserted(items.size - 1)
        if (hadLoader) {
            items.add(0)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Non-Comment items go straight to the load-more check. For a comment, every view and listener
     * is set again on each bind, because holders are reused across rows.
     */
    override fun onBindViewHolder(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        val item = items[position]
        if (item is Comment) {
            val binding = holder.binding
            if (binding is CommentItemBinding) {
                binding.container.setOnClickListener(ShowAllClickListener(holder, this, 0))
                val comment: Comment = item
                val authorName = comment.profile?.name ?: ""
                // Missing or blank author names fall back to the formatted blank_user_name string.
                val name = if (AppUtils.isBlank(authorName)) {
                    context.getString(R.string.blank_user_name_format, context.getString(R.string.blank_user_name))
                } else authorName
                // Without createdOn the age is empty, so the header ends with the separator.
                val timeAgo = if (comment.createdOn != null) DateUtils2.timeAgo(
                    context,
                    comment.createdOn
                )!! else ""
                binding.tvUser?.text =
                    name + " " + context.getString(R.string.str_point) + " " + timeAgo
                val text = comment.text
                if (AppUtils.isNotBlank(text)) {
                    binding.tvComment.setVisibility(View.VISIBLE)
                    binding.divider?.setVisibility(View.GONE)
                    val tvComment = binding.tvComment

                    // The view is reset and collapsed before setContent receives the new text, so
                    // expansion from the comment it last showed does not carry over.
                    tvComment.setTextMaxLength(140)
                    tvComment.reset()
                    tvComment.expanded = false
                    tvComment.setText(tvComment.originalText)
                    tvComment.setSeeMoreTextColor(R.color.avatar_color_5)
                    // Holds the see-more label text, not a color.
                    val blueColor = context.getString(R.string.comment_see_more)
                    val lessContent = context.getString(R.string.comment_see_less)
                    tvComment.seeMoreLabel = blueColor
                    tvComment.seeLessLabel = lessContent
                    val commentLinkListener = CommentLinkListener(this)
                    tvComment.setContent(text)
                    tvComment.host = context
                    tvComment.linkListener = commentLinkListener
                } else {
                    // No text: the comment view is hidden and the divider shown, the reverse of
                    // the branch above.
                    binding.tvComment.setVisibility(View.GONE)
                    binding.divider?.setVisibility(View.VISIBLE)
                }
                val imageUrl =
                    if (comment.profile != null && comment.profile!!.image != null) comment.profile!!.image else ""
                ImageLoader.loadWithDrawable(binding.avatar, imageUrl)
                // Only rows without an image get the position-based tint; a reused row's tint is
                // cleared first.
                binding.avatar.clearColorFilter()
                // Cleared first and then set only for empty URLs, so a reused row never keeps
                // another row's tint over a real image.
                if (imageUrl!!.isEmpty()) {
                    val colorIndex = position % avatarColors.size
                    binding.avatar!!.setColorFilter(
                        ContextCompat.getColor(context, avatarColors[colorIndex]),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                // Avatar and like icon share CommentActionClickListener and are told apart by its
                // last argument.
                binding.avatar?.setOnClickListener(CommentActionClickListener(this, holder, item, 0))

                binding.ivLike.setOnClickListener(CommentActionClickListener(this, holder, item, 1))
                val binding1 = binding.ivLike
                val parent = binding1.parent as View
                // Posted on the parent so the touch-area change runs after this bind returns, not
                // during it.
                parent.post(TouchAreaExpander(binding1, binding1.parent))

                // Draws the stored like state without toggling it.
                updateLikeState(holder, comment)
                if (allowReply || allowDelete) {
                    binding.tvComment.setOnLongClickListener(
                        CommentLongClickListener(
                            this,
                            item,
                            holder
                        )
                    )
                }
            }
        }
        // Called for every row, loading row included.
        super.checkLoadMore(holder, position)
    }

    /**
     * The comment layout's children are checked in a fixed order, and missingId is set before each
     * lookup, so the exception names the first absent view. Example: if tv_like_count is missing,
     * the chain stops with missingId = R.id.tv_like_count. comment_actions, reply_card, iv_reply
     * and like_container are only checked for presence and are not put into the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BindingViewHolder {
        if (viewType == 0) {
            return BaseListAdapter.BindingViewHolder(ExtraViews.getExtraView(parent, parent, "inflate(...)"))
        }
        // Bind the inflated comment row, failing on the first missing child view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.comment_item, parent, false)
        // The root must be a ConstraintLayout, or this cast throws; it is passed to the binding
        // twice.
        val layout = view as ConstraintLayout
        var missingId = R.id.comment_actions
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.comment_actions) != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.avatar
                val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar)
                if (avatar != null) {
                    missingId = R.id.reply_card
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.reply_card) != null) {
                        missingId = R.id.iv_reply
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_reply) != null) {
                            missingId = R.id.iv_like
                            val ivLike = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_like)
                            if (ivLike != null) {
                                missingId = R.id.like_container
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.like_container) != null) {
                                    missingId = R.id.tv_like_count
                                    val tvLikeCount =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_like_count)
                                    if (tvLikeCount != null) {
                                        missingId = R.id.tv_comment
                                        val tvComment =
                                            ViewBindings.findChildViewById<SeeMoreTextView>(view, R.id.tv_comment)
                                        if (tvComment != null) {
                                            missingId = R.id.tv_user
                                            val tvUser =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_user)
                                            if (tvUser != null) {
                                                return BaseListAdapter.BindingViewHolder(
                                                    CommentItemBinding(
                                                        layout,
                                                        layout,
                                                        divider,
                                                        avatar,
                                                        ivLike,
                                                        tvLikeCount,
                                                        tvComment,
                                                        tvUser
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Resets the avatar and the like icon so a reused holder does not show another comment's image
     * or like state before its next bind; the tint is cleared in onBindViewHolder instead.
     */
    override fun onViewRecycled(holder: BaseListAdapter.BindingViewHolder) {
        val binding = holder.binding
        if (binding is CommentItemBinding) {
            binding.avatar.setImageResource(R.drawable.ic_comment_avatar_default)
            binding.ivLike.setImageResource(R.drawable.ic_like_outline)
        }
    }

    /**
     * A Comment payload redraws only the like icon and count, without toggling, and leaves text
     * and avatar untouched. An empty payload list falls back to a full bind through the base
     * class.
     */
    override fun onBindViewHolder(
        holder: BaseListAdapter.BindingViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is Comment && holder.binding is CommentItemBinding) {
                    updateLikeState(holder, payload)
                } else if (payload is Reply) {
                    val isCommentBinding = holder.binding is CommentItemBinding
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun checkLoadMore(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    /**
     * onAction and onVisibilityChanged come from BaseAdapterListener and receive the paging events
     * forwarded above.
     */
    interface CommentListener : BaseListAdapter.BaseAdapterListener {
        fun onItemSelected(comment: Any?)

        fun onCommentAction(comment: Comment?, action: String?)
        fun onItemAction(position: Int, item: Any)
    }

    /**
     * Vertical layout manager that swallows an IndexOutOfBoundsException from a layout pass
     * instead of crashing; unlike the top-level class of the same name it does not log.
     */
    class CustomLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }
}
