package app.auth.common

import android.content.Context
import android.os.Build
import android.provider.Settings
import org.json.JSONObject

/** Device and app facts the login SDK sends with its requests. */
object FeatureFlags {
    var deviceId: String = ""
        private set

    /** Silent (network) auth needs a cellular data path, which is never taken here. */
    var silentAuthAvailable: Boolean = false

    var otpHash: String = ""

    fun appInfo(context: Context): JSONObject {
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val hasWhatsapp = try {
            context.packageManager.getPackageInfo("com.whatsapp", 0); true
        } catch (e: Exception) {
            false
        }
        return JSONObject().apply {
            put("packageName", context.packageName)
            put("hasWhatsapp", hasWhatsapp.toString())
        }
    }

    fun deviceInfo(context: Context): JSONObject = JSONObject().apply {
        put("model", Build.MODEL)
        put("manufacturer", Build.MANUFACTURER)
        put("sdkInt", Build.VERSION.SDK_INT)
        put("deviceId", deviceId)
    }
}
