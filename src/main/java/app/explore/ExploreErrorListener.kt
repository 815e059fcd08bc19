/*
 * Retry handler for the explore error view: on any non-null error type it hides the error view,
 * shows the progress bar and fetches page 1 again.
 */
package app.explore

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ExploreErrorListener(private val fragment: ExploreFragment) : UIComponentErrorStates.ErrorStateListener {
    override fun onError(type: ErrorType?) {
        type?.let {
            with(fragment) {
                binding.errorStates.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                viewModel?.fetchPage(1)
            }
        }
    }
}
