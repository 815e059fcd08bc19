package app.io

import java.io.RandomAccessFile

/**
 * A [FileHandle] backed by a [RandomAccessFile].
 */
class RandomAccessFileHandle(
  mustWrite: Boolean,
  val randomAccessFile: RandomAccessFile,
) : FileHandle(mustWrite)
