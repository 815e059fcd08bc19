package com.elsator.android.views.videoCreator

import android.app.Application
import android.hardware.Camera
import android.widget.TextView
import com.elsator.android.R
import com.elsator.android.start.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import java.io.File

/**
 * The portrait camera screen opens the device's camera (Robolectric's stand-in) on its preview,
 * records to a file under the app's files with the record button, and stops on a second tap;
 * switching camera reopens it on the other facing. No file of the first commit opens this screen
 * (README), so the tests start it themselves; its buttons are tapped with a finger's touch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortrateActivityTest {

    private fun addCameras() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    @Test
    fun recordButtonRecordsToAFileAndStopsOnTheSecondTap() {
        addCameras()
        val activity = Robolectric.buildActivity(PortrateActivity::class.java).setup().get()
        val recorder = activity.recorder
        assertNotNull("camera opened on resume", recorder)
        assertTrue(recorder!!.isRunning)
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())

        tap(activity, activity.findViewById(R.id.record_button_faded))
        assertTrue(recorder.isRecording)
        val path = activity.recordedFilePath
        assertNotNull(path)
        assertTrue("recording goes under the app's files", path!!.startsWith(activity.filesDir.absolutePath))
        assertTrue(File(path).exists())
        assertEquals("00", activity.findViewById<TextView>(R.id.seconds_txt).text.toString())

        tap(activity, activity.findViewById(R.id.record_button_faded))
        assertFalse(recorder.isRecording)
        assertTrue(File(path).exists())
    }

    @Test
    fun switchCameraReopensOnTheFrontCamera() {
        addCameras()
        val activity = Robolectric.buildActivity(PortrateActivity::class.java).setup().get()
        tap(activity, activity.findViewById(R.id.switchCameraBtn))
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertTrue(activity.recorder!!.isRunning)
    }

    @Test
    fun backFinishesAndReleasesTheCamera() {
        addCameras()
        val controller = Robolectric.buildActivity(PortrateActivity::class.java).setup()
        tap(controller.get(), controller.get().findViewById(R.id.btnBack))
        assertTrue(controller.get().isFinishing)
        controller.pause()
        assertNull(controller.get().recorder)
    }
}
