package app.tracking

import android.net.Uri
import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Ref

/**
 * It holds owner, trace and resultRef and declares no members of its own.
 */
class TraceDownloadListener(
    val owner: ShareManager,
    val trace:Trace,
    val resultRef:Ref.ObjectRef<Uri>
): HomeFragment.HomePagerHolder
