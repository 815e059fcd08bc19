package app.util

import java.util.Calendar
import java.util.Date

/** Compares days and weeks of two dates in the device's time zone. */
object DateRangeUtils {
    private fun dayOf(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** True when now falls on a later day than then. */
    fun isLaterDay(now: Date, then: Date): Boolean = dayOf(now).after(dayOf(then))

    /** True when nothing was recorded, or now falls on a later day than then. */
    fun isNewDay(now: Date, then: Date?): Boolean = then == null || isLaterDay(now, then)

    /**
     * True when both dates fall in the same week of the same week-year (the last days of December
     * can be week 1 of the next year); false when other is null.
     */
    fun isSameWeek(date: Date, other: Date?): Boolean {
        if (other == null) return false
        val a = Calendar.getInstance().apply { time = date }
        val b = Calendar.getInstance().apply { time = other }
        return a.weekYear == b.weekYear && a.get(Calendar.WEEK_OF_YEAR) == b.get(Calendar.WEEK_OF_YEAR)
    }
}
