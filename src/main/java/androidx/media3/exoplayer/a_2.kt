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

    /**
     * Called on the countdown notifications' channel before it is created (an R8 outline of a
     * NotificationChannel setter); the channel is already set up by NotificationChannelFactory,
     * so nothing is left to set here.
     */
    @JvmStatic
    fun p(channel: android.app.NotificationChannel) {
    }
}
