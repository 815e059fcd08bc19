package androidx.core.graphics

/**
 * Obfuscated helper name the code calls before it builds a notification channel (an R8 outline of
 * an API-level check); the framework call it stood for leaves nothing to do here.
 */
object a_2 {
    @JvmStatic
    fun x() {
    }
}
