package B5

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** okhttp3.MediaType's factory under its short names. */
class E_2 {
    object a_2 {
        /** Parses a media type such as "text/plain"; a malformed one throws. */
        fun b(mediaType: String): MediaType = mediaType.toMediaType()
    }
}
