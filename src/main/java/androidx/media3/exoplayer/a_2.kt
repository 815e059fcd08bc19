package androidx.media3.exoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Obfuscated helper name the code calls; each member hands on to the framework call it stands for.
 */
object a_2 {
    /** Registers [receiver] for broadcasts from other apps (Android 13 and later need the flag). */
    @JvmStatic
    fun v(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
