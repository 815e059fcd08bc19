/*
 * Pushes a ProfileFragment onto MainActivity under tag "s", substituting from and type when title
 * or subtitle is null.
 */
package app.main.listeners

import app.profile.ProfileFragment
import com.elsator.android.views.mainActivity.MainActivity

class ProfileOpenRunnable(
    private val activity: MainActivity,
    private val position: Int,
    private val title: String?,
    private val from: String,
    private val subtitle: String?,
    private val type: String
) : Runnable {
    override fun run() {
        // A finishing activity gets no new fragment, so a delayed run after teardown does nothing.
        if (!activity.isFinishing) {
            val profileFragment = ProfileFragment.newInstance(
                position,
                title ?: from,
                subtitle ?: type
            )
            activity.addFragment(profileFragment, "s")
        }
    }
}
