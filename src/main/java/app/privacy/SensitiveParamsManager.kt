/*
 * Keeps parameter names grouped by a scope key plus one default set, loaded from a rules array
 * obtained through k_2.h. Loading rebuilds both collections from the rules on each call, and
 * failures are either swallowed or handed to CrashShield, so a call never throws.
 */
package app.privacy

import app.crash.CrashShield
import com.facebook.internal.k_2
import com.facebook.internal.t_2
import com.facebook.j_2

internal object SensitiveParamsManager {
    private val sensitiveParamsByScope = HashMap<String, HashSet<String>>()
    private var defaultSensitiveParams = HashSet<String>()
    private var initialized = false

    fun loadSensitiveParams() {
        // Once CrashShield has shielded this object, loading is skipped for good and the previous
        // sets stay as they were.
        if (CrashShield.isShielded(this)) {
            return
        }
        try {
            val sensitiveParamsResponse = k_2.h(
                    j_2.b(),
                    false
            )
                    ?: return
            try {
                // Both collections are reset before the rules are read, so a missing or empty
                // rules array leaves no parameters at all.
                defaultSensitiveParams = HashSet<String>()
                sensitiveParamsByScope.clear()

                val rules = sensitiveParamsResponse.r ?: return
                if (rules.length() == 0) {
                    return
                }

                for (i in 0 until rules.length()) {
                    val ruleJSON = rules.getJSONObject(i)
                    val keyExists = ruleJSON.has("key")
                    val valuesExists = ruleJSON.has("value")

                    // Rules lacking either "key" or "value" are skipped, not treated as errors.
                    if (!keyExists || !valuesExists) {
                        continue
                    }
                    val pathName = ruleJSON.getString("key")
                    val valueArray = ruleJSON.getJSONArray("value")

                    if (pathName == null || valueArray == null) {
                        continue
                    }

                    val valueObjects = t_2.d(valueArray) ?: continue

                    // The comparison is case-sensitive; a second default rule replaces the first,
                    // and a repeated scope key keeps only its last value set.
                    if (pathName.equals("_MTSDK_Default_")) {
                        defaultSensitiveParams = valueObjects
                    } else {
                        sensitiveParamsByScope.put(pathName, valueObjects)
                    }
                }
            } catch (e: Exception) {
                // Malformed rules are ignored
            }
        } catch (e: Throwable) {
            // Throwables outside the rule parsing, such as from fetching the response, are passed
            // to CrashShield instead of propagating.
            CrashShield.shieldCrash(e, this)
        }
    }
}
