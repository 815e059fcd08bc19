package com.elsator.android.views.videoCreator

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.api.ApiClient
import app.database.dao.VideoDao
import app.json.adapters.AuthResponseBody
import app.model.UploadState
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.util.FileUtils
import backend.BackendServer
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.services.UploadService
import config.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import java.time.Duration

/**
 * The creator's jobs under Robolectric against the backend stand-in (seed create/seed.json: user 1
 * owns series 10): pick a video from the media store and hand it to the form; record with the
 * camera and hand the file on; fill the form (a blank title is refused); upload with progress in
 * the notification until the backend lists the video as live on the creator's profile.
 */
@RunWith(RobolectricTestRunner::class)
class CreatorFlowTest {
    private lateinit var server: BackendServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start(0, Paths.get("src/test/resources/create/seed.json"))
        AppPrefs.backend.setServerEnvironment(Environment.STAGING)
        SharedPrefsHelper.putString("staging_server_url", server.baseUrl())
        val app = ElsatorApplication.getInstance()
        app.apiService = ApiClient.createApiService(app.localDataSource)
        // the creator's session, as the login screen leaves it
        post("api/v1.3/auth/send-otp/", "{\"phone_number\":\"9000000001\"}")
        val tokens = post("api/v1/auth/verify-otp/", "{\"phone_number\":\"9000000001\",\"otp\":\"123456\"}")
        AppPrefs.saveAuthTokens(ApiClient.gson.fromJson(tokens, AuthResponseBody::class.java))
        AppPrefs.saveUser(User(id = 1, name = "Asha Rao"))
        TransferUtility.setStorageRoot(File(context.filesDir, "s3"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun post(path: String, body: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    private fun get(path: String): String =
        (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).inputStream.bufferedReader().use { it.readText() }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun videoFile(name: String, bytes: Int = 300_000): File =
        File(context.filesDir, name).apply { writeBytes(ByteArray(bytes) { (it % 251).toByte() }) }

    private fun series10() = Series(id = 10, slug = "interview-ready", title = "Interview Ready")

    private fun openForm(video: File, cover: File?): VideoFormActivity {
        val intent = Intent(context, VideoFormActivity::class.java)
            .putExtra("uri", Uri.parse(video.absolutePath))
            .putExtra("series", series10())
            .putExtra("total_duration", 12)
        if (cover != null) intent.putExtra("image_uri", Uri.fromFile(cover))
        return Robolectric.buildActivity(VideoFormActivity::class.java, intent).setup().get()
    }

    @Test
    fun pickedVideoFromTheMediaStoreReachesTheForm() {
        // the device's one video, in Robolectric's media store
        val video = videoFile("picked.mp4")
        Robolectric.setupContentProvider(MediaStoreWithOneVideo::class.java, MediaStore.AUTHORITY)
        MediaStoreWithOneVideo.file = video
        val uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")
        val path = FileUtils.getPathFromUri(context, uri)!!
        assertEquals(video.length(), File(path).length())
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 4_000_000L,
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888))

        // the cover editor takes the picked file and hands it, with its cover, to the form
        val cover = Robolectric.buildActivity(VideoEditCoverActivity::class.java,
            Intent(context, VideoEditCoverActivity::class.java).putExtra("uri", Uri.parse(path))
                .putExtra("series", series10())).setup().get()
        cover.metadataRetriever = android.media.MediaMetadataRetriever().apply { setDataSource(path) }
        cover.binding.videoView.seekTo(4000)
        cover.submitCover()

        val next = shadowOf(cover).nextStartedActivity
        assertEquals(VideoFormActivity::class.java.name, next.component?.className)
        assertEquals(path, (next.getParcelableExtra<Uri>("uri")).toString())
        assertNotNull(next.getParcelableExtra<Uri>("image_uri"))
    }

    @Test
    fun changingTheCoverFromTheFormReturnsTheNewCoverToTheSameForm() {
        val video = videoFile("form.mp4")
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.absolutePath), 4_000_000L,
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888))
        val form = openForm(video, null)
        form.binding.photoPicker.performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        assertEquals(126, request.requestCode)

        val cover = Robolectric.buildActivity(VideoEditCoverActivity::class.java, request.intent).setup().get()
        cover.metadataRetriever = android.media.MediaMetadataRetriever().apply { setDataSource(video.absolutePath) }
        cover.binding.videoView.seekTo(4000)
        cover.submitCover()
        // no second form: the cover goes back to the one that asked and the editor closes
        assertTrue(generateSequence { shadowOf(cover).nextStartedActivity }
            .none { it.component?.className == VideoFormActivity::class.java.name })
        assertTrue(cover.isFinishing)
        shadowOf(form).receiveResult(request.intent, shadowOf(cover).resultCode, shadowOf(cover).resultIntent)
        assertEquals(shadowOf(cover).resultIntent.getParcelableExtra<Uri>("image_uri"), form.deepLinkUri)
        assertNotNull(form.deepLinkUri)
    }

    @Test
    fun recorderOpensTheCameraAndHandsTheRecordingOn() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        SharedPrefsHelper.putBoolean("video_recorder_help_shown", true)
        val activity = Robolectric.buildActivity(VideoRecorderActivity::class.java,
            VideoRecorderActivity.newIntent(context, null, null, series10())).setup().get()
        assertTrue(activity.recorderController!!.isRunning)

        activity.binding.recordButton.performClick()
        assertTrue(activity.recorderController!!.isRecording)
        ShadowLooper.idleMainLooper(12, java.util.concurrent.TimeUnit.SECONDS)
        activity.binding.controlButton.performClick()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, activity.binding.doneButton.visibility)

        activity.binding.doneButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoEditCoverActivity::class.java.name, next.component?.className)
        assertEquals(activity.recordedFilePath, next.getParcelableExtra<Uri>("uri").toString())
        assertTrue(File(activity.recordedFilePath).exists())
    }

    @Test
    fun blankTitleIsRefusedWithTheAppsMessage() {
        val form = openForm(videoFile("blank.mp4"), videoFile("cover.jpg", 100))
        form.binding.fourthField.setTitle("   ")
        form.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(form.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast())
        assertTrue(!form.isFinishing)
        assertTrue(!get("api/v1/users/1/units/").contains("\"upload_pending\""))
    }

    @Test
    fun formCreatesTheVideoAndTheUploadEndsOnTheCreatorsProfile() {
        val video = videoFile("lesson.mp4")
        val form = openForm(video, videoFile("cover.jpg", 100))
        form.binding.fourthField.setTitle("My first lesson")
        form.binding.descriptionField.setTitle("What the role asks of you")
        // the category sheet opens from its field, and its close button shuts it
        form.binding.thirdField.inputView.performClick()
        val sheet = form.categoryDialog!!
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(2131362075)!!.performClick()
        assertTrue(!sheet.isShowing)
        form.category = Category(id = 1, slug = "career", title = "Career")
        form.binding.submitButton.performClick()
        waitFor("the created video") { form.isFinishing }

        // the form queued the upload and started the upload service
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(UploadService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(UploadService::class.java, started).create().startCommand(0, 1).get()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var sawProgress = false
        waitFor("the upload") {
            val n: Notification? = shadowOf(manager).getNotification(100)
            val p = n?.extras?.getInt(Notification.EXTRA_PROGRESS) ?: 0
            if (p in 1..100) sawProgress = true
            service.currentUpload == null || service.currentUpload?.videoStatus == UploadState.UPLOAD_SUCCESSFUL
        }
        assertTrue("progress shown in the notification", sawProgress)

        val row = (ElsatorApplication.getInstance().appRepository.database as VideoDao).getVideoBySlug("unit-100001")
        assertEquals(UploadState.UPLOAD_SUCCESSFUL, row?.videoStatus)
        assertEquals(100, row?.uploadPercentage)
        val stored = TransferUtility.objectFile(context, "example-raw-videos", File(row!!.videoLocalUrl!!).name)
        assertEquals(video.length(), stored.length())
        val units = get("api/v1/users/1/units/")
        assertTrue(units, units.contains("\"title\":\"My first lesson\"") && !units.contains("\"upload_pending\""))
    }

    /** The media store of the device: one video, by id 1, with its name and bytes. */
    class MediaStoreWithOneVideo : android.content.ContentProvider() {
        companion object {
            var file: File? = null
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, MediaStore.Video.Media.DATA))
                .apply { addRow(arrayOf<Any?>(file!!.name, file!!.absolutePath)) }
        override fun openFile(uri: Uri, mode: String) =
            android.os.ParcelFileDescriptor.open(file!!, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "video/mp4"
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
