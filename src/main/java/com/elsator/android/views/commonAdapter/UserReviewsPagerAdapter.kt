/*
 * Builds a swipeable pager of user review pages from a fixed list of users. Each page is inflated
 * and bound when the pager asks for it, then added to the pager container. The page view is
 * returned as its own key, which isViewFromObject compares against and destroyItem removes.
 * Tapping a page passes its user to the listener. The first bind of a page view logs an
 * item_viewed analytics event with the user id and page index.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import com.elsator.android.R
import com.elsator.android.data.model.User
import app.databinding.HeaderPanelBinding
import helpers.ViewInflaters
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader

class UserReviewsPagerAdapter(
    context: Context,
    val users: List<User>,
    val listener: OnUserClickListener
): PagerAdapter() {

    init {
        LayoutInflater.from(context)
    }

    /**
     * The page count follows users, which is fixed at construction.
     */
    override fun getCount(): Int {
        return users.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Looks up iv_user_image, tv_name, subtitle and tv_about in order and throws a
     * NullPointerException naming the first missing id. The ConstraintLayout root fills both the
     * root and container slots of HeaderPanelBinding, so the click listener and addView act on the
     * whole page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ViewInflaters.inflateLayout(container, "container", R.layout.user_review_page, container, false)
        // Look up the required child views; report the first one that is missing
        var missingId = R.id.iv_user_image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_user_image)
        if (image != null) {
            val root = view as ConstraintLayout
            missingId = R.id.tv_name
            val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_name)
            if (name != null) {
                missingId = R.id.subtitle
                val username = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.subtitle)
                if (username != null) {
                    missingId = R.id.tv_about
                    val about = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_about)
                    if (about != null) {
                        val binding = HeaderPanelBinding(root, image, root, name, username, about)

                        // set user
                        val user = users[position]
                        binding.name.text = user.name
                        binding.username.text = user.username
                        binding.about.text = user.about

                        // image
                        ImageLoader.loadWithPlaceholder(binding.image, user.avatar)

                        binding.container.setOnClickListener {
                            listener.onUserSelected(user)
                        }

                        // PagerAdapter requires instantiateItem to attach the page itself. The
                        // view returned below is the key later passed to isViewFromObject and
                        // destroyItem.
                        container.addView(binding.container)
                        // The tag marks this view as logged: a null tag triggers one item_viewed
                        // event and is then set to true, so the same view object is not counted
                        // twice. index is the page position, for example 2 for the third user.
                        if (binding.container.tag == null) {
                            binding.container.tag = true
                            val event = AnalyticsLogger.newEvent("item_viewed")
                            event.putParam("other_user_id", user.id)
                            event.putParam("source_screen", "premium_screen")
                            event.putParam("source_section", "user_reviews")
                            event.putParam("type", "user_reviews")
                            event.putParam("index", position)
                            event.log()
                        }

                        return binding.container
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the page view that instantiateItem returned as the key.
        container.removeView(`object` as View?)
    }

    /**
     * Receives the user of a tapped page.
     */
    interface OnUserClickListener {
        fun onUserSelected(user: User)
    }
}
