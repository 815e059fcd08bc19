/*
 * Builds prefixed log tags from class names and offers a logging call that ignores its arguments.
 */
package app.util

object LogUtils {
    // Logging is disabled; the arguments are ignored
    fun logMessage(tag: String, log: String) {
    }

    fun buildTag(cls: Class<*>): String {
        val simpleName = cls.simpleName
        // Names longer than 23 characters keep only their first 22 after the prefix.
        return if (simpleName.length > 23) {
            "Elsator_" + simpleName.substring(0, 22)
        } else {
            "Elsator_$simpleName"
        }
    }
}
