/*
 * Connects the shared user list adapter's callbacks to its FollowersFragment. Page requests go to
 * the fragment's view model, and a tap on a User logs an analytics event and opens that user's
 * profile. Visibility changes show or hide the fragment's floating button.
 */
package app.follow.ui

import app.profile.ProfileFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.UserListAdapter

class FollowAdapterListener(val fragment: FollowersFragment) : UserListAdapter.UserActionListener {
    override fun onAction(page: Int) {
        // Loads the requested page for the fragment's user id and list type; type!! throws if the
        // fragment has no type yet.
        fragment.viewModel?.fetchFollowers(
            fragment.userId,
            page,
            fragment.type!!
        )
    }

    override fun onItemClick(position: Int, item: Any) {
        if (item is User) {
            val map = AnalyticsLogger.newEvent("see_all_creators_category_item_clicked")
            map.putParam("profile_id", item.id)
            map.putParam("profile_NAME", item.name)
            map.putParam("index", position)
            map.log()
            // The tapped index is logged and stored on the User before it is passed to the profile
            // screen.
            item.position = position
            val profileFragment = ProfileFragment.newInstance(item, fragment.type)
            fragment.addFragmentToMain(profileFragment, ProfileFragment.TAG)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            fragment.binding.fab?.show()
        } else {
            fragment.binding.fab?.hide()
        }
    }
}
