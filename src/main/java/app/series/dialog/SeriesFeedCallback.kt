package app.series.dialog

import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import com.elsator.android.views.commonAdapter.SeriesAdapter3

/**
 * The series list of the profile's series picker: a tapped series is posted as the one selected
 * and closes the picker; a request for more asks the picker's view model for that page.
 */
class SeriesFeedCallback(private val dialog: ProfileSeriesDialog) : SeriesAdapter3.SeriesClickListener {
    override fun onItemClick(position: Int, item: Any) {
        EventBus.post(EventWithArgs(EventType2.SELECT_SERIES, item))
        dialog.dismissAllowingStateLoss()
    }

    fun onLoadMore(page: Int) {
        dialog.viewModel?.fetchSeries(dialog.profileId ?: -1, page)
    }
}
