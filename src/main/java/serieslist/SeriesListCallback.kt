package serieslist

import com.elsator.android.views.commonAdapter.SeriesListAdapter

/**
 * The series list's callback: SeriesListAdapter hands its paging on to it, the scroll-past-the-top
 * flag as [setPaginating] and the next page as [loadMoreItems].
 */
interface SeriesListCallback : SeriesListAdapter.SeriesListAdapterListener {
    fun setPaginating(isPaginating: Boolean) = onVisibilityChanged(isPaginating)

    fun loadMoreItems(page: Int) = onAction(page)
}
