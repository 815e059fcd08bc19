/*
 * Retries the creators list from its error view: it hides that view, shows the progress bar and
 * asks the fragment's view model for page one of the current category.
 */
package app.creators

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates.ErrorStateListener

class CategoryErrorListener(val fragment: CreatorsFragment) : ErrorStateListener {
    // Retries loading the first page from the error view
    override fun onError(errorType: ErrorType?) {
        // A null error type does nothing, so the error view stays shown.
        if (errorType != null) {
            fragment.binding.errorStates.visibility = View.GONE
            fragment.binding.progressBar.visibility = View.VISIBLE
            fragment.viewModel?.loadCreators(1, fragment.category?.slug)
        }
    }
}
