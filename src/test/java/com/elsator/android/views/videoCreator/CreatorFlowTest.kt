package com.elsator.android.views.videoCreator

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.Camera
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.dao.VideoDao
import app.databinding.LiveSeriesBinding
import app.model.UploadState
import app.profile.ProfileFragment
import app.series.actions.SeriesDetailFragment
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.services.UploadService
import com.elsator.android.start.AppStartHarness
import com.elsator.android.start.allFragments
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import home.tabs.HomeFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The creator's jobs from the app's start (seed create/seed.json: Asha, user 1, owns series 10),
 * by touch: home's profile picture, her series, its page's add-video action and the option sheet;
 * record with the camera (a tap on its preview focuses there), pick the cover, fill the form (a blank title is refused, the category
 * from its sheet) and the upload runs with progress until the backend lists the video; or pick a
 * file, and change the cover from the form.
 */
@RunWith(RobolectricTestRunner::class)
// a phone's screen, on which the whole form shows above its submit button
@Config(sdk = [35], qualifiers = "w360dp-h760dp")
class CreatorFlowTest {
    private lateinit var harness: AppStartHarness
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("seed", "src/test/resources/create/seed.json")
        harness = AppStartHarness()
        // creating videos is for premium users (the series page's add action); only a test may grant it
        harness.backend.grantPremium(1)
        harness.logIn("9000000001", """{"id":1,"name":"Asha Rao","phone":"9000000001","is_premium":true}""")
        TransferUtility.setStorageRoot(File(context.filesDir, "s3"))
        // the system's permission prompts can't be tapped under Robolectric: she allowed notifications, camera and microphone there
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the phone's back camera
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    @After
    fun tearDown() {
        harness.close()
    }

    private fun tap(view: View) {
        assertTrue("tappable: $view", view.isShown && view.width > 0 && view.height > 0)
        harness.tap(view)
    }

    /** From the launcher to her series page, then its add-video action: the option sheet's row [option] tapped. */
    private fun addVideoFromTheSeriesPage(option: Int): MainActivity {
        val main = harness.follow(harness.launch(harness.launcherIntent()), max = 1) as MainActivity
        fun <T> find(type: Class<T>): T? = allFragments(main.supportFragmentManager)
            .filterIsInstance(type).firstOrNull { (it as androidx.fragment.app.Fragment).view != null }
        harness.waitFor("home") { find(HomeFragment::class.java) != null }
        // the main screen's notification permission check (Dexter's screen), answered
        harness.follow(main, max = 1)
        tap(find(HomeFragment::class.java)!!.binding.profileImage)
        harness.waitFor("her series listed") {
            find(ProfileFragment::class.java)?.seriesFragment?.binding?.recyclerView?.childCount ?: 0 > 0 }
        val list: RecyclerView = find(ProfileFragment::class.java)!!.seriesFragment!!.binding.recyclerView!!
        tap(((list.getChildViewHolder(list.getChildAt(0)) as BaseListAdapter.BindingViewHolder).binding as LiveSeriesBinding).contentLayout)
        harness.waitFor("the series page") { find(SeriesDetailFragment::class.java)?.series?.title != null }
        tap(find(SeriesDetailFragment::class.java)!!.binding.editIv)
        // the permission check's own screen (Dexter's), which finds camera and microphone allowed
        harness.follow(main, max = 1)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val rows = sheet.findViewById<RecyclerView>(R.id.second_recyclerView)!!
        harness.waitFor("the options") { rows.childCount == 2 }
        tap(rows.getChildAt(option))
        return main
    }

    /** A video's 300 KB, as the camera or the phone's storage holds them. */
    private fun videoBytes(file: File): File = file.apply { writeBytes(ByteArray(300_000) { (it % 251).toByte() }) }

    /** The system's file picker can't be tapped under Robolectric: it hands [main] back the phone's one video. */
    private fun pickTheFile(main: MainActivity) {
        val picked = videoBytes(File(context.filesDir, "picked.mp4"))
        // the app reads the picked video's copy in its cache
        describeVideo(File(context.cacheDir, picked.name).path)
        Robolectric.setupContentProvider(MediaStoreWithOneVideo::class.java, MediaStore.AUTHORITY)
        MediaStoreWithOneVideo.file = picked
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")))
        harness.settle()
    }

    /** Robolectric's MediaMetadataRetriever knows a video by its path: 12 s long (the app takes 10 s to 10 min), a frame at 4 s. */
    private fun describeVideo(path: String) {
        val source = DataSource.toDataSource(path)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")
        ShadowMediaMetadataRetriever.addFrame(source, 4_000_000L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
    }

    /** The first visit's tour over [screen]: each of its [targets] tapped in turn, till no tour shows. */
    private fun tour(screen: Activity, vararg targets: View) {
        val decor = screen.window.decorView as ViewGroup
        fun showing() = (0 until decor.childCount).any { decor.getChildAt(it) is J0.h }
        assertTrue("the tour", showing())
        for (target in targets) {
            harness.settle(1000)
            harness.tap(target)
        }
        harness.settle(1000)
        assertTrue("the tour ends", !showing())
    }

    /** The cover editor with its video ready, its frame at 4 s taken by a tap on next (after the tour, the first time). */
    private fun chooseCover(cover: VideoEditCoverActivity, firstVisit: Boolean) {
        if (firstVisit) tour(cover, cover.binding.frame, cover.binding.imageOne, cover.binding.imageFour, cover.binding.imageTwo)
        describeVideo(cover.videoUri.toString())
        // Robolectric's VideoView plays nothing: the media player reports the 12 s video prepared
        shadowOf(cover.binding.videoView).setDuration(12_000)
        shadowOf(cover.binding.videoView).onPreparedListener.onPrepared(MediaPlayer())
        harness.settle(500)
        tap(cover.binding.imageTwo)
    }

    @Test
    fun recordedVideoGoesThroughItsCoverAndFormAndUploadsWithProgress() {
        val main = addVideoFromTheSeriesPage(1)
        val recorder = harness.follow(main, max = 1) as VideoRecorderActivity
        tour(recorder, recorder.binding.timerButton, recorder.binding.recordButton, recorder.binding.helpButton)
        tap(recorder.binding.recordButton)
        assertTrue(recorder.recorderController!!.isRecording)
        // Robolectric's MediaRecorder writes nothing: the camera's 12 s go into the file it records to
        videoBytes(File(recorder.recordedFilePath))
        harness.settle(12_000)
        tap(recorder.binding.controlButton)
        harness.settle(2000)
        tap(recorder.binding.doneButton)

        val cover = harness.follow(recorder, max = 1) as VideoEditCoverActivity
        assertEquals(recorder.recordedFilePath, cover.videoUri.toString())
        chooseCover(cover, firstVisit = true)
        val form = harness.follow(cover, max = 1) as VideoFormActivity
        assertEquals(recorder.recordedFilePath, form.videoUri.toString())
        assertTrue(form.binding.photoPicker.isPictureSet)

        // a blank title is refused
        form.binding.fourthField.setTitle("   ")
        tap(form.binding.submitButton)
        assertEquals(form.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast())
        assertTrue(!form.isFinishing)

        form.binding.fourthField.setTitle("My first lesson")
        form.binding.descriptionField.setTitle("What the role asks of you")
        // the category from its sheet: Career tapped, then confirm
        tap(form.binding.thirdField.inputView)
        val sheet = form.categoryDialog!!
        val categories = sheet.findViewById<RecyclerView>(R.id.results_list)!!
        harness.waitFor("the categories") { categories.childCount > 0 }
        tap(categories.getChildAt(0))
        tap(sheet.findViewById<View>(R.id.btn_link)!!)
        assertEquals("Career", form.binding.thirdField.title)
        tap(form.binding.submitButton)
        harness.waitFor("the created video") { form.isFinishing }

        // the form queued the upload and started the upload service
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(UploadService::class.java.name, started.component?.className)
        // the system starts it: Robolectric's startCommand would run the main thread through the whole copy at once,
        // so onStartCommand is called as the system does, and the notification read after each main-thread step
        val service = Robolectric.buildService(UploadService::class.java, started).create().get()
        service.onStartCommand(started, 0, 1)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val progress = HashSet<Int>()
        val end = System.currentTimeMillis() + 30_000
        while (service.currentUpload != null && service.currentUpload?.videoStatus != UploadState.UPLOAD_SUCCESSFUL) {
            assertTrue("the upload ends", System.currentTimeMillis() < end)
            shadowOf(manager).getNotification(100)?.extras?.getInt(Notification.EXTRA_PROGRESS)?.let { progress.add(it) }
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(5) else shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertTrue("progress shown in the notification: $progress", progress.any { it in 1..99 })
        val row = (ElsatorApplication.getInstance().appRepository.database as VideoDao).getVideoBySlug("unit-100001")
        assertEquals(UploadState.UPLOAD_SUCCESSFUL, row?.videoStatus)
        val stored = TransferUtility.objectFile(context, "example-raw-videos", File(row!!.videoLocalUrl!!).name)
        assertEquals(File(recorder.recordedFilePath).length(), stored.length())
        val units = harness.backend.let { java.net.URL(it.baseUrl() + "api/v1/users/1/units/").readText() }
        assertTrue(units, units.contains("\"title\":\"My first lesson\"") && !units.contains("\"upload_pending\""))
    }

    @Test
    fun aTapOnTheRecordersPreviewFocusesTheCameraThere() {
        val main = addVideoFromTheSeriesPage(1)
        val recorder = harness.follow(main, max = 1) as VideoRecorderActivity
        tour(recorder, recorder.binding.timerButton, recorder.binding.recordButton, recorder.binding.helpButton)
        // the phone's back camera focuses on an area it is given
        val camera = recorder.recorderController!!.camera!!
        shadowOf(camera.parameters).setMaxNumFocusAreas(1)
        // a finger on the preview's middle: the area around the middle of the camera's view
        tap(recorder.previewView!!)
        assertEquals(listOf(Rect(-100, -100, 100, 100)), camera.parameters.focusAreas?.map { it.rect })
        assertTrue(shadowOf(camera).hasRequestedAutoFocus())
    }

    @Test
    fun pickedFileReachesTheFormAndAChangedCoverComesBackToTheSameForm() {
        val main = addVideoFromTheSeriesPage(0)
        // the system's file picker can't be tapped under Robolectric: it hands back the phone's one video
        val picked = videoBytes(File(context.filesDir, "picked.mp4"))
        // the app reads the picked video's copy in its cache
        describeVideo(File(context.cacheDir, picked.name).path)
        Robolectric.setupContentProvider(MediaStoreWithOneVideo::class.java, MediaStore.AUTHORITY)
        MediaStoreWithOneVideo.file = picked
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")))
        harness.settle()

        val cover = harness.follow(main, max = 1) as VideoEditCoverActivity
        chooseCover(cover, firstVisit = true)
        val form = harness.follow(cover, max = 1) as VideoFormActivity
        val first = form.tempUri!!

        // change the cover: the editor opens for the form's request and its new cover comes back to this form
        tap(form.binding.photoPicker)
        val request = shadowOf(form).nextStartedActivityForResult
        val again = harness.launch(request.intent) as VideoEditCoverActivity
        chooseCover(again, firstVisit = false)
        assertTrue(again.isFinishing)
        assertTrue("no second form", generateSequence { shadowOf(again).nextStartedActivity }
            .none { it.component?.className == VideoFormActivity::class.java.name })
        // Robolectric hands a closed activity's result back to the one that asked only when told
        shadowOf(form).receiveResult(request.intent, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        val chosen = shadowOf(again).resultIntent.getParcelableExtra<Uri>("image_uri")
        assertNotEquals(first, chosen)
        assertTrue(!form.isFinishing)
        assertEquals(chosen, form.tempUri)
        assertEquals(chosen, form.binding.photoPicker.imageUri)
    }

    @Test
    fun theActivityTypePickedFromItsSheetIsTheOneTheFormSends() {
        val main = addVideoFromTheSeriesPage(0)
        pickTheFile(main)
        val cover = harness.follow(main, max = 1) as VideoEditCoverActivity
        chooseCover(cover, firstVisit = true)
        val form = harness.follow(cover, max = 1) as VideoFormActivity
        // the activity type from its sheet: the row that reads Video (the seed's type 2)
        tap(form.binding.secondField.inputView)
        val rows = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(R.id.second_recyclerView)!!
        harness.waitFor("the activity types") { rows.childCount > 0 }
        tap((0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title_text).text == "Video" })
        assertEquals("Video", form.binding.secondField.title)
        // the id the submit sends as activity_type_id
        assertEquals(2, form.activityTypeId)
    }

    @Test
    fun closingTheCoverEditorEndsItsProgressTicks() {
        val main = addVideoFromTheSeriesPage(0)
        pickTheFile(main)
        // the editor's once-a-second ticks run on RxJava's computation scheduler: a test clock from here on
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val cover = harness.follow(main, max = 1) as VideoEditCoverActivity
            tour(cover, cover.binding.frame, cover.binding.imageOne, cover.binding.imageFour, cover.binding.imageTwo)
            tap(cover.binding.imageOne) // close
            assertTrue(cover.isFinishing)
            // the system then ends the closed screen (and here the app's others)
            harness.close()
            harness.settle()
            // three seconds on the test clock: each tick would be handed to the main thread from this one
            var ticks = 0
            val here = Thread.currentThread()
            RxJavaPlugins.setScheduleHandler { run -> if (Thread.currentThread() == here) ticks++; run }
            clock.advanceTimeBy(3, TimeUnit.SECONDS)
            assertEquals("ticks after the editor closed", 0, ticks)
        } finally {
            RxJavaPlugins.reset()
        }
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
