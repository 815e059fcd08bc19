/*
 * Handles the library screen's navigation clicks. In mode 0 nothing happens unless the host is
 * MainActivity, and every other mode pops the fragment's back stack through popBackStackSafely.
 */
package library

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity

// mode 0: empty-state button, any other mode: toolbar navigation
class NavClickListener(
    private val owner: LibraryFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val activity = owner.activity
                if (activity is MainActivity) {
                    activity.openHomeTab()
                    return
                }
            }
            else -> owner.popBackStackSafely()
        }
    }
}
