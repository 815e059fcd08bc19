/*
 * Handles the result coming back from the image-crop screen for EditProfileActivity. An analytics
 * event is sent for every result first. On success it keeps the "image_uri" extra only when the
 * "path" extra names an existing file, then shows the activity's current URI in the profile photo.
 * On cancel it shows any "error_msg" extra as a toast.
 */
package app.editprofile

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.views.editProfile.EditProfileActivity
import java.io.File

class CropResultCallback(val activity: EditProfileActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        AnalyticsLogger.newEvent("edit_profile_image_crop_viewed").send()
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // imagePath is overwritten even with null, and EditProfileClickListener uploads
                // from this path before falling back to imageUri.
                activity.imagePath = result.data?.getStringExtra("path")
                var imageUri: Uri? = null
                result.data?.getParcelableExtra<Uri>("image_uri")?.let {
                    imageUri = it
                }
                imageUri?.let {
                    // With a null or empty path, imageUri keeps its previous value, and that older
                    // picture is the one shown below.
                    if (activity.imagePath?.isNotEmpty() == true) {
                        val file = File(activity.imagePath!!)
                        if (file.exists())
                            activity.imageUri = it
                        else
                            Log.d("EditProfileActivity", "image does not exists")
                    }
                    // If no URI has been accepted yet, the non-null assertion throws, and the
                    // catch turns that into the generic error toast.
                    try {
                        // set picture
                        activity.binding.profilePhoto.setPicture(activity.imageUri!!)
                    } catch (e: Exception) {
                        Log.e("EditProfileActivity", e.stackTraceToString())
                        activity.showToast(0, activity.getString(R.string.something_wrong_msg))
                    }
                }
            }

            // Any other result code is ignored.
            Activity.RESULT_CANCELED -> {
                result.data?.getStringExtra("error_msg")?.let {
                    activity.showToast(0, it)
                }
            }
        }
    }
}
