/*
 * Lists users, with a follow button on each user row except the signed-in user's own, plus integer
 * entries that get a separate extra row. The constructor copies the non-null items into the base
 * list and reads the current user once from AppPrefs. onBindViewHolder compares ids against that
 * user, and clicks on the row or button are handed to listener objects together with this adapter
 * and the holder. Load-more and pagination changes are forwarded to the FollowAdapterListener.
 */
package com.elsator.android.views.commonAdapter

import app.databinding.UserItemBinding
import app.follow.ui.FollowAdapterListener
import app.listeners.ShowAllClickListener
import app.listeners.MultiTypeClickListener
import helpers.ExtraViews
import app.prefs.AppPrefs
import app.tracking.ImageLoader
import app.util.AppUtils
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.BaseListAdapter.BindingViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class UserListAdapter(context: FragmentActivity, items: ArrayList<Any?>, type: String, listener: FollowAdapterListener) :
    BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    interface UserActionListener : BaseListAdapter.BaseAdapterListener

    private val context: Context = context
    val listener: UserActionListener = listener
    /**
     * Read once when the adapter is built, so every row is compared against the user stored at
     * that moment.
     */
    private val currentUser: User? = AppPrefs.getUser()

    init {
        // Nulls are dropped here, so adapter positions count only the non-null entries of the
        // passed list.
        this.items.addAll(items.filterNotNull())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Integer entries get view type 0 and the extra view. Everything else, users included,
        // gets type 1 and the user row.
        return if (items[position] is Int) 0 else 1
    }

    override fun onLoadMore(page: Int, position: Int) {
        (listener as FollowAdapterListener).onAction(position)
    }

    /**
     * Unlike HomeItemAdapter, this adapter passes pagination changes to the listener as a
     * visibility change.
     */
    override fun onPaginationChanged(isPagination: Boolean) {
        (listener as FollowAdapterListener).onVisibilityChanged(isPagination)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        // Only User items are filled in. Integer rows and other items are left as created.
        if (item is User) {
            val binding: ViewBinding = holder.binding
            if (binding is UserItemBinding) {
                val userItemBinding = binding
                userItemBinding.container.setOnClickListener(ShowAllClickListener(holder, this, 4))
                val user = item
                var txtBio = user.name ?: ""
                // Fall back to the placeholder text when the user has no name
                if (AppUtils.isBlank(txtBio)) {
                    txtBio = context.getString(R.string.blank_user_name_format, context.getString(R.string.blank_user_name))
                }

                userItemBinding.tvName?.text = txtBio
                // Compares ids so the follow button is hidden on the signed-in user's own row.
                val isCurrentUser = currentUser?.id == user.id
                val btnFollow = userItemBinding.btnFollow
                if (isCurrentUser) {
                    btnFollow?.visibility = View.GONE
                } else {
                    btnFollow?.visibility = View.VISIBLE
                    // Only an explicit true shows the following label. Null and false both show
                    // follow.
                    val txt_follow = if (user.isFollowed == true) {
                        context.getString(R.string.user_following)
                    } else {
                        context.getString(R.string.user_follow)
                    }

                    btnFollow?.text = txt_follow
                }
                // The listener is set on every bind, hidden button included, and carries the user,
                // this adapter and the holder.
                btnFollow?.setOnClickListener(
                    MultiTypeClickListener(
                        item,
                        3,
                        this,
                        holder
                    )
                )
                ImageLoader.loadPlain(userItemBinding.ivAvatar, user.avatar ?: "")
            }
        }
        super.checkLoadMore(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        if (viewType == 0) {
            // Type 0 rows come from ExtraViews, with parent passed twice. No child lookup is done
            // for them.
            return BindingViewHolder(ExtraViews.getExtraView(parent, parent, "inflate(...)"))
        }
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.user_item_row, parent, false)
        // Each lookup records its id so a missing view can be reported by name
        var i: Int = R.id.action_button
        val materialButton = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.action_button)
        if (materialButton != null) {
            // The root doubles as the container: the same ConstraintLayout is passed twice to
            // UserItemBinding, so the row click listener covers the whole row.
            val constraintLayout = inflate as ConstraintLayout
            i = R.id.avatar
            val appCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.avatar)
            if (appCompatImageView != null) {
                i = R.id.tv_user
                val appCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.tv_user)
                if (appCompatTextView != null) {
                    return BindingViewHolder(
                        UserItemBinding(
                            constraintLayout,
                            materialButton, constraintLayout,
                            appCompatImageView,
                            appCompatTextView
                        )
                    )
                }
            }
        }
        // Reached when any of the three children is missing. i holds the id of the one not found.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val binding = holder.binding
        if (binding is UserItemBinding) {
            // Only the avatar is reset, because the name and button text are rewritten on every
            // bind.
            binding.ivAvatar.setImageResource(R.drawable.ic_default_avatar)
        }
    }
}
