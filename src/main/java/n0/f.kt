package n0

import java.util.concurrent.Future

/**
 * PRDownloader's DownloadRequest under its short name: what to fetch and where to, its listeners
 * and its place in the queue. The share flow fills the fields itself (MultiTaskCallable).
 */
class f {
    @JvmField var a: g0.g? = null
    /** The URL. */
    @JvmField var b_3: String? = null
    /** The folder and the file name. */
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e = 0
    @JvmField var f: Future<*>? = null
    /** Read and connect timeouts, in milliseconds. */
    @JvmField var i = 0
    @JvmField var j = 0
    @JvmField var k: String? = null
    @JvmField var l: Any? = null
    @JvmField var m: g0.c? = null
    @JvmField var n: g0.f? = null
    @JvmField var o: Any? = null
    @JvmField var p: g0.b? = null
    /** The download id. */
    @JvmField var q = 0
    @JvmField var r: g0.j_2? = null

    /** Cancels the download. */
    fun a() {
        f?.cancel(true)
    }
}
