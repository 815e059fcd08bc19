/*
 * Finishes a video download: clears the request's disposables, checks that the local file exists
 * and is non-empty, then builds a FileProvider content URI and shares it through the listener's
 * owner. Otherwise the listener's onError gets a message.
 */
package app.tracking

import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

internal class VideoLoadCallback(val parent: DownloadTask) : Function1<String?, Unit> {

    override fun invoke(localUrl: String?) {
        parent.request.clearDisposables()
        // Throws ClassCastException if the listener is another type.
        val parentL = parent.listener as VideoUrlErrorListener

        if (localUrl == null) {
            parentL.onError("Video load task completed but not able to get localurl")
            return
        }

        val file = File(localUrl)

        if (!file.exists() || file.length() <= 0) {
            parentL.onError("Video download, but not able to get it $localUrl")
            return
        }
        parentL.run {
            Log.d(this.owner.tag, "video url loaded : ${this.owner.videoUrl}")
            val videoFile = File(localUrl)
            // The authority is the package name plus ".provider"; getUriForFile throws if no
            // provider declares it.
            val videoUri = FileProvider.getUriForFile(owner.context!!, owner.context!!.packageName + ".provider", videoFile)
            this.trace.stop()
            owner.analyticsEvent?.putParam("video_url", localUrl)
            owner.launchShare(owner.context!!, videoUri, this.resultRef.element, owner.packageName)
        }
    }
}
