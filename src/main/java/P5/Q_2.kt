package P5

import okio.utf8Size

/** okio's Utf8 size under its short name. */
object Q_2 {
    /**
     * The UTF-8 byte count of the text between begin and end. Bit 1 of mask takes begin as 0 and
     * bit 2 takes end as the text's length, as for a call with the defaults.
     */
    @JvmStatic
    fun a(text: String, begin: Int, end: Int, mask: Int, marker: Any?): Long {
        val from = if (mask and 1 != 0) 0 else begin
        val to = if (mask and 2 != 0) text.length else end
        return text.utf8Size(from, to)
    }
}
