/*
 * Reacts to an error from the error-state widget. It hides the content, shows the error layout and
 * reloads the first page of the series' videos.
 */
package app.series.actions

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener(private val fragment: SeriesDetailFragment) : UIComponentErrorStates.ErrorStateListener {
    override fun onError(errorType: ErrorType?) {
        // A null error type is ignored.
        if (errorType != null) {

            fragment.binding.contentLayout?.visibility = View.GONE
            fragment.binding.errorLayout?.visibility = View.VISIBLE

            fragment.viewModel?.loadVideos(1, fragment.series?.slug!!)
        }
    }
}
