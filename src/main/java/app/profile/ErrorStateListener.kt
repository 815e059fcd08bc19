/*
 * For any non-null error type, hides the error view, shows the progress bar and asks the parent
 * ProfileFragment's view model to reload series page 1 for the fragment's user.
 */
package app.profile

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener(private val fragment: SelfProfileVideosFragment) : UIComponentErrorStates.Listener {
    override fun onErrorStateChanged(errorType: ErrorType?) {
        // A null error type leaves the screen unchanged.
        if (errorType != null) {
            fragment.binding.errorStates?.visibility = View.GONE
            fragment.binding.progressBar?.visibility = View.VISIBLE
            if (fragment.parentFragment is ProfileFragment) {
                (fragment.parentFragment as ProfileFragment).viewModel?.loadSeriesPage(fragment.userId, 1)
            }
        }
    }
}
