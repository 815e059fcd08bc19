package app.executor

import org.json.JSONObject

object ExecutorUtils {
    /** The object's top-level entries as strings, for query parameters. */
    fun toMap(json: JSONObject): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (key in json.keys()) {
            map[key] = json.opt(key)?.toString() ?: ""
        }
        return map
    }
}
