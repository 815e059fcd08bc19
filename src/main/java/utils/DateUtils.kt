package utils

import app.util.DateUtils2
import java.util.Date

/** Date and count formatting as the series lists call it; the work is DateUtils2's. */
object DateUtils {
    @JvmStatic
    fun parseDate(text: String?): Date = DateUtils2.parseDate(text)

    /** A count in short form, such as 1.2K. */
    @JvmStatic
    fun getViewCount(count: Int): String = DateUtils2.formatShortCount(count)

    /** A duration given in milliseconds, as elapsed time (1:30). */
    @JvmStatic
    fun getFormattedDuration(millis: Long): String = DateUtils2.formatDuration((millis / 1000L).toInt())
}
