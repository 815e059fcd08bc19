/*
 * Runs one download on the calling thread. A client with the request's own timeouts copies a
 * successful response body to the request's folder and file name; an unsuccessful response writes
 * nothing.
 */
package l0

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/** PRDownloader's DownloadRunnable under its short name: fetches the request's URL into its file. */
class c(val request: n0.f) : Runnable {
    override fun run() {
        val client = OkHttpClient.Builder()
            .readTimeout(request.i.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(request.j.toLong(), TimeUnit.MILLISECONDS)
            .build()
        try {
            client.newCall(Request.Builder().url(request.b_3!!).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.byteStream()?.use { input ->
                    File(request.c, request.d!!).outputStream().use { input.copyTo(it) }
                }
            }
        } finally {
            // This sits in finally, so the id leaves the queue map even when the call or the copy
            // throws.
            b.a().a.remove(request.q)
        }
    }
}
