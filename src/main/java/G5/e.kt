package G5

import okhttp3.Call

/** OkHttp's real call under its short name: a B5.h that can be cancelled. */
class e(call: Call) : B5.h(call) {
    fun cancel() = call.cancel()
}
