package series

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.entity.PlayerEventsEntity
import app.database.listener.EventsCallback
import app.tracking.EventsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Closing the player by its close control: the player events it queued on the device go through
 * the app's WorkManager and the player-event worker to the backend, and the queue is left empty.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerCloseTest : SeriesTestBase() {
    private val none = object : EventsCallback {
        override fun onEventsLoaded(events: List<PlayerEventsEntity>) {}
        override fun onInserted() {}
        override fun onDelete() {}
    }

    @Test
    fun closingThePlayerSendsItsQueuedEventsThroughTheWorker() {
        val page = openSeries("resume-that-works")
        val queue = EventsRepository(backend.context, none)
        // the series has played (app time runs on while the page loads: it may be past its first
        // episodes, or at the end of its last, with no series after it)
        assertTrue("played", SeriesTestBackend.settleUntil { page.binding.videoPlayer.getPlayerCurrentPosition() > 0 })
        val episodes = app.util.AppUtils.pendingItems.mapNotNull { (it as? com.elsator.android.data.model.VideoContentUnit)?.id }

        tap(page.binding.iconOne)
        assertNull("the player closed", main.supportFragmentManager.findFragmentByTag("k"))

        val work = WorkManager.getInstance(backend.context)
        assertTrue("the worker ran", SeriesTestBackend.settleUntil {
            work.getWorkInfosForUniqueWork("player_events_dispatch").get().any { it.state == WorkInfo.State.SUCCEEDED }
        })
        // a run started by an earlier emission may have succeeded first: wait for the backend's side
        val user = backend.server.userIdForPhone("9000000002")!!
        assertTrue("progress reached the backend", SeriesTestBackend.settleUntil { episodes.any { backend.server.seekOf(user, it) != null } })
        assertEquals(emptyList<PlayerEventsEntity>(), queue.EventQueryTask(100).call())
    }
}
