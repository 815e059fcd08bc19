package app.notifications

import app.billing.BaseViewModel
import app.billing.ContentFragment
import com.elsator.android.data.model.NotificationCentreApiResponse

class NotificationCentrePresenter(fragment: ContentFragment) : BaseViewModel(),
    NotificationCentreRepository.Listener {
    val repository2 =
        NotificationCentreRepository(this)
    /**
     * Throws ClassCastException at construction if the fragment does not implement
     * NotificationCentreRepository.Listener. A fragment recreated with the kept model sets itself here.
     */
    var viewRef = fragment as NotificationCentreRepository.Listener

    /**
     * Results and errors are passed to the fragment unchanged.
     */
    override fun onSuccess(response: NotificationCentreApiResponse) {
        this.viewRef.onSuccess(response)
    }

    override fun onError(i: Int, message: String) {
        this.viewRef.onError(i, message)
    }

}
