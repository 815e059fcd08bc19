package recorder

/** What a camera recorder reports to its screen. */
interface RecorderCallback {
    fun onError(exception: Exception)
    fun onRecordingStatusChanged(started: Boolean)
    fun onRecordingStopped()
    fun onRecordingFinished()
}
