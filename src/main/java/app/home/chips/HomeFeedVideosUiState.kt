/*
 * A titled row of video models belonging to one show and data item.
 */
package app.home.chips

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show

data class HomeFeedVideosUiState(
    val title: String,
    val videos: List<HomeFeedVideoUiModel>,
    val show: Show,
    val dataItem: HomeDataItem
)
