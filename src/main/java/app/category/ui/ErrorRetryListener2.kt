/*
 * Retries after an error state by hiding the loading view, showing the fragment's loading state
 * and reloading the category from page 1.
 */
package app.category.ui

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorRetryListener2(private val fragment: CategoryFragment2) :
    UIComponentErrorStates.ErrorStateListener {
    override fun onError(errorType: ErrorType?) {
        // A null error type triggers no retry.
        if (errorType != null) {
            fragment.binding.loadingView?.visibility = View.GONE
            fragment.showLoading(true)
            // The redesign flag falls back to false when the fragment has no config.
            fragment.viewModel?.loadCategoryItems(
                fragment.category,
                1,
                null,
                fragment.config?.isCategoryPageRedesignEnabled ?: false
            )
        }
    }
}
