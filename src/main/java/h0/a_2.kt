package h0

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** PRDownloader's Core under its short name: a.a runs the downloads. */
class a_2 {
    @JvmField val a = Supplier()

    class Supplier {
        @JvmField val a: ExecutorService = Executors.newFixedThreadPool(3)
    }

    companion object {
        private val core = a_2()

        @JvmStatic fun a(): a_2 = core
    }
}
