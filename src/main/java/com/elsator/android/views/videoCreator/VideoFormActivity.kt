/*
 * Runs a form screen that either creates a video from a local file (the "uri" extra) or edits an
 * existing VideoContentUnit (the "video_content_unit" extra). onCreate reads the launch extras,
 * fills the fields and starts background requests through the callbackDelegate's presenter:
 * prerequisites always, plus, in edit mode, the unit's activity and its series. The overridden
 * listener methods react to results by caching lists in AppPrefs, filling fields, or saving a
 * queued VideoEntity and starting the upload service. The cover-image flow goes through
 * onActivityResult and cropLauncher. Three fields carry state across these steps: deepLinkUri (the
 * cover), uri (the video file) and student (the chosen series).
 */
package com.elsator.android.views.videoCreator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.tracking.AnalyticsLogger
import app.api.ApiClient
import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import app.database.dao.VideoDao
import app.databinding.AddVideoFormBinding
import app.database.entity.VideoEntity
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.video.recording.ForwardingConsumer
import app.video.recording.ImageCropResultHandler
import app.video.recording.VideoFormClickListener
import app.model.EventType2
import app.model.UploadState
import app.error.ErrorType
import app.error.NetworkUtils
import app.prefs.AppPrefs
import app.json.adapters.VideoCreateResponse
import app.util.AppUtils
import app.util.FileUtils
import app.util.StatusBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.VideoFormViewModel
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.imagecropper.CropImageActivity
import com.elsator.android.services.UploadService
import java.io.File
import io.reactivex.disposables.Disposable

class VideoFormActivity : PaymentBaseActivity(), VideoCreatorCallbacks.VideoCreatorListener {

    /**
     * Currently selected series. The series and selectedSeries properties both read and write this
     * same field, and onSeriesLoaded overwrites it with the first series the server returns.
     */
    var student: Series? = null
    var courseId: Int? = null
    /**
     * True only when the activity was launched with a "series" extra. In that case the series
     * field cannot be changed: its delete icon stays hidden and no click action is attached.
     */
    var hasSeries = false
    /**
     * Series the video belonged to before this edit, set through originalSeries. onPrimaryLoaded
     * compares its slug with the stored entity's series slug.
     */
    var oldCourse: Series? = null
    /**
     * Activity type id. In edit mode onSecondaryLoaded fills it, and it is exposed as
     * activityTypeId.
     */
    var chapterId: Int? = null
    private var callbackDelegate: ActivityCallbackDelegate? = null
    private var busSubscription: Disposable? = null
    /**
     * Local video location. Its toString() is used directly as a file path in File(...) checks and
     * copies, so it is expected to hold a plain path string.
     */
    private var uri: Uri? = null
    /**
     * Unit being edited. It stays null in create mode.
     */
    private var chapter: VideoContentUnit? = null
    /**
     * Video length from the "total_duration" extra, 0 when absent. It is added to analytics only
     * when the video file exists.
     */
    private var duration: Int = 0

    /**
     * The factory casts application to ElsatorApplication to reach appRepository, so this view
     * model needs that application class to be the running one.
     */
    private val viewModel: VideoFormViewModel by viewModels {
        VideoFormViewModel.VideoFormViewModelFactory((application as ElsatorApplication).appRepository)
    }

    lateinit var binding: AddVideoFormBinding

    // The form's fields under the names its listeners use.
    val viewBinding: AddVideoFormBinding get() = binding
    var series: Series?
        get() = student
        set(value) {
            student = value
        }
    var selectedSeries: Series?
        get() = student
        set(value) {
            student = value
        }
    val hasSeriesExtra: Boolean get() = hasSeries
    var originalSeries: Series?
        get() = oldCourse
        set(value) {
            oldCourse = value
        }
    var activityTypeId: Int?
        get() = chapterId
        set(value) {
            chapterId = value
        }
    val editingUnit: VideoContentUnit? get() = chapter
    // the cover image picked or cropped for the video
    val tempUri: Uri? get() = deepLinkUri
    val videoUri: Uri? get() = uri
    val totalDuration: Int get() = duration
    val referenceId: Int? get() = courseId
    val prerequisiteHolder: ActivityCallbackDelegate? get() = callbackDelegate

    /** The cropped cover's file path, from the crop result. */
    var pendingSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is set before the binding is inflated so the inflated views pick it up.
        setTheme(R.style.Theme_Elsator)
        binding = AddVideoFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An "image_uri" extra supplies a starting cover image, which the photo picker shows
        // further down once deepLinkUri is non-null.
        if (intent.hasExtra("image_uri")) {
            deepLinkUri = intent.getParcelableExtra("image_uri")
        }
        if (intent.hasExtra("series")) {
            hasSeries = true
            student = intent.getParcelableExtra("series")
        }
        if (intent.hasExtra("profile_id")) {
            // -1 is the default and is mapped back to null, so an explicit profile_id of -1
            // behaves the same as no profile_id.
            courseId = intent.getIntExtra("profile_id", -1)
            if (courseId == -1) courseId = null
        }
        if (intent.hasExtra("total_duration")) {
            duration = intent.getIntExtra("total_duration", 0)
        }
        binding.toolbar.title = getString(R.string.create_video_toolbar_title)

        callbackDelegate = ViewModelProvider(this, ViewModelFactory(this)).get(ActivityCallbackDelegate::class.java)

        // Chooses the mode. "uri" means create, and "video_content_unit" means edit. With neither
        // extra the fields stay empty and the submit button text is not set.
        if (intent.hasExtra("uri")) {

            uri = intent.getParcelableExtra("uri")
            logAnalyticsEvent("vi_create_form_screen_viewed")

            val videoPath = uri.toString()

            // The check uses uri.toString() as a path. finish() does not return from onCreate, so
            // the rest of setup still runs before the activity closes.
            if (!File(videoPath).exists()) {
                showToast(0, "Video not found")
                finish()
            }

            binding.submitButton?.setText(getString(R.string.create_video_screen_title))

        } else if (intent.hasExtra("video_content_unit")) {
            chapter = intent.getParcelableExtra("video_content_unit")

            // As above, finish() here only schedules closing, and the remaining setup still
            // executes with chapter null.
            if (chapter == null) {
                showToast(0, "Video details invalid")
                finish()
            }

            binding.fourthField?.setTitle(chapter?.title ?: "")
            binding.descriptionField?.setTitle(chapter?.description ?: "");
            // defaultCategory and category both start as the unit's category. defaultCategory is
            // what the analytics events report.
            defaultCategory = chapter?.category;
            category = chapter?.category;

            if (defaultCategory != null) {
                binding.thirdField?.setTitle(defaultCategory?.title ?: "")
            }
            if (chapter?.image != null) {
                binding.photoPicker?.setPicture(chapter?.image!!);
            }
            if (chapter?.activity?.activityType != null) {
                binding.firstField?.setTitle(chapter?.activity?.title ?: "");
                // The activity type id is stored as the view's tag next to its visible title.
                binding.secondField?.setTag(chapter?.activity?.activityType?.id)
                binding.secondField?.setTitle(chapter?.activity?.activityType?.title ?: "")
            }

            binding.submitButton?.setText(getString(R.string.title_edit))

            logAnalyticsEvent("vi_edit_form_screen_viewed");
        }

        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.black))

        binding.toolbar?.setNavigationOnClickListener(VideoFormClickListener(this, 0))

        binding.photoPicker?.setOnClickListener(VideoFormClickListener(this, 1))

        // Load the activity types and categories for the form
        callbackDelegate?.let { delegate ->
            val repository = delegate.presenter
            // The prerequisites request is sent only when online. Offline, CONNECTION_OFF is
            // passed to the presenter listener's onDetailsError instead. language!! throws if the
            // presenter has no language set.
            if (NetworkUtils.isConnected(repository.context)) {
                val map = HashMap<String, String>()
                map["lang"] = repository.language!!
                // The subscription goes into the presenter's disposables container rather than
                // into a field of this activity. Its result reaches DetailsCallback on the main
                // thread.
                repository.disposables.add(
                    repository.apiService.getCreateVideoPrerequisites(map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(DetailsCallback(repository))
                )
            } else {
                val error = ErrorType.CONNECTION_OFF
                repository.listener.onDetailsError(error.code, error.message)
            }
        }

        // The event-bus subscription is kept so onDestroy can dispose it.
        busSubscription = EventBus.observeEvents(EventWithArgs::class.java)
            .subscribe(ForwardingConsumer(2, ActivityResultHandler(this)))

        binding.firstField?.setCharLimit(100)

        binding.secondField?.setOnClick(ShowActivityTypeDialog(this));
        binding.submitButton?.setOnClickListener(VideoFormClickListener(this, 2))

        binding.thirdField?.setOnClick(ShowCategoryDialogAction(this));

        // Shows the cover passed in through "image_uri". In edit mode this replaces the unit's own
        // image set above.
        if (deepLinkUri != null) {
            binding.photoPicker?.setPicture(deepLinkUri!!);
        }

        // Only in edit mode with a slug: it requests the unit's activity details
        // (SecondaryCallback) and the series it belongs to (SeriesCallback). Each request
        // separately checks connectivity and reports CONNECTION_OFF to its own error callback.
        if (chapter?.slug != null) {
            callbackDelegate?.let { delegate ->
                val slug = chapter?.slug!!
                val repository = delegate.presenter
                if (NetworkUtils.isConnected(repository.context)) {
                    val map = HashMap<String, String>()
                    map["lang"] = repository.language!!
                    repository.disposables.add(
                        repository.apiService.getEditUnit(slug).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(SecondaryCallback(repository))
                    )
                } else {
                    val error = ErrorType.CONNECTION_OFF
                    repository.listener.onSecondaryError(error.code, error.message)
                }
            }
            callbackDelegate?.let { delegate ->
                val slug = chapter?.slug ?: ""
                val repository = delegate.presenter
                if (NetworkUtils.isConnected(repository.context)) {
                    val map = HashMap<String, String>()
                    map["lang"] = repository.language!!
                    repository.disposables.add(
                        repository.apiService.fetchVideoSeries(slug, map)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(SeriesCallback(repository))
                    )
                } else {
                    val error = ErrorType.CONNECTION_OFF
                    repository.listener.onSeriesError(error.code, error.message)
                }
            }
        }

        binding.fifthField?.visibility = View.VISIBLE;

        // With a preset series the title is fixed and cannot be removed. Otherwise the field opens
        // the series picker and offers a delete action that clears the selection.
        if (hasSeries) {
            binding.fifthField?.deleteIcon?.visibility = View.GONE;
            binding.fifthField?.setTitle(student?.title ?: "");
        } else {
            // student can only be non-null here if it was set before this point, since the
            // "series" extra would have made hasSeries true.
            if (student != null) {
                binding.fifthField?.visibility = View.VISIBLE;
            }
            binding.fifthField?.setOnClick(ShowSeriesFragmentAction(this));

            if (student != null) {
                binding.fifthField?.deleteIcon?.visibility = View.VISIBLE;
                binding.fifthField?.setTitle(student?.title ?: "");
                AppUtils.isNotBlank(binding.fifthField?.getTitle());
            } else {
                binding.fifthField?.deleteIcon?.visibility = View.GONE;
            }

            binding.fifthField?.setOnDeleteClick(ClearSeriesSelectionAction(this));
        }
    }

    override fun onDetailsError(code: Int, message: String) {
    }

    override fun onDestroy() {
        // The bus subscription is disposed before super.onDestroy() so no bus event reaches the
        // activity during or after teardown.
        busSubscription?.dispose()
        super.onDestroy()
    }

    companion object VideoFormLauncher {
        /**
         * Builds the launch intent. A Uri unit opens create mode and a VideoContentUnit opens edit
         * mode. Any other type adds neither extra, so the screen opens with no mode selected. Null
         * courseId, deepUri and student are left out, and total_duration is always put.
         */
        fun start(
            activity: Activity,
            unit: Any?,
            courseId: Int? = null,
            deepUri: Uri? = null,
            totalDuration: Int? = null,
            student: Series? = null,
        ) {
            val intent = Intent(activity, VideoFormActivity::class.java)
            if (deepUri != null) {
                intent.putExtra("image_uri", deepUri);
            }
            if (student != null) {
                intent.putExtra("series", student);
            }
            if (courseId != null) {
                intent.putExtra("profile_id", courseId)
            }
            intent.putExtra("total_duration", totalDuration);
            when (unit) {
                is Uri -> {
                    intent.putExtra("uri", unit)
                }

                is VideoContentUnit -> {
                    intent.putExtra("video_content_unit", unit)
                }
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it starts, which registerForActivityResult requires.
     */
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImageCropResultHandler(
            this,
            1
        )
    );

    /**
     * Tells other screens about the series change and then updates the stored copy of the video.
     * With a series and a returned video, UPDATE_SERIES carries both and latestVideoId is set.
     * With a series but no video, only the series is sent. Without a series, no arguments are
     * sent.
     */
    override fun onPrimaryLoaded(video: VideoCreateResponse) {
        hideProgress();

        if (student != null) {
            if (video.video != null) {
                student?.latestVideoId = video.video?.id;
                EventBus.post(
                    EventWithArgs(
                        EventType2.UPDATE_SERIES,
                        *arrayOf<Any>(student!!, video.video!!)
                    )
                );
            } else {
                EventBus.post(EventWithArgs(EventType2.UPDATE_SERIES, *arrayOf<Any>(student!!)));
            }
        } else {
            EventBus.post(EventWithArgs(EventType2.UPDATE_SERIES, *arrayOf<Any>()));
        }

        // Looks up the locally stored entity by the returned slug, or by "" when the response has
        // no video.
        val formUnit: VideoEntity? = viewModel?.let { vm ->
            val slug = video.video?.slug ?: ""
            (vm.appRepository.database as VideoDao).getVideoBySlug(slug)
        };

        if (formUnit != null) {
            // Example: oldCourse slug "s1" and a stored seriesSlug of "s1" clear both series
            // fields to "". Any other stored slug takes the current student's slug and title, or
            // "" when no series is selected.
            if (formUnit.seriesSlug != null && formUnit.seriesSlug == oldCourse?.slug) {
                formUnit.seriesSlug = "";
                formUnit.seriesTitle = "";
            } else {
                formUnit.seriesSlug = (student?.slug ?: "")
                formUnit.seriesTitle =
                    (student?.title ?: "")
            }
            viewModel?.update(formUnit)
        }

        finish()
    }

    override fun onPrimaryError(code: Int, message: String) {
        hideProgress();
    }

    /**
     * Takes only the first series in the list. A null or empty list leaves the current selection
     * and field unchanged.
     */
    override fun onSeriesLoaded(response: SeriesApiResponse) {
        if (response.seriesList?.isNotEmpty() == true) {
            student = response.seriesList?.get(0);
            if (!hasSeries) {
                binding.fifthField?.deleteIcon?.visibility = View.VISIBLE;
            }
            binding.fifthField?.setTitle(student?.title ?: "");
            AppUtils.isNotBlank(binding.fifthField?.getTitle());
        }
    }

    override fun onSeriesError(code: Int, message: String) {
        showToast(0, message);
    }


    /**
     * Runs after the server creates the unit. It moves the video to an app path named after the
     * upload key, saves a queued VideoEntity, starts the upload, bumps the user's video count and
     * closes.
     */
    override fun onUnitLoaded(video: VideoContentUnit) {
        var uriString: String? = null;
        if (video.uploadMetaInfo?.fields?.key != null) {
            uriString = video.uploadMetaInfo?.fields?.key;
        }

        if (uriString != null) {
            val source = File(uri.toString());
            // Only the last path segment of the key is used. Example: a key of "uploads/abc.mp4"
            // gives the target name "abc.mp4".
            val videoDest = FileUtils.getFilePath(this, File(uriString).name);
            var dest: String? = videoDest
            val file = File(videoDest);
            try {
                if (source.exists()) {
                    // File.copyTo does not overwrite by default and throws if the target already
                    // exists. The catch then sets dest to null, so uri keeps pointing at the
                    // original file.
                    val renamedFile = source.copyTo(file);
                    if (renamedFile.exists()) {
                        Log.d("renameTo", "File copied");
                        dest = renamedFile.toString();
                    } else {
                        Log.d("renameTo", "File not copied, instead renaming file");
                        if (!source.renameTo(file)) {
                            dest = null;
                        }
                    }
                } else {
                    dest = null;
                }
            } catch (e: Exception) {
                dest = null;
            }
            // The video path is replaced only when the copy or rename succeeded. Otherwise the
            // entity records the original location.
            if (dest != null) {
                uri = Uri.parse(dest);
            }
        }

        val formUnit = VideoEntity().apply {
            // The server id is required (!! throws when it is missing). With no series, seriesId
            // falls back to -1, and with no creator, sUserId falls back to 0.
            remoteId = video.id!!
            slug = video.slug
            title = video.title
            image = video.image
            seriesSlug = (student?.slug ?: "")
            seriesTitle = (student?.title ?: "")
            seriesId = student?.id ?: -1
            sUserId = video.creator?.id ?: 0
            raw = ApiClient.getGson().toJson(video)
            videoLocalUrl = uri?.toString()
        };

        // takeIf turns blank field titles into null, so empty activity fields are logged as null
        // rather than as empty strings.
        AnalyticsLogger.newEvent("vi_create_form_submit_status").apply {
            putParam("status", "success")
            putParam("video_slug", video.slug);
            putParam("video_id", video.id);
            putParam("video_title", video.title);
            putParam(
                "activity_type",
                binding.secondField?.getTitle().takeIf { AppUtils.isNotBlank(it) });
            putParam(
                "activity_title",
                binding.firstField?.getTitle().takeIf { AppUtils.isNotBlank(it) });
            log()
        }


        deepLinkUri?.let {
            formUnit.imageLocalUrl = it.toString()
        };

        // The entity is marked UPLOAD_INQUEUE and timestamped before it is inserted. The upload
        // service is started only after the insert call.
        formUnit.videoStatus = UploadState.UPLOAD_INQUEUE
        formUnit.timestamp = System.currentTimeMillis()

        viewModel.insert(formUnit)

        UploadService.UploadStarter.startUpload(this)

        // The count is incremented on the cached user and saved back. currentUser!! throws if no
        // user is loaded, even though the line above tolerates null.
        var videosCount = currentUser?.videosCount ?: 0
        videosCount++
        currentUser?.videosCount = videosCount

        AppPrefs.saveUser(currentUser!!)

        EventBus.post(EventWithArgs(EventType2.VIDEO_CREATED_SAVED, *arrayOf<Any>(video)));

        // Opens series info only for a series chosen on this form, not for one passed in at
        // launch.
        if (!hasSeries && student != null) {
            EventBus.post(EventWithArgs(EventType2.OPEN_SERIES_INFO, *arrayOf<Any>(student!!)));
        }

        finish()
    }

    /**
     * On failure the progress bar is hidden, a failure analytics event with the code and message
     * is logged, and the message is shown. The form stays open for another try.
     */
    override fun onUnitError(code: Int, message: String) {
        hideProgress();

        AnalyticsLogger.newEvent("vi_create_form_submit_status").apply {
            putParam("status", "failure")
            putParam("status_code", code)
            putParam("message", message)
            putParam(
                "activity_type",
                binding.secondField?.getTitle().takeIf { AppUtils.isNotBlank(it) })
            putParam("activity_title",
                binding.firstField?.getTitle().takeIf { AppUtils.isNotBlank(it) });

            log()
        }

        showToast(0, message)
    }

    /**
     * Logs the named event with the form's current contents. Duration and uri are added only when
     * the video file exists at uri's path. Without a category, category_id and category_slug are
     * both logged as 0.
     */
    fun logAnalyticsEvent(name: String) {
        val eventObj = AnalyticsLogger.newEvent(name);
        val videoPath = uri?.toString() ?: "";
        if (File(videoPath).exists()) {
            eventObj.putParam("video_duration", duration);
            eventObj.putParam("uri", uri.toString());
        }

        eventObj.putParam("title", binding.fourthField?.getTitle() ?: "");
        eventObj.putParam("description", binding.descriptionField?.getTitle() ?: "");
        eventObj.putParam("category_id", defaultCategory?.id ?: 0);
        eventObj.putParam("activity_type", binding.secondField?.getTitle().takeIf {
            AppUtils.isNotBlank(
                it
            )
        });
        eventObj.putParam("activity_title", binding.firstField?.getTitle().takeIf {
            AppUtils.isNotBlank(
                it
            )
        });
        eventObj.putParam("category_slug", defaultCategory?.slug ?: 0);

        eventObj.log()
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE;
    }

    /**
     * Caches the prerequisite lists. Activity types are stored as Gson JSON under "activity_types"
     * and categories go through AppPrefs.saveCategories. A null or empty list leaves the previous
     * cache untouched.
     */
    override fun onDetailsLoaded(response: VideoCreateResponse) {
        if (response.activityTypes?.isNotEmpty() == true) {
            val items = response.activityTypes
            val json = ApiClient.getGson().toJson(items)
            AppPrefs.preferences.putString("activity_types", json);
        }
        if (response.categories?.isNotEmpty() == true) {
            AppPrefs.saveCategories(
                response.categories,
            );
        }
    }

    /**
     * Edit mode only. It fills the activity title and type from the server copy and keeps the type
     * id in chapterId. Nothing changes when the server returns no activity type.
     */
    override fun onSecondaryLoaded(response: VideoCreateResponse) {
        if (response.video?.activity?.activityType != null) {
            response.video?.activity;
            binding.firstField?.setTitle(response.video?.activity?.title ?: "")
            chapterId = response.video?.activity?.activityType?.id
            binding.secondField?.setTitle(response.video?.activity?.activityType?.title ?: "")
        }
    }

    override fun onSecondaryError(code: Int, message: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Every non-OK result is ignored before the request code is examined.
        if (resultCode != RESULT_OK) return;

        when (requestCode) {

            // Picker result: its data becomes the new cover. isRedirecting is set before the crop
            // screen opens, and request 203 checks this flag.
            123 -> {
                if (intent != null) {
                    deepLinkUri = intent.data;
                    isRedirecting = true;
                    // Cropping is attempted only for a non-null, non-empty uri. A failure to start
                    // the crop screen shows a generic toast.
                    if (deepLinkUri != null && deepLinkUri?.toString()?.isNotEmpty() == true) {
                        try {
                            CropImageActivity.Launcher.start(
                                this,
                                cropLauncher,
                                deepLinkUri!!
                            )
                        } catch (e: Exception) {
                            showToast(0, getString(R.string.something_went_wrong));
                        }
                    }
                }
            }

            // Re-crops the current cover, if any, and clears isRedirecting once the crop screen
            // has been started.
            124 -> {
                if (deepLinkUri == null || deepLinkUri?.toString()?.isEmpty() == true) {
                    return;
                }
                try {
                    CropImageActivity.Launcher.start(
                        this,
                        cropLauncher,
                        deepLinkUri!!
                    )
                    isRedirecting = false;
                } catch (e: Exception) {
                    showToast(0, getString(R.string.something_went_wrong));
                }
            }

            // Crop result: logs that the crop screen was viewed and shows deepLinkUri in the
            // picker. Any exception, including a null deepLinkUri, is caught and reported with a
            // generic toast.
            203 -> {
                logAnalyticsEvent("vi_create_form_image_crop_viewed");
                if (resultCode == RESULT_OK) {

                    if (deepLinkUri != null && deepLinkUri.toString()
                            .isNotEmpty() && !isRedirecting
                    ) {
                        val file = File(deepLinkUri!!.path!!);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    try {
                        binding.photoPicker?.setPicture(deepLinkUri!!);
                    } catch (e: Exception) {
                        e.printStackTrace();
                        showToast(0, getString(R.string.something_went_wrong));
                    }

                }
            }

            // The "image_uri" extra from the result replaces the cover. setPicture is outside any
            // try, so a null extra value throws here.
            126 -> {
                if (intent != null && intent.hasExtra("image_uri")) {
                    deepLinkUri = intent.getParcelableExtra("image_uri") as Uri?;
                    binding.photoPicker.setPicture(deepLinkUri!!);
                }
            }
        }

    }
}
