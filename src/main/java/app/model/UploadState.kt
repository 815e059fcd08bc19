/*
 * Lists the states an upload can be in, from queued and in progress through success, waiting for
 * network, failure, cancellation, LIVE and DONE.
 */
package app.model

enum class UploadState {
    UPLOAD_INQUEUE,
    UPLOAD_STARTED,
    UPLOAD_PROGRESS,
    UPLOAD_SUCCESSFUL,
    UPLOAD_WAITING_FOR_NETWORK,
    UPLOAD_FAILED,
    UPLOAD_FINISHED_UPDATE_FAILED,
    UPLOAD_CANCELED,
    LIVE,
    DONE
}
