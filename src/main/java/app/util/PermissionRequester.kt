/*
 * Lets a screen request one or several permissions with one call: createRequest returns a
 * PermissionBuilder, the caller sets callback, then calls check. check reads the current grant
 * state or passes the request to Dexter. Dexter's listener then reads callback from the same
 * builder when the result arrives.
 */
package app.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.karumi.dexter.Dexter

/**
 * Provide easy-to-use and customizable interface for check/request multiple
 * permissions at a single time.
 */
object PermissionRequester {

    fun createRequest(activity: FragmentActivity, vararg permissions: String) = PermissionBuilder(activity, *permissions)

    class PermissionBuilder(mActivity: FragmentActivity, vararg permissions: String) {

        private val activity: Activity = mActivity
        private val permissions: Collection<String>

        var callback: PermissionCallback? = null

        init {
            this.permissions = permissions.toList()
        }

        fun check(requestIfNeeded: Boolean = true) {

            // An empty list returns at once, and the callback never fires.
            if (permissions.isEmpty()) return

            // With no callback set, check neither requests anything nor reports, so callback must
            // be set before the call.
            callback?.also {

                if (!requestIfNeeded) {
                    // Without prompting, onGranted fires only when every permission is already
                    // granted.
                    if (permissions.all { p -> ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED }) {
                        it.onGranted()
                    } else {
                        it.onDenied()
                    }
                    return
                }

                if (permissions.size == 1) {
                    Dexter.withActivity(activity)
                            .withPermission(permissions.iterator().next())
                            .withListener(SinglePermissionListener(this))
                            .check()
                } else {
                    Dexter.withActivity(activity)
                            .withPermissions(permissions)
                            .withListener(MultiplePermissionListener(this))
                            .check()
                }
            }
        }
    }

    interface PermissionCallback {

        fun onGranted()

        fun onDenied()
    }

}
