package app.paging

import androidx.lifecycle.ViewModel
import app.database.dao.VideoDao
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.ElsatorDatabase

/**
 * The activity-wide holder of the profile's local videos: the uploads table, as the profile's
 * series and videos tabs read it.
 */
class PagingHolder : ViewModel() {
    class Repository(val dao: VideoDao)

    class Source(val database: VideoDao)

    private val videoDao: VideoDao by lazy { VideoDao(ElsatorDatabase.getDatabase(ElsatorApplication.getInstance())) }

    val repository: Repository by lazy { Repository(videoDao) }

    val pagingSource: Source by lazy { Source(videoDao) }
}
