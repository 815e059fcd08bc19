package B5

import okhttp3.Call

/** okhttp3.Call under its short name; [p] tells whether it was cancelled. */
open class h(val call: Call) {
    val p: Boolean get() = call.isCanceled()
}
