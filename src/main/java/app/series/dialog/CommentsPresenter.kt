/*
 * Defines the six callbacks for loading, posting and updating comments. Through AppSettings it
 * supplies the api, cache, appContext and contentLanguage that CommentsViewModel uses. The view
 * model is its listener and forwards every callback on to the sheet.
 */
package app.series.dialog

import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentsApiResopnse
import app.billing.AppSettings

class CommentsPresenter(val listener: CommentCallback) : AppSettings()  {

    /** Makes sure a live disposable manager holds the sheet's requests. */
    fun prepare() {
        cache
    }

    interface CommentCallback {
        fun onCommentsLoaded(response: CommentsApiResopnse)
        fun onUpdateCommentError(code:Int, message:String)
        fun onCommentAdded(response: Comment)
        fun onAddCommentError(code:Int, message:String)
        fun onCommentsError(code:Int, message:String)
        fun onCommentUpdated(response: Comment)
    }
}
