package B5

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** okhttp3.RequestBody's factory under its short names. */
class M_2 {
    object a_2 {
        /** A body holding the text as UTF-8, of the given type. */
        fun d(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)

        /** The same, with the type first. */
        fun b(contentType: MediaType?, content: String): RequestBody = content.toRequestBody(contentType)
    }
}
