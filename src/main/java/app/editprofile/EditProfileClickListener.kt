/*
 * One listener class serves three controls on the edit-profile screen, selected by the action
 * code. Code 0 opens the image-source dialog, 1 goes back, and any other value validates and
 * submits the form. Which validation rules apply depends on activity.fromSource, and the first
 * failing rule is shown as a toast and blocks submission. Submission reads the inputs from
 * activity.binding and the image from imagePath or imageUri, which CropResultCallback sets. It
 * builds multipart parts and calls updateMe on the view model's module, and ProfileSaveCallback
 * receives the response.
 */
package app.editprofile

import android.view.View
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.editProfile.ProfileSaveCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class EditProfileClickListener(val activity: EditProfileActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.showOptionsDialog(ImageSourceClickHandler(activity))
            }

            1 -> {
                activity.onBackPressed()
            }

            else -> {
                // An empty string means no validation error, and both checks below depend on that.
                var toastMessage = ""
                val userName = activity.binding.userNameInput?.title ?: ""
                val fullName = activity.binding.fullNameInput?.title ?: ""
                val bio = activity.binding.bioInput?.title ?: ""
                // For "subscribe", only the full name is required. For "create_video", the checks
                // run in order (picture, handle only when its input is visible, name, bio) and
                // only the first failure is reported. Any other source skips validation.
                if (activity.fromSource == "subscribe") {
                    if (AppUtils.isBlank(fullName)) {
                        toastMessage = activity.getString(R.string.validation_name)
                    }
                } else if (activity.fromSource == "create_video") {
                    val profilePhoto = activity.binding.profilePhoto
                    if (profilePhoto != null && !profilePhoto.pictureSet) {
                        toastMessage = activity.getString(R.string.validation_pic)
                    } else if (activity.binding.userNameInput?.visibility == View.VISIBLE && AppUtils.isBlank(userName)) {
                        toastMessage = activity.getString(R.string.validation_handle)
                    } else if (AppUtils.isBlank(fullName)) {
                        toastMessage = activity.getString(R.string.validation_name)
                    } else if (AppUtils.isBlank(bio)) {
                        toastMessage = activity.getString(R.string.validation_bio)
                    }
                }
                if (toastMessage.isNotEmpty()) {
                    activity.showToast(0, toastMessage)
                }
                if (toastMessage.isEmpty()) {
                    // only submit when no request is already in progress
                    if (activity.binding.progressBar != null && activity.binding.progressBar?.visibility == View.GONE) {
                        activity.binding.progressBar?.visibility = View.VISIBLE
                        var file: File? = null
                        // imagePath wins over imageUri. The URI's path is treated as a file path
                        // only as a fallback, and with neither set no avatar part is sent.
                        if (activity.imagePath != null) {
                            file = File(activity.imagePath!!)
                        } else if (activity.imageUri?.path != null) {
                            file = File(activity.imageUri?.path!!)
                        }
                        AnalyticsLogger.newEvent("edit_profile_submitted").send()
                        // With a null viewModel, nothing is sent and the progress bar stays
                        // visible.
                        activity.viewModel?.let {
                            var handleForApi: String? = null
                            // The handle goes out only when its input is shown. Otherwise it stays
                            // null, and the blank check below drops it.
                            if (activity.binding.userNameInput?.visibility == View.VISIBLE) {
                                handleForApi = activity.binding.userNameInput?.title
                            }
                            val bioForApi = activity.binding.bioInput.title
                            val fullNameForApi = activity.binding.fullNameInput.title
                            // Hidden toggles stay null so their parts are omitted. Visible ones
                            // are sent as the text "true" or "false".
                            var firstToggleValue: Boolean? = null
                            if (activity.binding.firstToggle?.visibility == View.VISIBLE) {
                                firstToggleValue = activity.binding.firstToggle?.isChecked
                            }
                            var secondToggleValue: Boolean? = null
                            if (activity.binding.secondToggle?.visibility == View.VISIBLE) {
                                secondToggleValue = activity.binding.secondToggle.isChecked
                            }
                            val module = it.editProfileModule
                            // Blank text becomes a null part, so the field is left out of the
                            // request instead of being sent empty.
                            val fullNameBody = if (AppUtils.isNotBlank(fullNameForApi)) {
                                RequestBody.create("text/plain".toMediaTypeOrNull(), fullNameForApi!!)
                            } else {
                                null
                            }
                            val avatarPart = if (file != null) {
                                val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                                // The image is sent under the form field "avatar", with the file's
                                // own name as its filename.
                                MultipartBody.Part.createFormData("avatar", file.name, fileBody)
                            } else {
                                null
                            }
                            val handleBody = if (AppUtils.isNotBlank(handleForApi)) {
                                RequestBody.create("text/plain".toMediaTypeOrNull(), handleForApi!!)
                            } else {
                                null
                            }
                            val bioBody = if (AppUtils.isNotBlank(bioForApi)) {
                                RequestBody.create("text/plain".toMediaTypeOrNull(), bioForApi!!)
                            } else {
                                null
                            }
                            val firstToggleBody = if (firstToggleValue != null) {
                                RequestBody.create("text/plain".toMediaTypeOrNull(), firstToggleValue.toString())
                            } else {
                                null
                            }
                            val secondToggleBody = if (secondToggleValue != null) {
                                RequestBody.create("text/plain".toMediaTypeOrNull(), secondToggleValue.toString())
                            } else {
                                null
                            }
                            val compositeDisposable = module.compositeDisposable
                            // The first toggle maps to whatsappCheck and the second to isAdult,
                            // and every other field is passed as null. The request runs on the io
                            // scheduler and is observed on the main thread.
                            val disposable = module.apiService.updateMe(
                                    name = fullNameBody, firstName = null, lastName = null, status = bioBody, avatar = avatarPart,
                                    email = null, occupation = null, category = null, profileUrl = null,
                                    whatsappCheck = firstToggleBody, lang = null, isAdult = secondToggleBody, genderBody = null
                            )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(ProfileSaveCallback(module))
                            // Keeping the subscription in the module's composite container lets it
                            // be disposed together with that module's other work.
                            compositeDisposable.add(disposable)
                        }
                    }
                }
            }
        }
    }
}
