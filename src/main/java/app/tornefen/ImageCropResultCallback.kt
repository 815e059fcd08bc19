/*
 * Handles the image crop screen's result for TorneFenActivity, and every result first logs an
 * analytics event. A successful result updates the activity's imagePath and imageUri and shows the
 * picture, and a cancelled one shows any error message it carries.
 */
package app.tornefen

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.views.seriesDetails.TorneFenActivity
import java.io.File

class ImageCropResultCallback(
    private val activity: TorneFenActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult): Unit = with(activity) {

        AnalyticsLogger.newEvent("edit_profile_image_crop_viewed").send()
        if (result.resultCode == Activity.RESULT_OK) {

            this.imagePath = result.data?.getStringExtra("path")


            val uri: Uri? = result.data?.getParcelableExtra("image_uri")
            if (uri != null) {
                // imageUri is replaced only when the path is non-empty and the file exists, and
                // otherwise the earlier imageUri stays.
                this.imagePath?.let { path ->
                    if (path.isNotEmpty()) {
                        val file = File(path)
                        if (file.exists()) {
                            this.imageUri = uri
                        } else {
                            Log.d("TorneFenActivity", "image does not exists")
                        }
                    }
                }
                // A null imageUri or a failing setPicture lands in the catch, which logs the stack
                // trace and shows the generic error toast.
                try {
                    binding.photo.setPicture(this.imageUri!!)
                } catch (e: Exception) {
                    Log.e("TorneFenActivity", e.stackTraceToString())
                    val errorMessage = getString(R.string.something_went_wrong)
                    showToast(Toast.LENGTH_SHORT, errorMessage)
                }
            }
        }
        else if (result.resultCode == Activity.RESULT_CANCELED) {
            // Only a cancelled result with an error_msg extra shows a toast, and other result
            // codes do nothing.
            result.data?.getStringExtra("error_msg")?.let {
                showToast(Toast.LENGTH_SHORT, it)
            }
        }
    }
}
