package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The channel countdown notifications are posted on: low importance, so the ticking timer neither
 * sounds nor pops up.
 */
object NotificationChannelFactory {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(channelId: String): NotificationChannel =
        NotificationChannel(channelId, "Offers", NotificationManager.IMPORTANCE_LOW)
}
