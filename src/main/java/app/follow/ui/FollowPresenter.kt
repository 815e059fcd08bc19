/*
 * Carries the listener that the follow callbacks report to; FollowViewModel passes itself as that
 * listener and reads api, cache, appContext and contentLanguage through the AppSettings base.
 */
package app.follow.ui

import app.billing.AppSettings
import app.json.adapters.SeeAllCreatorsResponse
import com.elsator.android.data.model.User

class FollowPresenter(val listener: Listener) : AppSettings() {
    interface Listener {
        fun onFollowersLoaded(response: SeeAllCreatorsResponse)
        fun onFollowUnfollowSuccess(user: User, type: String)
        fun onFollowersError(code: Int, message: String)
        fun onFollowUnfollowError(code: Int, message: String, user: User, type: String)
    }
}
