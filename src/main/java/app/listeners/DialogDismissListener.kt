package app.listeners

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A close button: a dialog fragment is dismissed, another fragment leaves the back stack, an
 * activity finishes. type names the screen that set it.
 */
class DialogDismissListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (target) {
            is DialogFragment -> target.dismissAllowingStateLoss()
            is Fragment -> if (target.isAdded) target.parentFragmentManager.popBackStack()
            is Activity -> target.finish()
        }
    }
}
