/*
 * Handles the adapter's item events for the creators grid: it shows or hides the fragment's
 * floating button on the adapter's signal codes, and it logs a tapped creator before opening their
 * profile.
 */
package app.creators

import app.listeners.UserAdapter
import app.profile.ProfileFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.data.model.User

class FabVisibilityListener(val fragment: CreatorsFragment) : UserAdapter.ItemListener {
    // -1002 asks to show the FAB, -1003 to hide it
    override fun onFabVisibilityChanged(visibility: Int) {
        // Any other value is ignored.
        when (visibility) {
            -1002 -> fragment.binding.fab.show()
            -1003 -> fragment.binding.fab.hide()
        }
    }

    /**
     * A tapped creator opens their profile.
     */
    fun onUserClicked(position: Int, user: User) {
        // The event records the creator's id, the tapped position and the category slug.
        AnalyticsLogger.newEvent("see_all_creators_category_item_clicked")
            .putParam("profile_id", user.id)
            .putParam("index", position)
            .putParam("category_slug", fragment.category?.slug)
            .log()
        // The profile gets "see_all_creators" as its source and the current category slug.
        fragment.addFragmentToMain(ProfileFragment.newInstance(user, "see_all_creators", fragment.category?.slug), ProfileFragment.TAG)
    }
}
