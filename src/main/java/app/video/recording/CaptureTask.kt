/*
 * Runnable whose kind selects both the job and how first and second are read, chaining a
 * camera-preview snapshot to a saved PNG. Kind 0 reads the current GL framebuffer at the preview
 * view's size into a Bitmap and hands it to the UI thread as kind 1. Kind 1 posts kind 2 through a
 * Handler, and kind 2 writes the PNG to the public Pictures directory and asks the media scanner
 * to index it. Any other kind applies an EventWithArgs to a VideoFormActivity.
 */
package app.video.recording

import android.content.Intent
import android.graphics.Bitmap
import recorder.CameraActivity
import recorder.CameraClickListener
import android.net.Uri
import android.opengl.GLException
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import app.eventbus.EventWithArgs
import app.util.AppUtils
import com.elsator.android.views.videoCreator.VideoFormActivity
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Series
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.IntBuffer
import java.text.SimpleDateFormat
import java.util.Date
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10

internal class CaptureTask(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Runnable {
    /**
     * Builds the kind 1 task with the arguments swapped, so the bitmap lands in first and the
     * listener in second, as kind 1 reads them.
     */
    constructor(listener: CameraClickListener, bitmap: Bitmap?) : this(bitmap, listener, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as CameraActivity
                var bmp: Bitmap? = null
                val snapshot =
                    IntArray(
                        activity.previewView.measuredWidth *
                            activity.previewView.measuredHeight,
                    )
                val flip =
                    IntArray(
                        activity.previewView.measuredWidth *
                            activity.previewView.measuredHeight,
                    )
                val egl = EGLContext.getEGL() as EGL10
                // Uses whatever EGL context is current on the calling thread, so kind 0 only works
                // on a thread that has a current GL context.
                val gl = egl.eglGetCurrentContext().gl as GL10
                val width = activity.previewView.measuredWidth
                val height = activity.previewView.measuredHeight

                val ib = IntBuffer.wrap(snapshot)
                ib.position(0)

                try {
                    gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib)
                    // Flip the rows vertically and swap the red and blue channels
                    for (i in 0 until height) {
                        // Row i is written to row height-1-i because glReadPixels returns rows
                        // bottom-up; with height 4, row 0 lands at offset 3*width.
                        val k = (height - i - 1) * width
                        for (j in 0 until width) {
                            val u = snapshot[i * width + j]
                            // The mask keeps bits 24-31 and 8-15, the low byte moves to bits 16-23
                            // and bits 16-23 drop to the low byte, e.g. u = 0xFF0000FF becomes
                            // 0xFFFF0000.
                            flip[k + j] = (u and 0x00FF00FF.toInt().inv()) or
                                ((u shl 16) and 0x00FF0000) or
                                ((u shr 16) and 0x000000FF)
                        }
                    }

                    bmp = Bitmap.createBitmap(flip, width, height, Bitmap.Config.ARGB_8888)
                } catch (e: GLException) {
                    // On a GLException bmp stays null, but the chain still continues and kind 2
                    // later returns early.
                    Log.e("CreateBitmap", "createBitmapFromGLSurface: " + e.message, e)
                }
                activity.runOnUiThread(CaptureTask(second as CameraClickListener, bmp))
            }
            1 -> {
                val bmp = first as Bitmap?
                val recorderActivity = second as CameraClickListener
                // Handler() binds to the current thread's looper, and kind 1 arrives through
                // runOnUiThread, so the save is queued on the main thread.
                Handler().post(CaptureTask(recorderActivity.activity, bmp, 2))
            }
            2 -> {
                // A null bitmap from a failed capture ends the chain without writing anything or
                // notifying the scanner.
                val bmp = second as? Bitmap ?: return
                val recorderActivity = first as CameraActivity
                val fout: OutputStream
                // The timestamp has one-second resolution and is followed directly by
                // cameraRecorder.png, so two captures in the same second target the same file and
                // the later one overwrites it.
                val name =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath +
                        "/" +
                        SimpleDateFormat("yyyyMM_dd-HHmmss").format(Date()) +
                        "cameraRecorder.png"
                try {
                    val sdImageMainDirectory = File(name)
                    fout = FileOutputStream(sdImageMainDirectory)
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fout)
                    fout.close()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Media Scanner
                val recorderContext = recorderActivity.applicationContext
                // This sits after the try, so the scan request is sent even when writing the file
                // failed.
                recorderContext.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(name))),
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 treats first as the event and second as the form
                // activity to update.
                val ev = first as EventWithArgs
                val formActivity = second as VideoFormActivity
                // Event types are matched by their ordinal
                when (ev.eventType.ordinal) {
                    // Matching by ordinal means reordering EventType2 constants changes which
                    // branch runs.
                    21, 23 -> {
                        // Only the first item is used, and an empty list leaves the form
                        // unchanged.
                        if (ev.items.isNotEmpty()) {
                            val s = ev.items[0] as Series
                            formActivity.selectedSeries = s

                            formActivity.binding.fifthField?.setTitle(s.title ?: "")
                            formActivity.binding.fifthField?.selectionView?.visibility = View.VISIBLE
                            AppUtils.isNotBlank(formActivity.binding.fifthField?.getTitle())
                        }
                    }
                    55 -> {
                        if (ev.items.isNotEmpty()) {
                            val quiz = ev.items[0] as Quiz
                            // The quiz is attached only when its videoId matches the unit being
                            // edited; a null editingUnit makes the assignment a no-op.
                            if (formActivity.editingUnit?.id == quiz.videoId) {
                                formActivity.editingUnit?.quiz = quiz
                            }
                        }
                    }
                }
            }
        }
    }
}
