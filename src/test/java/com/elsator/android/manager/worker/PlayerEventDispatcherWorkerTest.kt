/*
 * Runs PlayerEventDispatcherWorker through a real WorkManager while the backend is stopped, and
 * checks that the worker still reports success and leaves the queued event in place. setUp points
 * the app at a locally started backend through the staging settings, logs in, saves the tokens and
 * installs a fresh WorkManager. enqueue and queued reach the events table through
 * EventsRepository's tasks, called synchronously, and runWorker polls the work state until it
 * finishes. The event is queued before the server stops, and the server's record of seeks is read
 * afterwards to confirm that nothing arrived.
 */
package com.elsator.android.manager.worker

import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.api.ApiClient
import app.database.entity.PlayerEventsEntity
import app.database.listener.EventsCallback
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.tracking.EventsRepository
import backend.BackendServer
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.AuthRequestBody
import config.Environment
import java.nio.file.Paths
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The player-event worker, run by WorkManager, with the backend unreachable: it ends and keeps the
 * queue. (Sending the queue and emptying it is `series.PlayerCloseTest`, from the player's close.)
 */
@RunWith(RobolectricTestRunner::class)
class PlayerEventDispatcherWorkerTest {
    private lateinit var server: BackendServer
    private lateinit var app: ElsatorApplication
    private var userId = 0

    @Before
    fun setUp() {
        server = BackendServer.start(0, Paths.get("stubs/backend/seed.json"))
        // Choosing staging with this server's URL points the app's calls here, and the API service
        // is rebuilt afterwards so that it is created with these settings.
        AppPrefs.backend.setServerEnvironment(Environment.STAGING)
        SharedPrefsHelper.putString("staging_server_url", server.baseUrl())
        app = ElsatorApplication.getInstance()
        app.apiService = ApiClient.createApiService(app.localDataSource)
        // Logs in directly through the API and stores the tokens, so any call the worker makes
        // would carry a signed-in user.
        val tokens = app.apiService.verifyOtp(AuthRequestBody(phoneNumber = "9000000001", otp = "123456", isResend = false)).blockingFirst().body()!!
        AppPrefs.saveAuthTokens(tokens)
        // This is the server's own id for the phone, used at the end to look up whether a seek was
        // recorded.
        userId = server.userIdForPhone("9000000001")!!
        // work-testing (WorkManager's test driver) is not served: the same hook it uses, a fresh
        // WorkManager on this test's application, since WorkManager's instance outlives one test
        val configuration = Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()
        // A single-thread executor runs the work off the main looper. Setting the delegate
        // replaces the process-wide instance, so WorkManager.getInstance returns this one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The repository requires a callback, but these methods do nothing, because the test reads
     * results from the tasks' return values instead.
     */
    private val queue = object : EventsCallback {
        override fun onEventsLoaded(events: List<PlayerEventsEntity>) {}
        override fun onInserted() {}
        override fun onDelete() {}
    }

    private fun enqueue(seriesId: Int, episodeId: Int, seek: Int) {
        val repository = EventsRepository(app, queue)
        // call() runs the task on this thread, so the row is stored before the next step, and the
        // random UUID keeps each event distinct.
        repository.InsertEventTask(
            PlayerEventsEntity(
                0, "video_play_progress", "session-1", "2024-05-01T10:00:00", seek, episodeId,
                UUID.randomUUID().toString(), "home", "android", "auto", seriesId, 0, 0, false,
            ),
        ).call()
    }

    /**
     * Reads the queued events back synchronously through a fresh repository each time.
     */
    private fun queued(): List<PlayerEventsEntity> = EventsRepository(app, queue).EventQueryTask(100).call()

    private fun runWorker(): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<PlayerEventDispatcherWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Polls for up to 15 seconds. Idling the main looper lets WorkManager's main-thread steps
        // proceed, and the 20 ms sleep gives the executor thread time to run.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(request.id).get()?.state
            // Only a finished state ends the loop, and SUCCEEDED, FAILED or CANCELLED is returned
            // for the caller to check.
            if (state != null && state.isFinished) return state
            Thread.sleep(20)
        }
        throw AssertionError("the worker did not finish")
    }

    @Test
    fun withTheBackendDownTheWorkerEndsAndTheEventsStayQueued() {
        enqueue(10, 103, 5)
        // The event is stored first and the server stops after, so the worker finds something to
        // send and no server to take it.
        server.stop()

        // The worker reports success even though the backend is unreachable.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())

        assertEquals(1, queued().size)
        // No seek is recorded for episode 103, so the queued progress never reached the server.
        assertNull(server.seekOf(userId, 103))
    }
}
