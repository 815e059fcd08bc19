/*
 * Registers a broadcast receiver for SMS Retriever results and starts the Play services SMS
 * retriever, forwarding each received message to the callback given at construction. Setup runs
 * from init, so constructing the class starts listening at once; a failure to start is only
 * logged.
 */
package whatsapp.otp

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.autoread.AutoReadLog
import app.otp.OtpAutoReadResult
import com.google.android.gms.auth.api.phone.SmsRetriever

class SmsRetrievalManager(
    internal val context: Activity,
    internal val callback: (OtpAutoReadResult) -> Unit,
) {

    internal var receiver: SmsBroadcastReceiver? = null

    init {
        initReceiver()
    }

    /**
     * Broadcast Receiver to wait for sms retriever to detect message
     */
    private fun initReceiver() {
        // Registration is skipped when a receiver already exists, but the retriever below is still
        // started.
        if (receiver == null) {
            val smsListener = SmsBroadcastReceiver { message -> callback(message) }
            receiver = smsListener
            try {
                // On API levels above 33 an explicit export flag is passed so the broadcast from
                // outside the app can arrive.
                if (Build.VERSION.SDK_INT > 33) {
                    val intentFilter = IntentFilter().apply {
                        addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                    }
                    context.registerReceiver(
                        smsListener,
                        intentFilter,
                        Context.RECEIVER_EXPORTED,
                    )
                } else {
                    val intentFilter = IntentFilter().apply {
                        addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                    }
                    context.registerReceiver(
                        smsListener,
                        intentFilter,
                        SmsRetriever.SEND_PERMISSION,
                        null
                    )
                }
            } catch (_: Exception) {
                // A failed registration leaves receiver null; the retriever is still started
                // below.
                receiver = null
            }
        }
        SmsRetriever.getClient(context)
            .startSmsRetriever()
            .addOnFailureListener(
                ::onFailure,
            )
    }

    private fun onFailure(exception: Exception) {
        exception.message?.let { message ->
            AutoReadLog.log(message = message)
        }
    }
}
