package app.profile

import android.view.View
import app.databinding.ListScreenBinding
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener2(
    val binding: ListScreenBinding,
    val fragment: UploadedVideosFragment
) : UIComponentErrorStates.Listener {
    /**
     * A null type is ignored. Otherwise the error view is swapped for the progress bar and page 1
     * of the user's videos is reloaded through the parent ProfileFragment.
     */
    override fun onErrorStateChanged(errorType: ErrorType?) {
        errorType?.let {
            binding.errorStates.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            fragment.parentFragment?.takeIf { it is ProfileFragment }?.let {
                (it as ProfileFragment).viewModel
                    ?.loadUserVideoUnits(fragment.userId, 1)
            }
        }
    }
}
