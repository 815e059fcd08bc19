/*
 * Builds an in-memory Room database, saves one upload through PagingSource, then reads it back
 * through the DAO that the repository hands out. The single test checks four things on that one
 * row: a lookup by slug, a first-match query over a set of statuses, an update that moves the row
 * to a successful state, and a flow of successful rows for a series. The steps depend on their
 * order, because the status query after the update expects the row to have left the queue.
 */
package app.database

import android.app.Application
import androidx.room.Room
import app.database.entity.VideoEntity
import app.model.UploadState
import app.repository.PagingSource
import com.elsator.android.database.ElsatorDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An upload saved through the app's repository is read back by the videos DAO that Room builds
 * from ElsatorDatabase_Impl, by slug, by state and through a series flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDaoTest {
    @Test
    fun savedUploadReadsBackBySlugStateAndSeries() = runBlocking {
        // allowMainThreadQueries lets the DAO calls run directly on the test thread inside
        // runBlocking, and the close at the end releases the in-memory store.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ElsatorDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val repository = PagingSource(db)
        repository.saveVideo(VideoEntity().apply {
            slug = "intro-1"
            title = "Know the role"
            seriesSlug = "interview-ready"
            seriesId = null
            videoStatus = UploadState.UPLOAD_INQUEUE
            timestamp = 42L
        })
        val dao = repository.getDownloadDao()

        val stored = dao.getVideoBySlug("intro-1")!!
        assertEquals("Know the role", stored.title)
        assertNull(stored.seriesId)
        // The row is in queue, not in progress, so this passes only because the query matches any
        // one of the statuses in the array.
        assertEquals(stored.id, dao.getFirstByStatuses(arrayOf(UploadState.UPLOAD_PROGRESS, UploadState.UPLOAD_INQUEUE))!!.id)

        stored.videoStatus = UploadState.UPLOAD_SUCCESSFUL
        // update returns the number of rows changed, so 1 means the id read back by slug matched
        // the stored row.
        assertEquals(1, dao.update(stored))
        assertNull(dao.getFirstByStatuses(arrayOf(UploadState.UPLOAD_INQUEUE)))
        // first() takes the flow's current emission, which already includes the update made just
        // above.
        assertEquals(listOf("intro-1"), dao.observeSuccessfulBySeries("interview-ready").first().map { it.slug })

        db.close()
    }
}
