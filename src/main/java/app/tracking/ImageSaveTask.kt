/*
 * Downloads the image at the first URL in the background, writes it as a PNG into the cache's
 * images folder under a timestamp name, and returns a FileProvider content URI for it. context
 * must be set before execute. With no context, nothing is downloaded and the result is null, and
 * any download or write failure also returns null. onPostExecute hands the URI to the callback's
 * owner for sharing, but only while its bitmap task is still active.
 */
package app.tracking

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutionException

class ImageSaveTask : AsyncTask<URL, Int, Uri?>() {
    /**
     * With a null context, doInBackground returns null and onPostExecute does nothing.
     */
    var context: Context? = null
    /**
     * Although typed as SaveCallback, onPostExecute casts this to TraceDownloadListener, so it
     * must hold that type.
     */
    var callback: SaveCallback? = null
    var extra: Any? = null

    override fun doInBackground(vararg params: URL): Uri? {
        var uri: Uri?
        uri = null
        this.context?.let {

            // Names have one-second resolution, so two saves within the same second share a file
            // name and the later one overwrites the earlier.
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
            val date = Date()
            val time = sdf.format(date)
            var bm: Bitmap
            try {
                // Only the first URL is used. Running inside doInBackground keeps loadBitmap's
                // blocking waits off the main thread.
                bm = ImageLoader.loadBitmap(params[0].toString())
            } catch (e: InterruptedException) {
                e.printStackTrace()
                return uri
            } catch (e: ExecutionException) {
                e.printStackTrace()
                return uri
            }
            try {
                val cachePath = File(it.cacheDir, "images")
                cachePath.mkdirs()
                // The file written here must match the path rebuilt below from cacheDir, "images"
                // and the same timestamp, or the URI would point at a missing file.
                val saveFile = FileOutputStream("$cachePath/$time.png")
                bm.compress(Bitmap.CompressFormat.PNG, 100, saveFile)
                saveFile.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return uri
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return uri
            }
            val imagePath = File(it.cacheDir, "images")
            val newFile = File(imagePath, "$time.png")
            // getUriForFile needs a FileProvider registered under this authority whose paths cover
            // the cache images folder.
            val contentUri = FileProvider.getUriForFile(it, "com.elsator.android.provider", newFile)
            uri = contentUri
        }
        return uri
    }

    override fun onPostExecute(result: Uri?) {
        super.onPostExecute(result)
        context?.let {
            (callback as TraceDownloadListener).apply {
                // Sharing starts only if the owner still has a context and its bitmapTask is set
                // and not cancelled. Otherwise the URI is dropped and the loading animation keeps
                // running. A null result is passed on as is.
                if (this.owner.context != null) {
                    this.owner.bitmapTask?.let {
                        if (it.isCancelled.not()) {
                            this.loadingAnimation.stop()
                            this.owner.launchShare(
                                this.owner.context!!,
                                result,
                                this.resultRef.element,
                                this.owner.packageName
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onPreExecute() {
        context?.let {
            super.onPreExecute()
        }
    }

    override fun onProgressUpdate(vararg values: Int?) {
        context?.let {
            super.onProgressUpdate(*values)
        }
    }

    interface SaveCallback {
    }
}
