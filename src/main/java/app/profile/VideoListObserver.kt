/*
 * Applies lists of video rows to an UploadedVideosFragment. Kinds 0 to 4 pass the rows to
 * applyVideoUpdates. Any other kind treats each row as removed: it is deleted from the local
 * database and from both the fragment's videos and the adapter's items, and the empty state is
 * refreshed once at the end.
 */
package app.profile

import androidx.lifecycle.Observer
import app.database.entity.VideoEntity
import app.database.dao.VideoDao
import com.elsator.android.data.model.VideoContentUnit
import app.mapper.ContentMapper

class VideoListObserver(
        val owner: UploadedVideosFragment,
        val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        // A value that is not a List throws ClassCastException here.
        val videos = value as List<*>
        when (kind) {
            0, 1, 2, 3, 4 -> owner.applyVideoUpdates(videos.filterIsInstance<VideoEntity>())
            else -> {
                @Suppress("UNCHECKED_CAST")
                for (videoDb in videos as List<VideoEntity>) {
                    owner.viewModel?.let { vm ->
                        (vm.pagingSource.database as VideoDao).delete(videoDb)
                    }
                    // Only the first slug match is removed from each list, so two entries sharing
                    // a slug need two rows. A row with a null slug removes nothing from videos.
                    for (i in owner.videos.indices) {
                        val item = owner.videos[i] as VideoContentUnit
                        if (videoDb.slug != null && videoDb.slug!!.equals(item.slug)) {
                            owner.videos.removeAt(i)
                            break
                        }
                    }
                    owner.uploadsAdapter?.let { adapter ->
                        val toRemove = ContentMapper.toContentUnit(videoDb)
                        val list = adapter.items
                        for (j in list.indices) {
                            val cu = list[j]
                            if (cu is VideoContentUnit && cu.slug.equals(toRemove.slug)) {
                                list.removeAt(j)
                                adapter.notifyItemRemoved(j)
                                break
                            }
                        }
                    }
                }
                owner.updateEmptyState()
            }
        }
    }
}
