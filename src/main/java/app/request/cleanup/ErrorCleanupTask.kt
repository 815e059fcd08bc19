/*
 * Runnable that ends a failed download request. It counts down the latch of the callback's
 * download, clears the request's listeners, URL and destination path, then removes the request id
 * from the registry's res_provider.
 */
package app.request.cleanup

import app.download.DownloadRegistry
import app.result.ErrorInfo
import app.tracking.DownloadStatusListener

internal class ErrorCleanupTask(
    private val request: DownloadRequestConfig,
    private val error: ErrorInfo
) : Runnable {

    override fun run() {
        val ds = request.callback
        // Any non-null callback must be a DownloadStatusListener for the cast below to succeed.
        if (ds != null) {
            (ds as DownloadStatusListener).download.latch.countDown()
        }
        request.progressListener = null
        request.callback = null
        request.completionListener = null
        request.downloadUrl = null
        request.destinationPath = null
        DownloadRegistry.instance().res_provider.remove(request.requestId)
    }
}
