package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Files picked by the user, copied where the app can read them by path. */
object FileUtils {
    /** A path in the app's folder for a file of this name. */
    fun getFilePath(context: Context, name: String): String = File(StorageUtils.getAppDirectory(context), name).absolutePath

    /**
     * A readable path for the uri: the path itself for a file uri, else a copy of the content in the
     * app's cache; null when it cannot be read.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: (uri.lastPathSegment ?: "picked_file")
        val target = File(context.cacheDir, File(name).name)
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return null
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
