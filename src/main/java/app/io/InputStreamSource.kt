/*
 * Adapts an InputStream to Source: each read checks the timeout, does one read into the sink's
 * tail segment, and returns -1 at end of stream.
 */
package app.io

import java.io.IOException
import java.io.InputStream

/** This source reads bytes from an [InputStream]. */
private open class InputStreamSource(
        private val input: InputStream,
        private val timeout: Timeout
) : Source {

    final override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero-byte read returns before the argument check and never touches the stream.
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // One read is capped at the room left in the 8192-byte tail segment, so it may return
            // fewer bytes than requested.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1L
            }
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only AssertionErrors that the helper recognises become IOExceptions; all others
            // propagate unchanged.
            if (isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    final override fun close() = input.close()

    final override fun timeout() = timeout

    final override fun toString() = "source($input)"
}
