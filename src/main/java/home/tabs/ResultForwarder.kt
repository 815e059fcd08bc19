package home.tabs

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.reactivex.functions.Consumer

/** Forwards values from several callback sources to [callback]. */
class ResultForwarder(
    private val callbackId: Int,
    private val callback: (Any?) -> Unit,
) : Consumer<Any?>,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    ActivityResultCallback<Any?> {
    /**
     * Passes the value through unchanged, including null.
     */
    override fun accept(value: Any?) {
        callback(value)
    }

    override fun onComplete(it: Task<Any?>) {
        // Forwards only on success with a non-null link. A result that is not
        // PendingDynamicLinkData throws ClassCastException here.
        if (it.isSuccessful && (it.result as PendingDynamicLinkData?)?.link != null) {
            val pdl = it.result as PendingDynamicLinkData?
            if (pdl == null) return
            val deepLink = pdl.link ?: return
            Log.d("IntentReceiver", "-----4 $deepLink")
            callback(deepLink)
        }
    }

    override fun onSuccess(result: Any?) {
        callback(result)
    }

    override fun onActivityResult(result: Any?) {
        // Id 19 routes through a and every other id through b: both are activity-ktx's
        // registerForActivityResult lambdas, which hand the result to the callback.
        when (callbackId) {
            19 -> callback(result)
            else -> callback(result)
        }
    }
}
