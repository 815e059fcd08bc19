/*
 * Fetches a short link for a shareable object and then starts sharing it. With a non-blank link,
 * it writes the link onto the target and builds a ShareManager that reports progress to
 * ProgressDialogListener, storing it in activity.userStore. A blank link shows a generic retry
 * toast, and an error shows the server message.
 */
package app.billing

import com.elsator.android.R
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import app.api.ApiCallback
import app.tracking.ShareManager
import app.util.AppUtils
import retrofit2.Response

class UserAttachCallback(
    val target: Any?,
    val activity: PaymentBaseActivity,
    val tag: String
) : ApiCallback<Response<User>>() {

    override fun onSuccess(data: Response<User>) {
        val link = data.body()?.shortLink

        if (AppUtils.isNotBlank(link)) {
            // VideoContentUnitActivity takes the link as seriesShortLink; any other type, null
            // included, is left unchanged but is still handed to ShareManager.
            when (target) {
                is VideoContentUnit -> target.shortLink = link
                is Category -> target.shortLink = link
                is Series -> target.shortLink = link
                is VideoContentUnitActivity -> target.seriesShortLink = link
                is User -> target.shortLink = link
                is CommunityPost -> target.shortLink = link
                is Answer -> target.shortLink = link
                else -> {}
            }

            activity.userStore = ShareManager(activity, target, ProgressDialogListener(activity), tag)
        } else {
            activity.showToast(0, activity.getString(R.string.something_went_wrong_try_again))
        }
    }

    override fun onError(errorCode: Int, message: String) {
        activity.showToast(0, message)
    }
}
