/*
 * Wraps a buffered source so that reads return bytes inflated by a java.util.zip Inflater. Each
 * pass hands the source's head segment directly to the inflater, inflates into the sink's tail
 * segment, then skips only the input the inflater consumed. The loop repeats until output appears,
 * the stream ends or needs a dictionary, or the input runs out. close ends the inflater before it
 * closes the source.
 */
package app.io

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(source: RealBufferedSource, private val inflater: Inflater) : Source {
    private val source: BufferedSource = source
    /**
     * Bytes of the source's head segment that have been handed to the inflater but not yet skipped
     * from the source.
     */
    private var pendingInputBytes = 0
    private var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            require(byteCount >= 0) { "byteCount < 0: $byteCount" }
            check(!closed) { "closed" }

            var inflatedCount = 0L
            if (byteCount != 0L) {
                try {
                    val tail = sink.writableSegment(1)
                    // Output is capped at the room left in the 8192-byte tail segment; a tail
                    // whose limit is 8000 allows at most 192 bytes.
                    val toRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

                    // Prime the inflater with input.
                    if (inflater.needsInput() && !source.exhausted()) {
                        val head = source.buffer.head!!
                        pendingInputBytes = head.limit - head.pos
                        inflater.setInput(head.data, head.pos, pendingInputBytes)
                    }

                    val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
                    if (pendingInputBytes != 0) {
                        // If 100 bytes were handed over and 40 remain, 60 are skipped from the
                        // source and 40 stay pending.
                        val bytesConsumed = pendingInputBytes - inflater.remaining
                        pendingInputBytes -= bytesConsumed
                        source.skip(bytesConsumed.toLong())
                    }

                    if (bytesInflated > 0) {
                        tail.limit += bytesInflated
                        sink.size += bytesInflated
                        inflatedCount = bytesInflated.toLong()
                    } else if (tail.pos == tail.limit) {
                        // We allocated a tail segment, but didn't end up needing it. Recycle!
                        sink.head = tail.pop()
                        SegmentPool.recycle(tail)
                    }
                } catch (e: DataFormatException) {
                    throw IOException(e)
                }
            }
            if (inflatedCount > 0) return inflatedCount

            // If we can't fill the sink, then we're either finished or need a dictionary.
            if (inflater.finished() || inflater.needsDictionary()) return -1L

            // If we didn't make any progress, we didn't have enough input.
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    override fun close() {
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    override fun timeout(): Timeout = source.timeout()
}
