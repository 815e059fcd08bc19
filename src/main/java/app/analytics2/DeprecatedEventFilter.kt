/*
 * Loads deprecated-event settings and drops matching events from a batch. loadDeprecatedEvents
 * parses the JSON string in settings.l, putting keys flagged is_deprecated_event into
 * deprecatedEvents and turning every other key into a DeprecatedRule. filterDeprecatedEvents
 * removes events whose d_3 is in that set, and does so only while enabled is true. Both methods
 * return early when CrashShield.isShielded is true and pass thrown errors to CrashShield.
 */
package app.analytics2

import androidx.annotation.RestrictTo
import app.crash.CrashShield
import com.facebook.appevents.c
import com.facebook.internal.k_2
import com.facebook.internal.t_2
import com.facebook.j_2
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventFilter {
    val deprecatedRules = ArrayList<DeprecatedRule>()
    /**
     * Unlike deprecatedRules, this set is not cleared on reload, so names from earlier loads stay
     * filtered.
     */
    val deprecatedEvents = HashSet<String>()
    /**
     * While false, filterDeprecatedEvents leaves the list untouched.
     */
    var enabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<c?>) {
        if (CrashShield.isShielded(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator avoids a ConcurrentModificationException from changing
            // the list while it is being iterated.
            val iter: MutableIterator<c?> = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEvents.contains(event!!.d_3)) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so that overlapping loads cannot interleave the clear and add steps on the
     * shared collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isShielded(this)) {
            return
        }
        try {
            val settings = k_2.h(j_2.b(), false) ?: return
            val dialogConfigMap = settings.l
            // A null or empty string leaves both collections as the previous load left them.
            if (dialogConfigMap == null || 0 >= dialogConfigMap.length) {
                return
            }
            val jsonObject = JSONObject(dialogConfigMap)
            deprecatedRules.clear()
            val keys: MutableIterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val innerJsonObject = jsonObject.getJSONObject(key)
                if (innerJsonObject != null) {
                    // A missing flag reads as false, so the key becomes a rule. Example:
                    // {"a":{"is_deprecated_event":true},"b":{}} adds a to deprecatedEvents and
                    // adds a rule for b with an empty param list.
                    if (innerJsonObject.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val deprecatedParamsJsonArray =
                            innerJsonObject.optJSONArray("deprecated_param")
                        var deprecatedParams: MutableList<String> = ArrayList()
                        val deprecatedRule = DeprecatedRule()
                        deprecatedRule.eventName = key
                        deprecatedRule.deprecatedParams = deprecatedParams
                        if (deprecatedParamsJsonArray != null) {
                            deprecatedParams = t_2.e(deprecatedParamsJsonArray)
                            deprecatedRule.deprecatedParams = deprecatedParams
                        }
                        deprecatedRules.add(deprecatedRule)
                    }
                }
            }
        } catch (e: Exception) {
            // errors while reading the settings are ignored
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, this)
        }
    }

    class DeprecatedRule {
        var eventName: String? = null
        var deprecatedParams: MutableList<String>? = null
    }
}
