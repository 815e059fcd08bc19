/*
 * Handles a granted camera permission by launching the system camera, which writes a full-size
 * photo into a new app file exposed as a FileProvider content URI. The URI is stored on the
 * activity's deepLinkUri, and the photo itself comes back through the activity's result handling
 * under request code 124. This listener only reports the chosen item text and option to the
 * caller's callback, and it does so whether or not the camera started.
 */
package app.billing

import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import app.util.AppUtils
import app.util.PermissionRequester
import java.io.File
import java.io.IOException

/**
 * ImageSourceSelector creates this for option 1, and item and option reach resultCallback
 * unchanged.
 */
class CameraPermissionListener (
    private val activity: PaymentBaseActivity,
    private val resultCallback: (String?, Int) -> Unit,
    private val item: Any,
    private val option: Int) : PermissionRequester.PermissionCallback {
    override fun onDenied() {

    }

    override fun onGranted() {
        // A closing activity skips both the camera launch and the callback.
        if (activity.isFinishing) return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The callback is reported even when the camera could not be launched
        run {
            // resolveActivity returns null when no installed app handles image capture, so
            // starting the intent then would throw ActivityNotFoundException.
            if (intent.resolveActivity(activity.packageManager) != null) {
                // Create the File where the photo should go
                var photoFile: File? = null
                try {
                    photoFile = AppUtils.createImageFile(activity)
                } catch (ex: IOException) {
                    activity.showToast(Toast.LENGTH_SHORT,
                        "Error occurred while creating camera file")
                    // return@run leaves only the run block, so the callback below still fires
                    // after this toast.
                    return@run
                }

                if (photoFile != null) {
                    // With EXTRA_OUTPUT the camera writes into this URI and the returned Intent
                    // may carry no data, so the location is kept on the activity. The authority
                    // must match a FileProvider declared in the manifest.
                    activity.deepLinkUri = FileProvider.getUriForFile(activity,
                        "com.elsator.android.provider",
                        photoFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.deepLinkUri)
                    activity.startActivityForResult(intent, 124)
                } else {
                    activity.showToast(Toast.LENGTH_SHORT, "Camera picture not available")
                }
            } else {
                activity.showToast(Toast.LENGTH_SHORT, "Camera picture not available")
            }
        }
        resultCallback.invoke(item.toString(), option)
    }
}
