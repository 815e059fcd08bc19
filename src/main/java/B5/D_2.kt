package B5

import okhttp3.Interceptor
import okhttp3.Response

/**
 * okhttp3.Interceptor under its short name: OkHttp's chain is handed to [intercept] as an
 * [a_2] (H5.g) that exposes the request and call under their short names.
 */
interface D_2 : Interceptor {
    fun intercept(chain: a_2): N_2

    override fun intercept(chain: Interceptor.Chain): Response = intercept(H5.g(chain))

    /** okhttp3.Interceptor.Chain under its short name. */
    interface a_2
}
