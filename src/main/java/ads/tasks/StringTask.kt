/*
 * Runs one of two string jobs, picked by the constructor. The two-argument form (mode 0) passes
 * key and value to AuthRepository.AuthCallbacks.processEvent with an empty feature array. The
 * one-argument form (mode 1) stores the value in shared preferences under a fixed key.
 */
package ads.tasks

import app.crash.CrashShield
import com.facebook.appevents.t_2

class StringTask private constructor(
    val mode: Int,
    val key: String,
    val value: String
) : Runnable {

    constructor(value: String) : this(1, "com.facebook.appevents.UserDataStore.internalUserData", value)

    constructor(key: String, value: String) : this(0, key, value)

    override fun run() {
        val self = this
        when (self.mode) {
            0 -> {
                AuthRepository.AuthCallbacks.processEvent(self.key, self.value, floatArrayOf())
            }

            else -> {
                if (CrashShield.isShielded(t_2::class.java)) {
                } else {
                    try {
                        if (!t_2.c_3.get()) {
                            t_2.a.b()
                        }
                        // A missing preferences object is turned into an exception, so it is
                        // handed to shieldCrash instead of being skipped without notice.
                        val sp = t_2.b
                            ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
                        sp.edit().putString(self.key, self.value).apply()
                    } catch (t: Throwable) {
                        CrashShield.shieldCrash(t, t_2::class.java)
                    }
                }
            }
        }
    }
}
