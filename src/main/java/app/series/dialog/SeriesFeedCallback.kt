package app.series.dialog

import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import com.elsator.android.data.model.Series

/**
 * The series list of the profile's series picker: a tapped series is posted as the one selected
 * and closes the picker; a request for more asks the picker's view model for that page.
 */
class SeriesFeedCallback(private val dialog: ProfileSeriesDialog) {
    fun onItemClick(position: Int, item: Series) {
        EventBus.post(EventWithArgs(EventType2.SELECT_SERIES, item))
        dialog.dismissAllowingStateLoss()
    }

    fun onLoadMore(page: Int) {
        dialog.viewModel?.fetchSeries(dialog.profileId ?: -1, page)
    }
}
