/*
 * Reacts to a non-null error state by hiding the loading view, showing the placeholder and
 * requesting page 1 of the fragment's content again.
 */
package app.category.ui

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorRetryListener(
    private val fragment: CategoryFragment
) : UIComponentErrorStates.ErrorStateListener {

    override fun onError(type: ErrorType?) {
        if (type == null) return
        val binding = fragment.binding
        binding.loadingView?.visibility = View.GONE
        binding.placeholderView?.visibility = View.VISIBLE
        // contentType and slug must be non-null here or the !! throws; the last argument is true
        // only when sourceScreen contains "premium", and false when it is null.
        fragment.viewModel?.loadContent(
            fragment.contentType!!,
            fragment.slug!!,
            1,
            fragment.sourceScreen?.contains("premium") ?: false
        )
    }
}
