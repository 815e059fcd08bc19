/*
 * Adds a fragment to a container in one transaction, optionally on the back stack. Whatever the
 * container showed before stays added but is hidden, except when the new fragment is
 * PremiumBenefitsUnlockedFragment. The transaction is committed allowing state loss.
 */
package app.tracking

import android.content.Context
import android.os.PowerManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.util.AppUtils
import premium.unlock.PremiumBenefitsUnlockedFragment

object FragmentNavigator {
    /**
     * Show fragment in a container
     */
    @JvmOverloads
    @JvmStatic
    fun showFragment(
        containerId: Int,
        fragmentManager: FragmentManager,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean = true
    ) {
        val transaction = fragmentManager.beginTransaction()

        val pm = AppUtils.application.getSystemService(Context.POWER_SERVICE) as PowerManager
        pm.isPowerSaveMode
        // Looked up before the add, so this is the previously shown fragment, not the new one.
        val homeFrag = fragmentManager.findFragmentById(containerId)
        transaction.add(containerId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }

        // Limits the new fragment's lifecycle to at most RESUMED.
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)

        // Hide current fragment
        if (homeFrag != null) {
            if (fragment !is PremiumBenefitsUnlockedFragment) {
                transaction.hide(homeFrag)
            }
        }

        // The commit runs asynchronously. If the manager's state was already saved, this
        // transaction can be lost on restore instead of throwing.
        transaction.commitAllowingStateLoss()
    }
}
