/*
 * Observes lists of video entities for the series screen. The type chosen at construction decides
 * the outcome: the list either goes to the fragment as added videos or is treated as videos to
 * remove.
 */
package app.series.actions

import androidx.lifecycle.Observer
import app.database.mapper.ContentMapper
import app.database.entity.VideoEntity

class ContentListObserver(private val owner: SeriesDetailFragment, private val type: Int) : Observer<Any> {
    override fun onChanged(all: Any) {
        when (type) {
            // Types 0 through 4 all forward the same list unchanged.
            0,1,2,3,4       -> owner.onVideosAdded(all as List<VideoEntity>)
            else            -> {
                // Each entity is deleted from the local store. Then the first item with the same
                // slug leaves the fragment's items, and the mapped unit leaves the adapter.
                // Entities without a slug never match an item.
                for (it in (all as List<VideoEntity>)) {
                    owner.uploadsViewModel?.repository?.videoDao?.delete(it)
                    for (i in owner.items.indices) {
                        if (it.slug != null && it.slug == owner.items[i].slug) {
                            owner.items.removeAt(i)
                            break
                        }
                    }
                    owner.adapter?.removeItem(ContentMapper.toVideoContentUnit(it))
                }
                // Runs once, after all removals.
                owner.updateEmptyState()
            }
        }
    }
}
