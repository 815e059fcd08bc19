/*
 * Lets the user choose a video frame as a cover image. The activity plays the video from the "uri"
 * extra and runs PlaybackProgressUpdater once a second through an Rx interval. On submit it saves
 * the current frame as a JPEG and stores its path in deepLinkUri. The path then goes, in order of
 * priority, back to the caller as a result, to the event bus for the community screen, or to
 * VideoFormActivity, and then the activity finishes. onActivityResult handles a separate route: an
 * image returned under request code 123 or 124 is sent to the cropper through cropLauncher.
 */
package com.elsator.android.views.videoCreator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.api.DisposableManager
import app.billing.PaymentBaseActivity
import app.databinding.VideoPlayerBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import app.util.StorageUtils
import app.video.recording.CoverClickListener
import app.video.recording.CoverTutorialStepOne
import app.video.recording.ForwardingConsumer
import app.video.recording.ImageCropResultHandler
import app.video.recording.VideoPreparedListener
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.imagecropper.CropImageActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

class VideoEditCoverActivity : PaymentBaseActivity() {
    lateinit var binding: VideoPlayerBinding

    /**
     * captureFrame reads frames from this. While it is null no bitmap is produced, so captureFrame
     * shows a toast and returns null.
     */
    var metadataRetriever: MediaMetadataRetriever? = null

    /**
     * Read from the "uri" extra. It is played in videoView and handed on to the form or the
     * community event.
     */
    var videoUri: Uri? = null

    /**
     * Passed to VideoFormActivity. trackEvent logs it only when videoUri names an existing file.
     */
    var videoDuration = 0

    /**
     * submitCover resets this to false and sets it to true only after a frame file is saved.
     * trackEvent logs whatever value it holds at call time.
     */
    var coverFromVideo = false
    /**
     * Set from the "intent_result" extra, default false. When true, submitCover returns the cover
     * with setResult instead of opening the form.
     */
    var resultRequested = false

    var series: Series? = null

    /**
     * Stays empty unless the "source_screen" extra is set. The value "community" sends the cover
     * out through EventBus.
     */
    var sourceScreen = ""

    /** The cropped cover's file path, from the crop result. */
    var pendingSource: String? = null

    /**
     * Registered as a field initializer, so it exists before the activity starts, as AndroidX
     * requires. Both onActivityResult branches pass it to the cropper.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageCropResultHandler(this, 0))

    /**
     * Holds the one-second interval subscription. onDestroy clears it, so the ticker stops with
     * the activity.
     */
    val disposables2 = DisposableManager()

    companion object VideoEditCoverStarter {
        const val DEFAULT_POSITION = 0

        // Passes the video uri and, when present, the series. No "source_screen" or
        // "intent_result" is set, so submitCover opens VideoFormActivity.
        fun start(
            from: FragmentActivity,
            uri: Uri,
            series: Series?
        ) {
            val intent = Intent(from, VideoEditCoverActivity::class.java)
            intent.putExtra("uri", uri)
            if (series != null) {
                intent.putExtra("series", series)
            }
            from.startActivity(intent)
        }

        // Passes no series, so series stays null. A "community" source screen makes submitCover
        // post an event instead of opening the form.
        fun startFromRecorder(
            from: VideoRecorderActivity,
            uri: Uri,
            sourceScreen: String?
        ) {
            val intent = Intent(from, VideoEditCoverActivity::class.java)
            intent.putExtra("uri", uri)
            if (sourceScreen != null) {
                intent.putExtra("source_screen", sourceScreen)
            }
            from.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.FullScreenDialogStyle)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All extras are optional. Without "uri", videoUri stays null, and the toast below appears
        // instead of playback.
        if (intent.hasExtra("uri")) {
            videoUri = intent.getParcelableExtra("uri")
        }
        if (intent.hasExtra("video_content_unit")) {
            val unit = intent.getParcelableExtra<VideoContentUnit>("video_content_unit")
        }

        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }

        if (intent.hasExtra("profile_id")) {
            intent.getIntExtra("profile_id", -1)
        }
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")!!
        }

        // Any launch that does not set "intent_result" leaves resultRequested false.
        resultRequested = intent.getBooleanExtra("intent_result", false)
        binding.videoView?.setOnPreparedListener(VideoPreparedListener(this))

        if (videoUri != null) {
            binding.videoView.setVideoURI(videoUri)
        } else {
            showToast(
                Toast.LENGTH_LONG,
                "Oops some problem while rendering video. Click picture from camera or choose from gallery"
            )
        }

        binding.imageTwo?.setOnClickListener(CoverClickListener(this, 1))
        binding.imageFour?.setOnClickListener(CoverClickListener(this, 0))

        binding.frame?.setOnClickListener(CoverClickListener(this, 2))

        // Ticks once a second on the main looper to refresh the playback progress
        val subscribe = Observable
            .interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.from(mainLooper))
            .subscribeOn(AndroidSchedulers.from(mainLooper))
            .subscribe(ForwardingConsumer<Long?>(
                0, PlaybackProgressUpdater(this)
            ), ForwardingConsumer<Throwable>(1, ErrorLogAction))
        // Adding the subscription here ties its lifetime to onDestroy. If it were not added, the
        // ticker would keep touching the binding after the activity was gone.
        disposables2.addDisposable(subscribe)

        binding.imageOne?.setOnClickListener(CoverClickListener(this, 3))

        // The tutorial runs only while this shared-preference flag is false.
        if (!SharedPrefsHelper.getBoolean("video_edit_cover_help_shown", false)) {
            val description = getString(R.string.allow_audio_access_logo_message)
            val d = J0.d.b(findViewById(R.id.frame), description)
            d.i = R.color.colorGradientStart
            d.c = 0.96f
            d.j = R.color.white
            d.n = 20
            d.l = R.color.white
            d.m = R.color.white
            d.c(Typeface.SANS_SERIF)
            d.k = R.color.colorBlackTranslucent
            d.o = true
            d.p = false
            d.q = true
            d.r = false
            d.d = 60

            val listener = CoverTutorialStepOne(this)
            J0.h.g(
                this,
                d,
                listener
            )
        }
    }

    /**
     * Only RESULT_OK results are handled, and other request codes are ignored. Under 123, the
     * returned data URI is stored in deepLinkUri and isRedirecting is set before cropping starts.
     * Under 124, the deepLinkUri already stored is reused.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                123 -> {
                    if (intent != null) {
                        deepLinkUri = intent.data
                        isRedirecting = true
                        // A null or blank path skips cropping with no message.
                        if (deepLinkUri != null && !AppUtils.isBlank(deepLinkUri!!.path)) {

                            try {
                                CropImageActivity.Launcher.start(
                                    this,
                                    cropLauncher,
                                    deepLinkUri!!
                                )
                            } catch (e: Exception) {
                                showToast(
                                    Toast.LENGTH_SHORT,
                                    getString(R.string.community_guide_error_message)
                                )
                            }
                        }
                    }
                }

                124 -> {
                    if (deepLinkUri != null && !AppUtils.isBlank(deepLinkUri!!.path)) {
                        try {
                            CropImageActivity.Launcher.start(this, cropLauncher, deepLinkUri!!)
                            // isRedirecting is cleared only after the crop launch succeeds. A
                            // thrown exception leaves it set and shows a toast.
                            isRedirecting = false
                        } catch (e: Exception) {
                            showToast(
                                Toast.LENGTH_SHORT,
                                getString(R.string.community_guide_error_message)
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Returns the path of a JPEG of the frame at the current playback position, or null. At
     * position 0 it returns null without a toast, which makes submitCover ask the user to move the
     * slider.
     */
    fun captureFrame(): String? {
        val scrubPosition = binding.videoView?.currentPosition ?: 0
        Log.d("captureImage", "--------1 $scrubPosition")
        if (scrubPosition > 0) {
            Log.d("captureImage", "--------2")
            // The position is given in milliseconds and converted to microseconds, so 2500 ms
            // becomes 2,500,000 µs. With this one-argument call the retriever gives a sync frame
            // near that time, which may not be the exact one.
            val bitmap = metadataRetriever?.getFrameAtTime(
                TimeUnit.MILLISECONDS.toMicros(scrubPosition.toLong()),
            )
            if (bitmap != null) {
                Log.d("captureImage", "--------3")
                // The name embeds the current epoch millis, as in Image_<millis>.jpg, so repeated
                // captures do not overwrite each other.
                val file_name = "Image_${System.currentTimeMillis()}.jpg"
                // Prefer Downloads, then the app folder; the cache dir is the fallback
                var storagePath = File(this.cacheDir, file_name).absolutePath
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                    && Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED_READ_ONLY) {
                    val downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val coversRoot = StorageUtils.getAppDirectory(this)
                    if (downloadsDirectory.exists()) {
                        storagePath = File(downloadsDirectory, file_name).absolutePath
                    } else if (coversRoot.exists()) {
                        storagePath = File(coversRoot, file_name).absolutePath
                    }
                } else {
                    Log.d("EditRecordingFragment", "Storage not available")
                }
                Log.d("EditRecordingFragment", "Storage file $storagePath")
                var savedPath: String? = null
                try {
                    Log.d("captureImage", "--------4 $storagePath")
                    val bytes = ByteArrayOutputStream()
                    // The bitmap is compressed into memory at quality 80 out of 100 and then
                    // written in one go. Any exception leaves savedPath null, so the caller treats
                    // the capture as failed.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes)
                    FileOutputStream(storagePath).use { fos ->
                        fos.write(bytes.toByteArray())
                    }

                    savedPath = storagePath
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("captureImage", "--------5")
                return savedPath
            } else {
                Log.d("captureImage", "--------6")
                showToast(Toast.LENGTH_SHORT, "image captured is null")

                return null
            }
        } else {
            return null
        }
    }

    /**
     * Truncates milliseconds to whole seconds and pads single digits. For example, 9500 becomes
     * "09s" and 12000 becomes "12s". Values of 100 seconds or more are not clipped, so 125000
     * becomes "125s".
     */
    fun updateDurationLabel(progress: Int) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(progress.toLong()).toInt()
        if (seconds < 10) {
            binding.titleText?.text = "0${seconds}s"
        } else {
            binding.titleText?.text = "${seconds.toString()}s"
        }
    }

    /**
     * The order matters: capture, store the path as deepLinkUri, track, route, then finish. Any
     * exception thrown along the way, including a null videoUri on the community route, ends in
     * the generic toast, and the activity stays open.
     */
    fun submitCover() {
        coverFromVideo = false
        try {
            val path = captureFrame()
            Log.d("captureImage", path.toString())
            if (path != null) {
                deepLinkUri = Uri.parse(path)
                Log.d("captureImage", path)
                trackEvent("vi_edit_cover_screen_done_clicked")
                coverFromVideo = true

                // resultRequested wins over sourceScreen. Only when it is false is the "community"
                // check made.
                if (resultRequested) {
                    // The form that asked for a cover (request code 126) takes it back as image_uri.
                    setResult(RESULT_OK, Intent().putExtra("image_uri", deepLinkUri))
                } else if (sourceScreen == "community") {
                    EventBus.post(
                        EventWithArgs(
                            EventType2.COMMUNITY_VIDEO_COVER_IMAGE,
                            arrayOf(deepLinkUri!!, videoUri!!)
                        )
                    )
                } else {
                    VideoFormActivity.VideoFormLauncher.start(
                        this,
                        videoUri,
                        AppUtils.selectedPosition,
                        deepLinkUri,
                        videoDuration,
                        series
                    )
                }
                // The activity finishes after each of the three routes, but only when a frame was
                // saved.
                finish()
            } else {
                Log.d("captureImage", "---------7")
                showToast(Toast.LENGTH_LONG, "Please move slider once to set the image")
            }
        } catch (e: Exception) {
            showToast(
                Toast.LENGTH_LONG,
                "Oops some problem. Click picture from camera or choose from gallery"
            )
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Playback is stopped and the URI released before the ticker subscription is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.videoView?.pause()
        binding.videoView?.stopPlayback()
        binding.videoView?.setVideoURI(null)
        disposables2.clearDisposables()
    }

    fun trackEvent(event: String) {
        val params = AnalyticsLogger.newEvent(event)

        val videoFile = File(videoUri.toString())
        if (videoFile.exists()) {
            params.putParam("video_duration", videoDuration)
            params.putParam("uri", null)
        }

        params.putParam("cover_photo_from_video", coverFromVideo)
        // SeekBar progress is truncated to seconds, so 4300 becomes 4. A missing seekBar logs 0.
        params.putParam(
            "video_seek_position",
            TimeUnit.MILLISECONDS.toSeconds(binding.seekBar?.progress?.toLong() ?: 0)
        )
        params.log()
    }
}
