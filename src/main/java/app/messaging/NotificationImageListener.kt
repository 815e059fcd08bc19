/*
 * Acts as the Glide listener for a notification's bitmap request and passes the notification data
 * to the messaging service's showNotification. On success it shows the loaded bitmap with the
 * caller's silent flag. On failure it downloads the image again over a plain URL connection,
 * instrumented for Firebase Performance, and decodes it directly. If that fallback fails, it logs
 * the failure with the image meta string and still shows the notification, without an image and
 * with silent false. The Ref holders are shared with the caller, so a value set here in
 * isLoadImageFromUrl can be read there.
 */
package app.messaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.elsator.android.messaging.MyFirebaseMessagingService
import app.util.LogUtils
import java.net.URL
import java.net.URLConnection
import kotlin.jvm.internal.Ref

class NotificationImageListener(
    private val imageUrl: Ref.ObjectRef<*>,
    private val isLoadImageFromUrl: Ref.BooleanRef,
    private val service: MyFirebaseMessagingService,
    private val dataMap: Map<String, String>,
    private val isSilent: Ref.BooleanRef,
    private val context: Context,
    private val imageMetaString: String
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Glide failed, so download the image directly
        try {
            // The cast of the untyped Ref element throws if it does not hold a String, and that
            // lands in the catch below.
            val url = URL(imageUrl.element as String)
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            // 120 * 1000 ms is a two-minute connect timeout; no read timeout is set here.
            connection.connectTimeout = 120 * 1000
            connection.connect()
            val input = connection.getInputStream()
            // use closes the stream even if decoding throws, and decodeStream returns null when
            // the bytes are not a decodable image.
            val img = input.use { BitmapFactory.decodeStream(it) }

            if (img != null) {
                // Set before showing, so the caller holding this Ref sees that an image was
                // obtained.
                isLoadImageFromUrl.element = true
                service.showNotification(dataMap, img, isSilent.element)
            } else {
                val throwable = Exception("bitmap is null after decodeStream function")
                MyFirebaseMessagingService.logImageLoadFailure(
                    context, throwable, imageUrl.element as String,
                    mapOf("meta" to imageMetaString)
                )
                // Shown without an image, and silent is forced to false instead of the caller's
                // flag.
                service.showNotification(dataMap, null, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyFirebaseMessagingService.logImageLoadFailure(
                context, e, imageUrl.element as String,
                mapOf("meta" to imageMetaString)
            )
            service.showNotification(dataMap, null, false)
            LogUtils.logMessage("MyFirebaseMsgService", "step 1")
        }

        // Returning true marks the failure as handled, so Glide does not pass it on to the target.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap, model: Any,
        target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        isLoadImageFromUrl.element = true
        // Returning true below keeps Glide from also setting this bitmap on the target.
        service.showNotification(dataMap, resource, isSilent.element)
        return true
    }
}
