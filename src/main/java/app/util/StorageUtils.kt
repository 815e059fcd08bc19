package app.util

import android.content.Context
import java.io.File

/** Where the app keeps its own files. */
object StorageUtils {
    /** The app's folder on external storage, or its internal files folder when there is none. */
    fun getAppDirectory(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir
}
