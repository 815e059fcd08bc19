/*
 * When the error-state widget reports a non-null error, hides the followers list, shows the error
 * view and asks the view model for page 1 of the same user and list type again.
 */
package app.follow.ui

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener(val followersListFragment: FollowersFragment) : UIComponentErrorStates.Listener {
    override fun onErrorStateChanged(errorType: ErrorType?) {
        if (errorType != null) {
            followersListFragment.binding.recyclerView?.visibility = View.GONE
            followersListFragment.binding.errorStates?.visibility = View.VISIBLE

            // Requesting page 1 restarts the list from the beginning; type must already be set, or
            // the !! throws.
            followersListFragment.viewModel?.fetchFollowers(
                followersListFragment.userId,
                1,
                followersListFragment.type!!
            )
        }
    }
}
