/*
 * Opens a file as a sink that writes through a FileOutputStream. It overwrites the file unless
 * append is true and gives each sink a new Timeout.
 */
package app.io

import java.io.File
import java.io.FileOutputStream
import java.util.logging.Logger

internal abstract class Okio {
  companion object {
    val logger: Logger = Logger.getLogger("okio.Okio")

    fun sink(file: File, append: Boolean = false): Sink {
      return RealSink(FileOutputStream(file, append), Timeout())
    }
  }
}
