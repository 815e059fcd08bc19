package androidx.concurrent.futures

import android.util.Log

/** Debug-log helpers the app's code calls under this short name. */
object a_2 {
    /** Logs message followed by value under tag. */
    @JvmStatic
    fun t(value: Int, message: String, tag: String) {
        Log.d(tag, message + value)
    }

    /** Logs the builder's text followed by value under tag. */
    @JvmStatic
    fun x(builder: StringBuilder, value: Any?, tag: String?) {
        Log.d(tag ?: "", builder.append(value).toString())
    }
}
