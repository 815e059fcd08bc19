package app.content.repository

import androidx.lifecycle.ViewModel
import app.database.dao.DownloadDao
import app.database.dao.VideoDao
import app.database.entity.VideoEntity
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.ElsatorDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The activity-wide holder of this device's uploads (the videos table), as the series page reads
 * and updates them.
 */
class ContentRepository : ViewModel() {
    class VideoRepository(val videoDao: DownloadDao)

    val videoRepository: VideoRepository by lazy {
        VideoRepository(VideoDao(ElsatorDatabase.getDatabase(ElsatorApplication.getInstance())))
    }

    val repository: VideoRepository get() = videoRepository

    /** The stored upload of the server video with this id, or null. */
    fun getVideoById(id: Int): VideoEntity? =
        runBlocking { videoRepository.videoDao.observeVideos().first() }.firstOrNull { it.remoteId == id }

    fun updateVideo(video: VideoEntity) {
        videoRepository.videoDao.update(video)
    }

    fun updateVideoEntity(video: VideoEntity) = updateVideo(video)
}
