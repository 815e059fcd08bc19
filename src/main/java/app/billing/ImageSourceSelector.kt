/*
 * Acts as a plain (Any, Int) function that routes a picked option. Option 0 opens an image picker,
 * and option 1 asks for the camera permission and hands the rest to CameraPermissionListener.
 * Results arrive through the activity's result handling, under request code 123 for the picker.
 */
package app.billing

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore
import app.util.PermissionRequester

class ImageSourceSelector (
    private val activity: PaymentBaseActivity,
    private val callback: (String?, Int) -> Unit): Function2<Any, Int, Unit> {

    override fun invoke(item: Any, option: Int) {
        // Any option other than 0 or 1 does nothing and fires no callback.
        when (option) {
            0 -> {
                val intent =
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                intent.type = "image/*"
                // Some devices have no handler for ACTION_PICK on the media store. The fallback
                // opens a GET_CONTENT chooser that also lists the original pick intent, and it
                // uses the same request code.
                try {
                    activity.startActivityForResult(
                        intent,
                        123
                    )
                } catch (anfe: ActivityNotFoundException) {
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.type = "image/*"
                    val chooserIntent = Intent.createChooser(i, "Select Image")
                    chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        arrayOf(intent)
                    )
                    activity.startActivityForResult(
                        chooserIntent,
                        123
                    )
                }
                // This runs just after the launch and before any image is chosen, so it reports
                // the choice, not the picked image.
                callback.invoke(item.toString(), option)
            }
            1 -> {
                // The listener is attached before check() is called, so it is in place whatever
                // check() reports.
                val requester = PermissionRequester.createRequest(activity,
                    Manifest.permission.CAMERA)
                    .also { it.callback =  CameraPermissionListener(activity, callback, item, option)}
                requester.check()
            }
        }
    }
}
