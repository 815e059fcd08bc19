/*
 * Series click listener whose onItemClick checks for a Series item and then takes no action.
 */
package app.prebook

import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SeriesAdapter4

class SeriesRowListener : SeriesAdapter4.OnSeriesClickListener {
    override fun onItemClick(
        position: Int,
        item: Any,
    ) {
        if (item is Series) {
        }
    }
}
