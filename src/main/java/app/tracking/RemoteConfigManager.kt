/*
 * Holds the Firebase Remote Config instance. It is created and configured on first need, and each
 * setup starts a fetch. The getters return whatever values the instance holds when called, and the
 * XML defaults are registered during setup.
 */
package app.tracking

import android.util.Log
import app.config.FetchCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.elsator.android.R
import com.elsator.android.ElsatorApplication

object RemoteConfigManager {
    @JvmField
    var remoteConfig: FirebaseRemoteConfig? = null

    init {
        fetchConfig()
    }

    /**
     * Each getter calls fetchConfig only while the instance is null and caches no values of its
     * own.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean {
        if (remoteConfig == null) {
            fetchConfig()
        }
        return remoteConfig!!.getBoolean(key)
    }

    @JvmStatic
    fun getLong(key: String): Long {
        if (remoteConfig == null) {
            fetchConfig()
        }
        return remoteConfig!!.getLong(key)
    }

    @JvmStatic
    fun getString(key: String): String {
        if (remoteConfig == null) {
            fetchConfig()
        }
        return remoteConfig!!.getString(key)
    }

    @JvmStatic
    fun fetchConfig() {
        try {
            // Throws when no default app exists; the catch then initializes one from the
            // application.
            FirebaseApp.getInstance()
        } catch (th: Exception) {
            FirebaseApp.initializeApp(ElsatorApplication.holder.instance)
        }

        remoteConfig = FirebaseRemoteConfig.getInstance()
        val builder = FirebaseRemoteConfigSettings.Builder()
        // 14400 seconds is four hours.
        builder.setMinimumFetchIntervalInSeconds(14400.toLong())
        val settings = builder.build()
        remoteConfig!!.setConfigSettingsAsync(settings)
        remoteConfig!!.setDefaultsAsync(R.xml.rc_defaults)
        Log.d("firebase", "fetch remote config")
        if (remoteConfig == null) {
            fetchConfig()
        }
        // The interval is read back from the instance's settings. 3600 is used only when the info
        // or settings object is missing.
        var minimumFetchIntervalInSeconds: Long = 3600
        val info = remoteConfig?.getInfo()
        val remoteConfigSettings = info?.getConfigSettings()
        if (remoteConfig != null && info != null && remoteConfigSettings != null) {
            minimumFetchIntervalInSeconds = remoteConfigSettings.getMinimumFetchIntervalInSeconds()
        }
        // Every fetchConfig call reapplies the settings and defaults and starts another fetch.
        // FetchCompleteListener handles completion.
        remoteConfig!!.fetch(minimumFetchIntervalInSeconds).addOnCompleteListener(FetchCompleteListener(9))
    }
}
