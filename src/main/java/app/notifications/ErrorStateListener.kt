package app.notifications

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener(
    private val fragment: NotificationCentreFragment,
) : UIComponentErrorStates.Listener {

    /**
     * Any non-null error type swaps the error view for the progress bar and fetches page 1 again;
     * null changes nothing.
     */
    override fun onErrorStateChanged(errorType: ErrorType?) {
        if (errorType != null) {
            fragment.binding.errorStates?.visibility = View.GONE
            fragment.binding.progressBar?.visibility = View.VISIBLE
            fragment.viewModel?.repository2?.loadNotifications(1)
        }
    }
}
