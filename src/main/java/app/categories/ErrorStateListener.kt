/*
 * Retries loading when the error state reports a non-null error type: it hides the error view,
 * shows the progress bar again and asks the fragment's view model to reload; a null type does
 * nothing.
 */
package app.categories

import android.view.View
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.error.ErrorType

class ErrorStateListener(private val fragment: CategoriesFragment) :
    UIComponentErrorStates.ErrorStateListener {

    override fun onError(errorType: ErrorType?) {
        if (null != errorType) {
            val categoriesFragment = fragment
            categoriesFragment.binding.errorStates?.visibility = View.GONE
            categoriesFragment.binding.progressBar?.visibility = View.VISIBLE

            categoriesFragment.viewModel?.loadCategories()
        }
    }
}
