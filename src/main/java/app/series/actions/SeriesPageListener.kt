/*
 * Connects the content list adapter to the series screen. Paging requests load more videos for the
 * series slug, and tapping a video saves the fragment's video list and opens the series. List
 * visibility changes show or hide the scroll-to-top button.
 */
package app.series.actions

import app.api.ApiClient
import app.prefs.SharedPrefsHelper
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.ContentListAdapter
import kotlin.math.ceil

class SeriesPageListener(
    val fragment: SeriesDetailFragment
) : ContentListAdapter.VideoContentListener {

    override fun onAction(page_no: Int) {
        // When the view model exists, the series slug must be non-null or this throws.
        fragment.viewModel?.loadVideos(page_no, fragment.series?.slug!!)
    }

    override fun onItemClick(position: Int, item: Any) {
        // Taps on anything other than a VideoContentUnit are ignored.
        when (item) {
            is VideoContentUnit -> {
                // The whole videoItems list is serialised with the shared Gson instance and saved
                // under "video_items" before navigating.
                SharedPrefsHelper.putString("video_items", ApiClient.getGson().toJson(fragment.videoItems))

                // Both values are computed and left unused
                ceil((position / 10.0F).toDouble())
                fragment.series?.videosCount

                fragment.openSeries(fragment.series, "series_info", "")
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            fragment.binding.scrollToTopFab?.show()
        } else {
            fragment.binding.scrollToTopFab?.hide()
        }
    }
}
