/*
 * Handles clicks on the series edit screen, with action choosing the behaviour: 0 opens an options
 * dialog, 1 goes back, and any other value validates the form and submits it. Validation reads the
 * photo, title and category from the activity. For an existing series, submission builds multipart
 * parts from the activity's fields and image and sends them through the view model's presenter,
 * with SeriesUpdateObserver receiving the result.
 */
package app.tornefen

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.views.seriesDetails.TorneFenActivity
import com.elsator.android.views.seriesDetails.SeriesUpdateObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class TorneFenClickListener(
    private val activity: TorneFenActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View): Unit = with(activity) {
        if (action == 0) {
            showOptionsDialog { _, option ->
                when (option.text) {
                    getString(R.string.view_image) -> {

                    }
                    getString(R.string.remove_image) -> {

                    }
                }
            }
        }
        else if (action == 1) {
            onBackPressed()
        }
        else {

            // A null title counts as empty, so the blank check below catches it.
            val title: String = binding.titleField.title ?: ""
            var error = ""
            // Checks run in order and only the first failure is kept, so with no picture and a
            // blank title only the image message is shown.
            if (binding.photo.isPictureSet == false) {
                error = getString(R.string.image_is_empty)
            }
            else if (AppUtils.isBlank(title)) {
                error = getString(R.string.title_is_empty)
            }
            else if (category == null) {
                error = getString(R.string.category_is_empty)
            }

            if (error.isNotEmpty()) {
                showToast(Toast.LENGTH_SHORT, error)
            }

            if (error.isEmpty()) {

                binding.progressBar.visibility = View.VISIBLE
                // With no series loaded, the image URI is resolved to a file, and with one, an
                // update request is sent.
                if (series == null) {

                    val path = this.imageUri?.path
                    if (path != null) {

                        val file = File(path)
                        val fileSize = file.length().toInt()
                        // File.length returns 0 for a missing file, so this block runs when the
                        // URI path is not a file on disk, and the image is then looked up through
                        // the content resolver.
                        if (fileSize == 0 && !file.exists()){

                           try {
                               val mediaUri: Uri = this.imageUri!!
                               val proj = arrayOf(MediaStore.Images.Media.DATA)
                               // Queries the MediaStore DATA column for the URI and reads the
                               // first row's file path, closing the cursor in finally, and any
                               // exception is caught here.
                               val cursor: Cursor? = contentResolver.query(mediaUri, proj, null, null, null)
                               if (cursor != null) {
                                   try {
                                       cursor.moveToFirst()
                                       val columnIndex: Int = cursor.getColumnIndex(proj[0])
                                       val picturePath: String? = cursor.getString(columnIndex)
                                       if (AppUtils.isNotBlank(picturePath)) {
                                           File(picturePath)
                                       }
                                   }
                                   finally {
                                       cursor.close()
                                   }
                               }
                           }
                           catch (e: Exception) {

                           }
                        }
                    }

                }
                else {

                    // The image file comes from imagePath first, then from the URI's path, and
                    // with neither no image part is sent.
                    val imageFile = if (imagePath != null) {
                        File(imagePath!!)
                    }
                    else if (imageUri?.path != null) {
                        File(imageUri?.path!!)
                    }
                    else null


                    val name = binding.titleField.title
                    val description = binding.descriptionField.getTitle()
                    val color = binding.colorField.title
                    val categoryId: Int? = category?.id


                    viewModel?.let {
                        // A missing slug becomes an empty string.
                        val slug = series?.slug ?: ""
                        val presenter = it.presenter
                        // Each text field becomes a text/plain body, and a null field yields a
                        // null part.
                        val nameBody = name?.toRequestBody("text/plain".toMediaType())
                        val descriptionBody = description?.toRequestBody("text/plain".toMediaType())
                        val colorBody = color?.toRequestBody("text/plain".toMediaType())
                        val categoryIdBody = categoryId?.let { id ->
                            RequestBody.create("text/plain".toMediaType(), id.toString())
                        }
                        val imagePart = imageFile?.let { file ->
                            MultipartBody.Part.createFormData(
                                "image", file.name, RequestBody.create("image/*".toMediaType(), file)
                            )
                        }
                        // The call runs on the IO scheduler and delivers to SeriesUpdateObserver
                        // on the main thread, and the disposable is kept with the presenter's
                        // other disposables.
                        val disposable = presenter.apiService
                            .updateSeries(slug, nameBody, descriptionBody, colorBody, categoryIdBody, imagePart)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(SeriesUpdateObserver(presenter))
                        presenter.disposables.add(disposable)
                    }
                }
            }

        }
    }

}
