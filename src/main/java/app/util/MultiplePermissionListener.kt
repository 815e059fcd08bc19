/*
 * Reports the result of a Dexter multi-permission request through the builder's callback:
 * onGranted only when all permissions are granted, otherwise onDenied. Nothing happens when no
 * callback is set.
 */
package app.util

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class MultiplePermissionListener(private val builder: PermissionRequester.PermissionBuilder) : MultiplePermissionsListener {

    /**
     * Continues right away, so no rationale is shown first.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

        if (report.areAllPermissionsGranted()) {
            builder.callback?.onGranted()
        } else {
            builder.callback?.onDenied()
        }
    }
}
