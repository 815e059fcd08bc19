package app.database.dao

import app.database.entity.VideoEntity
import app.model.UploadState
import kotlinx.coroutines.flow.Flow

/**
 * The videos table: the uploads this device has queued, running or done. Each observe flow emits
 * the matching rows, oldest first, again after every write to the table.
 */
interface DownloadDao {
    fun delete(download: Any)

    fun update(download: Any): Int

    fun observeVideos(): Flow<List<VideoEntity>>

    fun getVideoBySlug(slug: String): VideoEntity?

    /** The oldest upload in any of the given states, or null when none is. */
    fun getFirstByStatuses(statuses: Array<UploadState>): VideoEntity?

    fun observeCanceledBySeries(seriesSlug: String): Flow<List<VideoEntity>>

    fun observeFailedBySeries(seriesSlug: String): Flow<List<VideoEntity>>

    fun observeUpdateFailedBySeries(seriesSlug: String): Flow<List<VideoEntity>>

    fun observeQueuedBySeries(seriesSlug: String): Flow<List<VideoEntity>>

    fun observeProgressBySeries(seriesSlug: String): Flow<List<VideoEntity>>

    fun observeSuccessfulBySeries(seriesSlug: String): Flow<List<VideoEntity>>

    fun observeCanceledByUser(userId: Int): Flow<List<VideoEntity>>

    fun observeFailedByUser(userId: Int): Flow<List<VideoEntity>>

    fun observeUpdateFailedByUser(userId: Int): Flow<List<VideoEntity>>

    fun observeQueuedByUser(userId: Int): Flow<List<VideoEntity>>

    fun observeProgressByUser(userId: Int): Flow<List<VideoEntity>>

    fun observeSuccessfulByUser(userId: Int): Flow<List<VideoEntity>>
}
