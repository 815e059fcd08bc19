/*
 * Starts the follower list and follow/unfollow requests and relays their outcomes to the fragment.
 * Each request runs on the IO scheduler, is observed on the main thread and is added to the
 * presenter's cache so it can be cleared with the rest. Its callback reports to the presenter's
 * listener, which is this model, and each listener method passes the call unchanged to the current
 * listener field. Without a connection no request is made, and a CONNECTION_OFF error takes the
 * same path.
 */
package app.follow.ui

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.SeeAllCreatorsResponse
import app.rx.RxSchedulers
import app.rxandroid.MainThreadSchedulers
import com.elsator.android.data.model.User
import java.util.HashMap

class FollowViewModel(fragment: ContentFragment) : BaseViewModel(), FollowPresenter.Listener {
    private val presenter: FollowPresenter
    var listener: FollowPresenter.Listener

    init {
        presenter = FollowPresenter(this)
        // Throws ClassCastException unless the fragment implements FollowPresenter.Listener. A
        // fragment recreated with the kept model sets itself here.
        listener = fragment as FollowPresenter.Listener
    }

    override fun onFollowersLoaded(response: SeeAllCreatorsResponse) {
        listener.onFollowersLoaded(response)
    }

    override fun onFollowUnfollowSuccess(user: User, type: String) {
        listener.onFollowUnfollowSuccess(user, type)
    }

    override fun onFollowersError(code: Int, message: String) {
        listener.onFollowersError(code, message)
    }

    /**
     * Requests one page; for userId 7, page 1 and type "following", the query holds lang and page
     * "1", while the type goes to the API as its own argument.
     */
    fun fetchFollowers(userId: Int, page: Int, type: String) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            val queryMap = HashMap<String, String>()
            // Throws if the presenter has no content language.
            queryMap["lang"] = presenter.contentLanguage!!
            queryMap["page"] = page.toString()
            presenter.cache.addDisposable(presenter.api.fetchFollowingFollowers(userId, type, queryMap)
                .subscribeOn(RxSchedulers.IO)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeWith(FollowersCallback(presenter)))
        } else {
            presenter.listener.onFollowersError(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message
            )
        }
    }

    fun followUnfollow(user: User, type: String) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            presenter.cache.addDisposable(presenter.api.followUnfollowUser(user.id, type)
                .subscribeOn(RxSchedulers.IO)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeWith(FollowUnfollowCallback(presenter, type, user)))
        } else {
            // Reported through the presenter, so it reaches the fragment through
            // onFollowUnfollowError below.
            presenter.listener.onFollowUnfollowError(
                ErrorType.CONNECTION_OFF.code,
                ErrorType.CONNECTION_OFF.message, user, type
            )
        }
    }

    override fun onFollowUnfollowError(code: Int, message: String, user: User, type: String) {
        listener.onFollowUnfollowError(code, message, user, type)
    }
}
