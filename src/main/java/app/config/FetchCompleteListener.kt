package app.config

import android.util.Log
import app.tracking.RemoteConfigManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * End of a remote config fetch: a successful fetch is activated, so later reads see the new
 * values; a failed one keeps the values in use. The kind says which fetch it was (logged).
 */
class FetchCompleteListener(private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            RemoteConfigManager.remoteConfig?.activate()
        } else {
            Log.d("firebase", "remote config fetch $kind failed: ${task.exception?.message}")
        }
    }
}
