package app.repository

import app.database.dao.DownloadDao
import app.database.dao.VideoDao
import app.database.entity.VideoEntity
import com.elsator.android.database.ElsatorDatabase

/**
 * The app's store of local uploads (the videos table), held by the application.
 */
class PagingSource(db: ElsatorDatabase) {

    /** The videos DAO; its implementation is VideoDao. */
    val database: DownloadDao = db.notificationDao()

    fun getDownloadDao(): DownloadDao = database

    /** Writes the video, replacing the stored row with the same id; id 0 inserts a new row. */
    fun saveVideo(video: VideoEntity) {
        val dao = database as VideoDao
        dao.database.runInTransaction {
            dao.__insertionAdapterOfVideoEntity.insert(video)
        }
    }
}
