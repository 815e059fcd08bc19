/*
 * Forwards a one-permission Dexter result to the builder's callback as onGranted or onDenied. The
 * callback is read when the result arrives, and nothing happens if none is set.
 */
package app.util

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

internal class SinglePermissionListener(private val builder: PermissionRequester.PermissionBuilder) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        builder.callback?.onGranted()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        builder.callback?.onDenied()
    }

    /**
     * Continues the request immediately, so no rationale is shown first.
     */
    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
