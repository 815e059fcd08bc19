/*
 * Implements UserReviewsPagerAdapter's user-click callback with an empty body, ignoring every
 * selection.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.User

class UserSelectionListener : UserReviewsPagerAdapter.OnUserClickListener {
    override fun onUserSelected(user: User) {
        // no-op
    }
}
