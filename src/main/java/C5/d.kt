package C5

import okhttp3.internal.canParseAsIpAddress

/** OkHttp's utilities under their short names. */
object d {
    /** The test whether a host is an IP address literal. */
    object f_3 {
        fun matches(host: String): Boolean = host.canParseAsIpAddress()
    }
}
