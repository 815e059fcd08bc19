/*
 * Runnable that, when run, adds a RenewalFragment to the activity under tag "c", using
 * sourceScreen and sourceSection in place of from and type whenever they are non-null.
 */
package app.main.listeners

import app.renewal.RenewalFragment
import com.elsator.android.views.mainActivity.MainActivity

class DelayedDialogShower(
    val activity: MainActivity,
    val sourceScreen: String?,
    val from: String,
    val sourceSection: String?,
    val type: String,
    val paywallType: String?,
    val paywallAttachedItem: String?
) : Runnable {
    override fun run() {
        val renewalFragment = RenewalFragment.newInstance(
            sourceScreen ?: from,
            sourceSection ?: type,
            paywallType, paywallAttachedItem
        )
        activity.addFragment(renewalFragment, "c")
    }
}
