/*
 * Logs the failed video URL under the owner's tag and, when the owner has an analytics event,
 * records the error message and status code 0 on it.
 */
package app.tracking

import android.net.Uri
import android.util.Log
import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Ref

class VideoUrlErrorListener(
    val owner: ShareManager,
    val trace:Trace,
    val resultRef:Ref.ObjectRef<String>
): DownloadTask.DownloadErrorCallback {
    fun onError(error: String) {
        Log.e(owner.tag, "video url failed : ${owner.videoUrl}")
        owner.analyticsEvent?.putParam("error_message", error)
        owner.analyticsEvent?.putParam("status_code", 0)
    }

}
