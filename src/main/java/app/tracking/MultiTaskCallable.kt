/*
 * Performs a blocking job for a worker thread and returns a string. With kind 0 it builds a
 * download request for a URL, registers and submits it under an id hashed from its target, stores
 * that id in the DownloadTask, then waits on the task's latch until something counts it down, such
 * as DownloadTask.cancel. The path it returns is the file's location in the public Downloads
 * folder. Any other kind passes the activity and a MultiCallback to com.facebook.applinks.b.c,
 * waits on the activity's readyLatch, and returns what resultRef then holds.
 */
package app.tracking

import android.os.Environment
import app.listeners.ListenerDispatcher
import app.executor.CallbackDispatcher
import com.elsator.android.R
import com.elsator.android.views.SplashActivityOld
import home.tabs.MultiCallback
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

// Runs one of several bundled tasks, chosen by kind.
class MultiTaskCallable(
    val first: Any,
    val second: Any,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        // kind decides what first and second must be, and a mismatch throws ClassCastException.
        // Any kind but 0 falls to the else branch; the library kinds 1 to 7 were taken out.
        when (kind) {
            0  -> {
                // For kind 0, first is the remote URL, possibly with a query string, and second is
                // the DownloadTask whose context, latch and taskId this call uses.
                val filePath: String = first as String
                val downloadTask =
                    second as DownloadTask

                var videoLocalFilePath: String?
                var file = File(filePath)
                // The target folder is named after the app's name string; mkdirs' result is
                // ignored, so a folder that already exists is not an error.
                var downloadDirectory = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    downloadTask.context.getString(
                        R.string.app_name
                    )
                )
                downloadDirectory.mkdirs()
                // The query string is cut from the last path segment, so a name such as
                // clip.mp4?t=1 becomes clip.mp4.
                val fileName = file.getName().split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                videoLocalFilePath = File(downloadDirectory, fileName[0]).getPath()

                file = File(videoLocalFilePath)
                // A file that already exists counts as downloaded: its path is returned at once,
                // with nothing queued and no wait.
                if (!file.exists()) {
                    val absolutePath = downloadDirectory.absolutePath
                    var request = n0.f()
                    request.b_3 = filePath
                    request.c = absolutePath
                    request.d = fileName[0]
                    request.a = g0.g.MEDIUM
                    val config = l0.a_2.f
                    // Lazy default set under a lock: the first caller stores 20000 while holding
                    // the class lock, and later calls reuse whatever value is set.
                    if (config.a == 0) {
                        synchronized(l0.a_2::class.java) {
                            if (config.a == 0) {
                                config.a = 20000
                            }
                        }
                    }
                    request.i = config.a
                    if (config.b == 0) {
                        synchronized(l0.a_2::class.java) {
                            if (config.b == 0) {
                                config.b = 20000
                            }
                        }
                    }
                    request.j = config.b
                    request.k = null
                    request.n = EmptyDownloadCompletionListener()
                    request.o = ListenerDispatcher(10)
                    request.p = DownloadProgressListener(downloadTask)
                    request.l = CallbackDispatcher(downloadTask, 12)
                    request.m = DownloadStatusListener(downloadTask)

                    // The request id is derived from the MD5 of url, directory and file name
                    val key =
                        request.b_3 + File.separator + absolutePath + File.separator + fileName[0]
                    val messageDigest: MessageDigest
                    try {
                        messageDigest = MessageDigest.getInstance("MD5")
                        val digest: ByteArray =
                            messageDigest.digest(key.toByteArray(charset("UTF-8")))
                        // Each byte is written as two lowercase hex digits, with a leading 0 below
                        // 16, so the 16-byte digest always gives 32 characters; byte 0x0A becomes
                        // 0a.
                        val sb = java.lang.StringBuilder(2 * digest.size)
                        for (b in digest) {
                            val currentByte = b.toInt() and 0xFF
                            if (currentByte < 16) {
                                sb.append("0")
                            }
                            sb.append(Integer.toHexString(currentByte))
                        }
                        val hashKey = sb.toString()
                        // The id is the String hashCode of that hex text, so the same URL,
                        // directory and name always produce the same id.
                        request.q = hashKey.hashCode()
                    } catch (e: NoSuchAlgorithmException) {
                        // Both failures are rethrown unchecked, so call fails instead of going on
                        // without an id.
                        throw RuntimeException("NoSuchAlgorithmException", e)
                    } catch (e: UnsupportedEncodingException) {
                        throw RuntimeException("UnsupportedEncodingException", e)
                    }

                    val registry = l0.b.a()
                    val requests = registry.a
                    // The request is registered before it is submitted, under the same id that
                    // DownloadTask.cancel looks up, so cancel can find it while it is still
                    // queued.
                    requests.put(request.q, request)
                    request.r = g0.j_2.QUEUED
                    val downloadCounter = registry.b
                    request.e = downloadCounter.incrementAndGet()

                    val downloadManager =
                        h0.a_2.a()
                    request.f =
                        downloadManager.a.a.submit(
                            l0.c(
                                request
                            )
                        )

                    // cancel needs this id to find and remove the request.
                    downloadTask.taskId = request.q
                    try {
                        // An interrupt is only printed, and the path is returned whether or not
                        // the download finished.
                        downloadTask.latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
                return videoLocalFilePath
            }
            else -> {
                // For other kinds, first is the activity and second is the Ref whose element is
                // returned after the wait; both are handed to MultiCallback.
                val activity : SplashActivityOld=   first as SplashActivityOld
                val resultRef : Ref.ObjectRef<String?> =   second as Ref.ObjectRef<String?>
                com.facebook.applinks.b.c(activity, MultiCallback(resultRef, activity, 27))
                try {
                    // If the thread is interrupted, the element is returned as it stands and may
                    // be null.
                    activity.readyLatch.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                return  resultRef.element
            }
        }

    }
}
