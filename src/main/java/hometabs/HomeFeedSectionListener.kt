package hometabs

import com.elsator.android.data.model.HomeDataItem

/** "View all" on a home feed section (the trailer videos row). */
interface HomeFeedSectionListener {
    /** [position] is the section's adapter position. */
    fun onViewAllClicked(item: HomeDataItem, position: Int)
}
