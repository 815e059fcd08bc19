package B5

import okhttp3.Request

/** okhttp3.Request's builder under its short names. */
class I_2 {
    class a_2(val builder: Request.Builder = Request.Builder()) {
        /** Sets the header, replacing any value it had. */
        fun a(name: String, value: String): a_2 {
            builder.header(name, value)
            return this
        }
    }
}
