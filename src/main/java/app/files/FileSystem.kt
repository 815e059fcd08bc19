/*
 * Declares the file operations the app uses (create directories, check existence and size, open
 * for reading or writing, move, delete), with SYSTEM as the shared default instance built from
 * SystemFileSystem.
 */
package app.files

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileSystem {
  companion object {
    @JvmField
    val SYSTEM: FileSystem = SystemFileSystem()
  }

  @Throws(IOException::class)
  fun mkdirs(file: File)

  fun exists(file: File): Boolean

  @Throws(FileNotFoundException::class)
  fun openSource(file: File): app.io.WhatsappNumberFilter

  fun size(file: File): Long

  fun openSink(file: File): app.io.Source

  @Throws(FileNotFoundException::class)
  fun openSourceUnbuffered(file: File): app.io.WhatsappNumberFilter

  fun move(
    source: File,
    target: File
  )

  fun delete(file: File)
}
