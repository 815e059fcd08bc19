/*
 * Runs analytics uploads in its own IO scope. logEvent and recordTrackers each launch a coroutine
 * that holds one shared mutex while it calls the adapter, so those uploads run one at a time.
 * logEventSynchronously skips the mutex and turns the adapter's response into a result.
 */
package com.dorvador.sdk.mediation.analytics

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AnalyticsRestManagerImpl(private val restAdapter: AnalyticsRestAdapter) :
    AnalyticsRestManager, CoroutineScope {

    private val job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO
    private val mutex = Mutex()

    override fun logEvent(vararg event: Event) {
        launch {
            mutex.withLock {
                restAdapter.logEvent(event.asList())
            }
        }

    }

    override suspend fun logEventSynchronously(events: List<Event>): EventUploadResult {
        // A non-2xx response gives Failure with that response's code and message. A null response
        // from the adapter gives Failure with code 202.
        return restAdapter.logEvent(events)?.let {
            if (it.isSuccessful) {
                Success
            } else {
                Failure(it.code(), it.message())
            }
        } ?: Failure(202, "Failed to receive response")
    }

    override fun recordTrackers(url: String) {
        launch {
            mutex.withLock {
                if (url.isNotEmpty()) restAdapter.recordTrackers(url)
            }
        }

    }
}
