/*
 * Retries a failed popular-shows load: unless the error type is null, it hides the fragment's
 * error panel and asks its presenter to load all shows again.
 */
package app.show

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorRetryListener(
    private val fragment: PopularShowsFragment
) : UIComponentErrorStates.ErrorStateListener {

    override fun onError(type: ErrorType?) {
        if (type == null) return

        fragment.binding.errorStates?.visibility = View.GONE

        fragment.viewModel?.loadAllShows()
    }
}
