package app.ui2

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.UIComponentErrorStates

/** Retry on the web page screen's error panel loads the page again. */
class ErrorRetryListener(private val activity: WebViewActivity) : UIComponentErrorStates.ErrorStateListener {
    override fun onError(errorType: ErrorType?) {
        activity.binding.states.visibility = View.GONE
        activity.loadFallbackPage()
    }
}
