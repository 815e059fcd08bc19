package app.prefs

import android.content.SharedPreferences
import com.elsator.android.ElsatorApplication

object SharedPrefsHelper {
    /**
     * Mode 0 is MODE_PRIVATE. Resolved from the current application on each use (the system
     * caches the instance), so a new application, as each Robolectric test has, gets its own.
     */
    val prefs: SharedPreferences get() = ElsatorApplication.getInstance().getSharedPreferences("com.elsator.android", 0)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    /**
     * There is no default parameter, so a missing key returns 0.
     */
    fun getInt(key: String): Int = prefs.getInt(key, 0)
    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        // apply writes in the background and reports no failure.
        editor.apply()
    }

    fun putInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putStringCommit(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        // commit writes before returning, unlike apply. Its Boolean result is not used.
        editor.commit()
    }
}
