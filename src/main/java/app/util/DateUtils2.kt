package app.util

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reads the server's dates ("2024-05-01T10:00:00+05:30", without the offset, or just
 * "2024-05-01") and formats them for display.
 */
object DateUtils2 {
    private val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    /** The date the text names; unreadable text throws ParseException. */
    fun toDate(text: String): Calendar {
        for (pattern in patterns) {
            try {
                val date = SimpleDateFormat(pattern, Locale.US).parse(text)
                if (date != null) return Calendar.getInstance().apply { time = date }
            } catch (ignored: ParseException) {
            }
        }
        throw ParseException("Unparseable date: $text", 0)
    }

    fun toCalendar(text: String): Calendar = toDate(text)

    /** As toDate; null or unreadable text gives the epoch. */
    fun parseCalendar(text: String?): Calendar =
        try {
            toDate(text ?: "")
        } catch (e: ParseException) {
            Calendar.getInstance().apply { timeInMillis = 0 }
        }

    fun parseDate(text: String?): Date = parseCalendar(text).time

    /** The day as "01 May 2024"; unreadable text is returned as it came. */
    fun formatDate(text: String): String =
        try {
            SimpleDateFormat("dd MMM yyyy", Locale.US).format(toDate(text).time)
        } catch (e: ParseException) {
            text
        }

    fun formatDate(context: Context, text: String?): String? = text?.let { formatDate(it) }

    /** "5 minutes ago", "Yesterday", ... relative to now. */
    fun timeAgo(context: Context, text: String?): String? =
        text?.let { DateUtils.getRelativeTimeSpanString(parseDate(it).time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString() }

    fun getTime(context: Context, text: String?): String = timeAgo(context, text) ?: ""

    fun isToday(text: String?): Boolean = text != null && DateUtils.isToday(parseDate(text).time)

    /** True when the day is after tomorrow. */
    fun isUpcoming(text: String): Boolean {
        val endOfTomorrow = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 2)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return text.isNotBlank() && !parseCalendar(text).before(endOfTomorrow)
    }

    /** Seconds as "4:05" or "1:02:03". */
    fun formatDuration(seconds: Int): String = DateUtils.formatElapsedTime(seconds.toLong())

    /** A count as 950, 1.2K, 3M ... */
    fun formatShortCount(count: Int): String = AppUtils.formatCount(count.toDouble(), 0)
}
