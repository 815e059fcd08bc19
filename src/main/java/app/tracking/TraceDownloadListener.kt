package app.tracking

import android.net.Uri
import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Ref

/**
 * It holds owner, trace and resultRef (the share text) for ImageSaveTask.
 */
class TraceDownloadListener(
    val owner: ShareManager,
    val trace:Trace,
    val resultRef:Ref.ObjectRef<String>
): ImageSaveTask.SaveCallback {
    /** The trace under the name ImageSaveTask stops it by once the image is saved. */
    val loadingAnimation: Trace get() = trace
}
