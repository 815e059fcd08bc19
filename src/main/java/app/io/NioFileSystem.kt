/*
 * Implements atomic moves and metadata lookup over java.nio.file, translating NIO exceptions and
 * attributes into FileNotFoundException, IOException and FileMetadata.
 */
package app.io

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

open class NioFileSystem : FileSystem() {
  // A zero timestamp means the value is not available.
  private fun FileTime.toMillisOrNull(): Long? {
    val millis = toMillis()
    // A FileTime of 0 ms becomes null, while 1500 ms stays 1500.
    return if (millis == 0L) null else millis
  }

  final override fun atomicMove(source: Path2, target: Path2) {
    try {
      // The move is atomic and overwrites an existing target. A missing file becomes
      // FileNotFoundException, and a file system that cannot move atomically produces an
      // IOException.
      Files.move(
        source.toNioPath(),
        target.toNioPath(),
        StandardCopyOption.ATOMIC_MOVE,
        StandardCopyOption.REPLACE_EXISTING,
      )
    } catch (e: NoSuchFileException) {
      throw FileNotFoundException(e.message)
    } catch (e: UnsupportedOperationException) {
      throw IOException("atomic move not supported")
    }
  }

  final override fun metadataOrNull(path: Path2): FileMetadata? {
    val nioPath = path.toNioPath()
    // Links are not followed, so a symlink reports its own attributes. Any FileSystemException,
    // including a missing path, returns null instead of throwing.
    val attributes = try {
      Files.readAttributes(
        nioPath,
        BasicFileAttributes::class.java,
        LinkOption.NOFOLLOW_LINKS,
      )
    } catch (e: FileSystemException) {
      return null
    }
    // The link target is read only for symlinks and is wrapped as a Path2.
    val symlinkTarget = if (attributes.isSymbolicLink) {
      Files.readSymbolicLink(nioPath)
    } else {
      null
    }
    val symlinkPath = if (symlinkTarget != null) {
      Path2[symlinkTarget]
    } else {
      null
    }
    return FileMetadata(
      isRegularFile = attributes.isRegularFile,
      isDirectory = attributes.isDirectory,
      symlinkTarget = symlinkPath,
      size = attributes.size(),
      createdAtMillis = attributes.creationTime()?.toMillisOrNull(),
      lastModifiedAtMillis = attributes.lastModifiedTime()?.toMillisOrNull(),
      lastAccessedAtMillis = (attributes.lastAccessTime()?.toMillisOrNull()),
    )
  }

  final override fun toString() = "NioSystemFileSystem"
}
