/*
 * Runs the comment requests for the sheet and relays their results. The fragment passed in becomes
 * the listener, and the presenter is created with this view model as its own listener. Observers
 * call presenter.listener, which reaches the overrides here, and each override forwards the call
 * to the fragment. Without a connection, no request is made and CONNECTION_OFF is reported through
 * the same path.
 */
package app.series.dialog

import app.billing.BaseViewModel
import app.error.ErrorType
import app.error.NetworkUtils
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentRequestBody
import com.elsator.android.data.model.CommentsApiResopnse
import com.elsator.android.data.model.Series
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CommentsViewModel(fragment: BottomSheetDialogFragment) : BaseViewModel(), CommentsPresenter.CommentCallback {

    private val presenter: CommentsPresenter = CommentsPresenter(this)
    val basePresenter: CommentsPresenter get() = presenter
    private var listener: CommentsPresenter.CommentCallback? = null

    init {
        // Throws a ClassCastException if the fragment does not implement CommentCallback.
        listener = fragment as CommentsPresenter.CommentCallback
    }

    override fun onCommentsLoaded(response: CommentsApiResopnse) {
        listener?.onCommentsLoaded(response)
    }

    override fun onUpdateCommentError(code: Int, message: String) {
        listener?.onUpdateCommentError(code,message)
    }

    override fun onCommentAdded(response: Comment) {
        listener?.onCommentAdded(response)
    }

    override fun onAddCommentError(code: Int, message: String) {
        listener?.onAddCommentError(code,message)
    }

    override fun onCommentsError(code: Int, message: String) {
        listener?.onCommentsError(code,message)
    }

    override fun onCommentUpdated(response: Comment) {
        listener?.onCommentUpdated(response)
    }

    fun fetchComments(series: Series, page: Int) {
        if (NetworkUtils.isConnected(presenter.appContext)) {

            val params = HashMap<String, String>()
            // For page 2 the query holds page=2 plus lang set to the presenter's contentLanguage.
            params["page"] = page.toString()
            params["lang"] = presenter.contentLanguage

            // The request runs on the io scheduler, and its result is delivered on the main thread
            // so the sheet's callbacks can touch views. presenter.cache holds the subscription,
            // and series.slug!! throws for a series with no slug.
            presenter.cache.start(
                presenter.api.fetchSeriesCommentsV1(series.slug!!, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CommentsListObserver(presenter))
            )
        } else {
            val e = ErrorType.CONNECTION_OFF
            presenter.listener.onCommentsError(e.code, e.message)
        }
    }

    /** Posts a comment on the series; the result comes back through onCommentAdded or onAddCommentError. */
    fun postComment(series: Series, text: String) {
        if (NetworkUtils.isConnected(presenter.appContext)) {
            // Uses the same threading and cache as fetchComments. The body is a CommentRequestBody
            // with only body set, to the typed text.
            presenter.cache.start(
                presenter.api.addSeriesComment(series.slug!!, CommentRequestBody(body = text))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CommentPostObserver(presenter))
            )
        } else {
            val e = ErrorType.CONNECTION_OFF
            presenter.listener.onAddCommentError(e.code, e.message)
        }
    }
}
