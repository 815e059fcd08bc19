package app.auth.common

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/** The login SDK's key store (uid, interaction id, cached state) over shared preferences. */
class SecureStorage {
    var prefs: SharedPreferences? = null

    /** No encrypted store is served here; the SDK's own preferences file holds the values. */
    fun encryptedPrefs(activity: Activity): SharedPreferences =
        activity.getSharedPreferences("prirador_longclaw_shared_prefs", Context.MODE_PRIVATE)

    fun get(key: String): String? = prefs?.getString(key, null)

    fun put(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }
}
