package app.download

/** One progress message of a download: bytes read so far out of the total. */
class ProgressUpdate(val bytesRead: Long, val totalBytes: Long)
