/*
 * Wraps a DownloadTask; MultiTaskCallable attaches one to each request it queues.
 */
package app.tracking

class DownloadProgressListener(
    val download: DownloadTask
) : g0.b
