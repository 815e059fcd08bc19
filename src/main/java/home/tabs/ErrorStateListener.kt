/*
 * Retries the home tab load when the error-state widget reports a non-null error: it hides the
 * error view, shows the progress bar and asks the view model, if present, to reload tabs.
 */
package home.tabs

import androidx.core.view.isVisible
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener constructor(private val fragment: HomeFragment) : UIComponentErrorStates.ErrorStateListener {
    override fun onError(errorType: ErrorType?) {
        when (errorType) {
            null -> {}
            else -> {
                fragment.binding.states.isVisible = false
                fragment.binding.progressBar.isVisible = true
                fragment.viewModel?.let {
                    fragment.isFromNotification()
                    it.loadTabs()
                }
            }
        }
    }
}
