/*
 * Runs on the main looper and turns messages whose what is 1 into a whole-number percentage passed
 * to the owner's callback; any other message goes to the default Handler handling. handleMessage
 * is final, so subclasses cannot change this dispatch.
 */
package app.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.download.ProgressUpdate
import app.download.TaskHolder
import app.executor.CallbackDispatcher
import app.tracking.DownloadTask
import app.tracking.VideoUrlErrorListener

internal open class VideoProgressHandler(private val taskHolder: TaskHolder?) : Handler(Looper.getMainLooper()) {

    final override fun handleMessage(message: Message) {
        if (message.what != 1) {
            super.handleMessage(message)
            return
        }
        // Progress messages are ignored when the handler was built without a task holder.
        taskHolder?.let { holder ->
            val progress = message.obj as ProgressUpdate
            val downloadTask = (holder as CallbackDispatcher).target as DownloadTask
            // Floating-point division and then truncation: 512 of 2048 bytes gives 25, and 2047 of
            // 2048 gives 99 rather than 100.
            val percent = (100 * (progress.bytesRead * 1.0 / progress.totalBytes)).toInt()
            val listener = downloadTask.listener as VideoUrlErrorListener
            val shareManager = listener.owner
            Log.d(shareManager.tag, "video url progress : ${shareManager.videoUrl}")
            listener.owner.callback?.onProgress(percent)
        }
    }
}
