package app.creators

import app.billing.BaseViewModel
import app.billing.ContentFragment
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.SeeAllCreatorsResponse
import com.google.crypto.tink.shaded.protobuf.N_2
import com.elsator.android.data.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Its presenter is built with this model as listener, so CreatorsCallback and UserCallback call
 * the overrides here, which pass each call to listener, normally the fragment now on screen.
 * loadCreators builds the query, runs the request on an I/O thread and delivers the result on the
 * main thread.
 */
class CreatorsViewModel(fragment: ContentFragment) : BaseViewModel(), CreatorsPresenter.CreatorsListener {

    /**
     * The fragment passed in must implement CreatorsListener, or this cast throws when the view
     * model is created. A fragment recreated with the kept model sets itself here.
     */
    var listener: CreatorsPresenter.CreatorsListener = fragment as CreatorsPresenter.CreatorsListener
    /**
     * Results reported through presenter.listener reach this model first, then listener.
     */
    val presenter: CreatorsPresenter = CreatorsPresenter(this)

    override fun onCreatorsLoaded(response: SeeAllCreatorsResponse) {
        listener.onCreatorsLoaded(response)
    }

    override fun onUserUpdated(response: User) {
        listener.onUserUpdated(response)
    }

    override fun onUserActionFailed(errorCode: Int, errorMessage: String) {
        listener.onUserActionFailed(errorCode, errorMessage)
    }

    override fun onLoadFailed(errorCode: Int, errorMessage: String) {
        listener.onLoadFailed(errorCode, errorMessage)
    }

    fun loadCreators(pageNumber: Int, category: String?) {
        // Without a connection no request is made, and CONNECTION_OFF is reported at once.
        if (NetworkUtils.isConnected(presenter.context)) {
            val params = HashMap<String, String>()
            val language = presenter.language
            params["page"] = N_2.m(language, params, "lang", language, pageNumber)
            // "all" means no category filter
            if (category != null && category != "all") {
                params["category"] = category
            }
            presenter.disposables.add(
                presenter.apiService.fetchAllCreators(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CreatorsCallback(presenter))
            )
        } else {
            presenter.listener.onLoadFailed(ErrorType.CONNECTION_OFF.code, ErrorType.CONNECTION_OFF.message)
        }
    }
}
