package app.home.chips

import com.elsator.android.data.model.Series

/** Taps in the home feed's "new this week" row: a series of the selected tab. */
interface NewThisWeekClickListener {
    /** [tabIndex] is the tab selected when the series was tapped. Nothing happens by default. */
    fun onHomeItemClick(series: Series, position: Int, tabIndex: Int) {}
}
