/*
 * Tracks one download that a worker thread waits on: cancel counts down the latch that
 * MultiTaskCallable blocks on, clears the request's disposables, then calls a() on the request
 * stored under taskId and removes it.
 */
package app.tracking

import android.content.Context
import app.api.DisposableManager
import java.util.concurrent.CountDownLatch

class DownloadTask {
    var taskId = 0
    lateinit var context: Context
    lateinit var latch : CountDownLatch
    lateinit var request : DisposableManager
    var listener: DownloadErrorCallback? = null

    interface DownloadErrorCallback

    fun cancel() {
        latch.countDown()
        request.clearDisposables()

        // taskId starts at 0, so the lookup also runs before an id is set; a missing entry is
        // skipped.
        if (taskId > -1) {
            val downloadRequests = l0.b.a().a
            val downloadRequest = downloadRequests.get(taskId) as n0.f?
            if (downloadRequest != null) {
                downloadRequest.a()
                downloadRequests.remove(downloadRequest.q)
            }
        }

    }
}
