package l0

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** PRDownloader's DownloadRequestQueue under its short name: requests by id, and their sequence. */
class b {
    @JvmField val a = ConcurrentHashMap<Int, n0.f>()
    @JvmField val b = AtomicInteger()

    companion object {
        private val queue = b()

        @JvmStatic fun a(): b = queue
    }
}
