package app.listeners2

import android.util.Log
import com.airbnb.epoxy.EpoxyModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import app.tracking.RemoteConfigManager

/**
 * Shared listener implementation; [kind] selects which callback body runs.
 */
class CallbackDispatcher(val kind: Int) :
    EpoxyModel.SpanSizeOverrideCallback,
    OnCompleteListener<Any?>,
    OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Failures are ignored.
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Kinds other than 4 and 5 use the default span size. These are NewReleasesAdapter's spans:
        // a release takes one, a title and the placeholder three.
        return when (kind) {
            4 -> 1
            5 -> 3
            else -> 3
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            3 -> {
                // Nothing to do once this task completes.
            }
            else -> {

                Log.d("firebase", "fetch complete")
                if (task.isSuccessful()) {
                    Log.d("firebase", "fetch successful")
                    // RemoteConfigManager.remoteConfig must be set before a fetch completes
                    // successfully, or this throws NullPointerException.
                    val rcNonNull = RemoteConfigManager.remoteConfig!!
                    // Fetched values are activated only after a successful fetch; a failed fetch
                    // leaves the active config unchanged.
                    rcNonNull.activate()
                }
            }
        }
    }
}
