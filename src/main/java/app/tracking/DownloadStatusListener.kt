/*
 * Wraps a DownloadTask; MultiTaskCallable sets it as another listener on queued requests.
 */
package app.tracking

class DownloadStatusListener(
    val download: DownloadTask
) : g0.c
