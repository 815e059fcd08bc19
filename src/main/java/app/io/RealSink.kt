/*
 * Drains bytes from a Buffer into an OutputStream one segment at a time, checking the timeout
 * before each chunk.
 */
package app.io

import java.io.OutputStream

/**
 * A [Sink] which forwards calls to an [OutputStream].
 */
internal class RealSink(
  val out: OutputStream,
  val timeout: Timeout
) : Sink {
  override fun write(source: Buffer, byteCount: Long) {
    // byteCount may not exceed source.size, so a head segment exists on every pass.
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      // Copies the smaller of the bytes left and the head's unread bytes. For example, with 10
      // left and a 4-byte head, it writes 4, recycles the head and goes on with the next segment.
      val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy

      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  override fun flush() = out.flush()

  override fun close() = out.close()

  override fun timeout() = timeout

  override fun toString() = "sink($out)"
}
