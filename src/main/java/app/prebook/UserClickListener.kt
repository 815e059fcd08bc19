/*
 * User-selection listener for the user reviews pager; onUserSelected has an empty body.
 */
package app.prebook

import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.UserReviewsPagerAdapter

class UserClickListener : UserReviewsPagerAdapter.OnUserClickListener {
    override fun onUserSelected(user: User) {
    }
}
