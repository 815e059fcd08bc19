package C5

import okhttp3.internal.toCanonicalHost

/** OkHttp's host name helpers under their short names. */
object a_2 {
    /** The canonical form of a host name or IP address literal, or null when it is invalid. */
    @JvmStatic
    fun b(host: String): String? = host.toCanonicalHost()
}
