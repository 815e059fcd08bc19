/*
 * Handles taps on the video form screen, choosing its behaviour from the integer action fixed at
 * construction. Action 0 deletes the temporary file behind tempUri and goes back, and action 1
 * opens the cover editor for a result. Any other value validates the form, then builds text/plain
 * multipart parts plus an optional "icon" image part. When editingUnit is null these parts go to
 * createVideo; otherwise they go to editUnit1 for that unit's slug. Both requests run on the io
 * scheduler, deliver on the main thread, and are tracked in the presenter's disposables.
 */
package app.video.recording

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import app.error.ErrorType
import app.error.NetworkUtils
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.views.videoCreator.PrimaryCallback
import com.elsator.android.views.videoCreator.UnitCallback
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoFormActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * View click listener which handles various click actions on [VideoFormActivity], selected by [action].
 */
class VideoFormClickListener(
    private val activity: VideoFormActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * The clicked view v is not used; all state is read from the activity's fields through
     * with(activity).
     */
    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                // Back action: the file is cleaned up, the analytics event is logged, and only
                // then does the activity navigate back.
                0 -> {
                    if (tempUri != null) {
                        // tempUri's path is treated as a file path. The file is deleted
                        // only if it exists there.
                        val file = File(tempUri!!.path)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    // Logged before onBackPressed, which may finish the activity.
                    logAnalyticsEvent("vi_create_form_back_clicked")
                    onBackPressed()
                }

                1 -> {
                    // Cover action: opens VideoEditCoverActivity, passing along the video and the
                    // unit being edited when they exist.
                    val intent = Intent(activity, VideoEditCoverActivity::class.java)
                    if (videoUri != null) intent.putExtra("uri", videoUri)
                    // "intent_result" is always true for this launch, whatever the other extras
                    // hold.
                    intent.putExtra("intent_result", true)
                    if (editingUnit != null) intent.putExtra(
                        "video_content_unit",
                        editingUnit
                    )
                    // The editor's result comes back under request code 126, so the activity's
                    // result handling has to check for that same code.
                    startActivityForResult(intent, 126)
                }

                else -> {
                    // An empty message means the form is valid. Only the first failing rule sets
                    // it. For example, with a picture set, title "Run", a category chosen and
                    // series null, the message becomes "Please select series".
                    var message = ""
                    // A missing field yields "", so the blank-title check treats it as empty.
                    val title = binding.fourthField?.title ?: ""
                    val description = binding.descriptionField?.inputEt?.text?.toString()
                    val likeCount = binding.firstField?.title
                    val shareCount = binding.secondField?.title
                    // The comparison is with false, so a null photoPicker gives null here and this
                    // check passes.
                    if (binding.photoPicker?.isPictureSet == false) {
                        message = getString(R.string.please_select_video_image)
                    } else if (AppUtils.isBlank(title)) {
                        message = getString(R.string.please_enter_title)
                    } else {
                        // Series is checked only after a category is chosen. With no category, the
                        // category message is shown instead.
                        if (category != null) {
                            if (series == null) {
                                message = "Please select series"
                            }
                        } else {
                            message = getString(R.string.please_select_category)
                        }
                    }

                    if (message.isNotEmpty()) {
                        showToast(Toast.LENGTH_SHORT, message)
                    }

                    // This second check is the success path. The toast above and this block never
                    // both run for one click.
                    if (message.isEmpty()) {
                        binding.progressBar.visibility = View.VISIBLE
                        // file stays null when tempUri or its path is null. In that case no icon
                        // part is built in either request.
                        var file: File? = null
                        if (tempUri?.path != null) {
                            file = File(tempUri!!.path)

                            // Not a plain file path: resolve the real path through the content resolver
                            if (file.length().toInt() == 0 && !file.exists()) {
                                // file is reset to null first. An exception anywhere in the lookup
                                // is swallowed and leaves it null.
                                try {
                                    file = null
                                    val contentUri = tempUri!!
                                    // The MediaStore DATA column holds the item's path on the
                                    // filesystem.
                                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                                    val cursor =
                                        contentResolver.query(contentUri, proj, null, null, null)
                                    if (cursor != null) {
                                        try {
                                            cursor.moveToFirst()
                                            val imagePath =
                                                cursor.getString(cursor.getColumnIndex(proj[0]))
                                            // If the path is blank, file stays null and no
                                            // icon part is sent.
                                            if (AppUtils.isNotBlank(imagePath)) {
                                                file = File(imagePath)
                                            }
                                        } finally {
                                            // The cursor is closed in finally, even when reading
                                            // the column throws.
                                            cursor.close()
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }

                        // A blank first-field title becomes null, so no share text part is sent. A
                        // non-blank one is sent as shareTextBody in both requests.
                        val likesTitle = if (AppUtils.isNotBlank(binding.firstField?.title)) {
                            binding.firstField?.title
                        } else null

                        // A null editingUnit means a new video is created; otherwise the existing
                        // unit is edited.
                        if (editingUnit == null) {
                            val videoContentUnitDescription = binding.descriptionField?.inputEt?.text?.toString()
                            // When prerequisiteHolder is null, no request is made, but the
                            // analytics event below is still logged.
                            prerequisiteHolder?.let { holder ->
                                val unitTitle = binding.fourthField?.title
                                val categoryId = category?.id
                                val duration = totalDuration
                                // A blank description is turned into null, so the description part
                                // is left out rather than sent empty.
                                val unitDescription = if (AppUtils.isNotBlank(
                                        videoContentUnitDescription
                                    )
                                ) videoContentUnitDescription else null
                                val currentSeriesId = series?.id
                                val currentReferenceId = referenceId
                                val currentActivityId = activityTypeId
                                val presenter = holder.presenter
                                // Each optional value becomes a part only when it is non-null;
                                // null parts are passed through to createVideo as they are.
                                val titleBody = unitTitle?.let {
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), it)
                                }
                                val categoryBody = categoryId?.let {
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                }
                                // The format part is always "mp4" for new videos.
                                val formatBody =
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), "mp4")
                                // totalDuration is sent as its toString() text. This part, like
                                // the format part, is always present.
                                val durationBody = RequestBody.create(
                                    "text/plain".toMediaTypeOrNull(),
                                    duration.toString()
                                )
                                val descriptionBody = unitDescription?.let {
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), it)
                                }
                                val seriesBody = currentSeriesId?.let {
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                }
                                val referenceBody = currentReferenceId?.let {
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                }
                                val shareTextBody = likesTitle?.let {
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), it)
                                }
                                val activityTypeBody = currentActivityId?.let {
                                    RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                }
                                // The cover image is uploaded as the "icon" form part
                                val iconPart = file?.let {
                                    val iconBody =
                                        RequestBody.create("image/*".toMediaTypeOrNull(), it)
                                    MultipartBody.Part.createFormData("icon", it.name, iconBody)
                                }
                                // The result goes to UnitCallback (the created unit, queued for upload). The subscription is kept in
                                // presenter.disposables so it is disposed along with the
                                // presenter.
                                val observer = presenter.apiService.createVideo(
                                    titleBody,
                                    categoryBody,
                                    formatBody,
                                    durationBody,
                                    descriptionBody,
                                    seriesBody,
                                    iconPart,
                                    referenceBody,
                                    shareTextBody,
                                    activityTypeBody
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(UnitCallback(presenter))
                                // Adding the subscription to disposables ties it to the
                                // presenter's lifetime.
                                presenter.disposables.add(observer)
                            }
                            // Logged once the create request has been subscribed, or right away
                            // when there was no holder.
                            logAnalyticsEvent("vi_create_form_submit_clicked")
                        } else {
                            val videoContentUnitDescription = binding.descriptionField?.inputEt?.text?.toString()
                            prerequisiteHolder?.let { holder ->
                                val unitSlug = editingUnit?.slug!!
                                val unitTitle = binding.fourthField?.title
                                val unitDescription = if (AppUtils.isNotBlank(
                                        videoContentUnitDescription
                                    )
                                ) videoContentUnitDescription else null
                                val categoryId = category?.id
                                // Both the original and the current series ids are sent, each as
                                // its own optional part.
                                val originalSeriesId = originalSeries?.id
                                val currentSeriesId = series?.id
                                val currentActivityId = activityTypeId
                                val presenter = holder.presenter
                                // Only the edit path checks connectivity before building the
                                // request.
                                if (NetworkUtils.isConnected(presenter.context)) {
                                    val titleBody = unitTitle?.let {
                                        RequestBody.create("text/plain".toMediaTypeOrNull(), it)
                                    }
                                    val categoryBody = categoryId?.let {
                                        RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                    }
                                    val descriptionBody = unitDescription?.let {
                                        RequestBody.create("text/plain".toMediaTypeOrNull(), it)
                                    }
                                    val originalSeriesBody = originalSeriesId?.let {
                                        RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                    }
                                    val currentSeriesBody = currentSeriesId?.let {
                                        RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                    }
                                    // Same icon part as on the create path, built from the
                                    // resolved cover file.
                                    val iconPart = file?.let {
                                        val iconBody =
                                            RequestBody.create("image/*".toMediaTypeOrNull(), it)
                                        MultipartBody.Part.createFormData("icon", it.name, iconBody)
                                    }
                                    val shareTextBody = likesTitle?.let {
                                        RequestBody.create("text/plain".toMediaTypeOrNull(), it)
                                    }
                                    val activityTypeBody = currentActivityId?.let {
                                        RequestBody.create("text/plain".toMediaTypeOrNull(), it.toString())
                                    }
                                    // The result goes to PrimaryCallback. Its subscription is tracked
                                    // the same way as the create call.
                                    val observer = presenter.apiService.editUnit1(
                                        unitSlug,
                                        titleBody,
                                        descriptionBody,
                                        categoryBody,
                                        originalSeriesBody,
                                        currentSeriesBody,
                                        iconPart,
                                        shareTextBody,
                                        activityTypeBody,
                                        null
                                    )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(PrimaryCallback(presenter))
                                    presenter.disposables.add(observer)
                                } else {
                                    // When offline, nothing is sent. The listener gets
                                    // CONNECTION_OFF's code and message through onPrimaryError
                                    // instead.
                                    val errorType = ErrorType.CONNECTION_OFF
                                    presenter.listener.onPrimaryError(
                                        errorType.code,
                                        errorType.message
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
