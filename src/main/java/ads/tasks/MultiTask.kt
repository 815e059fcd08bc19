/*
 * Runs one of several jobs chosen by key, with up to four arguments packed into the untyped fields
 * data, url, extra and context and cast back in run. Keys 0 and 1 hold their own logic:
 * button-text event prediction and transport event scheduling. Keys 2 to 6 only unpack the fields
 * and forward them to static helpers, and every other key posts event data over HTTPS through
 * sendData. The secondary constructors fix the key and field layout for their case; any other
 * caller must match the casts of its key, or run throws.
 */
package ads.tasks

import android.content.Context
import android.util.Log
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.Configuration
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.crash.CrashShield
import callback.ScheduleCallback
import com.amazon.aps.shared.util.APSNetworkManager
import com.facebook.internal.t_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.downloader.Downloader
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.MraidJsLoader
import com.vungle.ads.internal.util.PathProvider
import eventscheduler.EventScheduler
import eventscheduler.ScheduleTask
import models.ModelRunner
import org.json.JSONObject
import store.GuardedRunner
import transport.TransportEvent
import transport.TransportTarget
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.net.URL
import java.nio.charset.Charset
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

class MultiTask(
    val key: Int,
    val data: Any?,
    val url: Any?,
    val extra: Any?,
    val context: Any?
) : Runnable {

    /**
     * Key 2 layout: json goes to data, id to url, listener to extra and appContext to context,
     * matching the casts in branch 2.
     */
    constructor(id: String, listener: SdkInitializationListener, json: JSONObject, appContext: Context) :
            this(2, json, id, listener, appContext)

    /**
     * Key 0 layout: viewData goes to data, buttonText to url, pathId to extra and clickListener to
     * context, so pathId lands in extra even though it is the last argument.
     */
    constructor(viewData: JSONObject, buttonText: String, clickListener: AuthRepository, pathId: String) :
            this(0, viewData, buttonText, pathId, clickListener)

    /**
     * Failures are only logged. Any exception is caught, including a ClassCastException when the
     * URL does not open an HTTPS connection. The finally block always passes whatever input
     * stream, output stream and connection were created, null or not, to APSNetworkManager.a.
     */
    private fun sendData(address: String, requestInfo: String, eventData: String) {
        var bufferedOutputStream: BufferedOutputStream? = null
        var inputStream: BufferedInputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = URL(address)
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
            // When this check returns false nothing is written, but the finally block still runs.
            if (!APSNetworkManager.c(connection, requestInfo)) return
            bufferedOutputStream = BufferedOutputStream(connection.getOutputStream())
            bufferedOutputStream.write(eventData.toByteArray(Charset.defaultCharset()))
            bufferedOutputStream.flush()
            Log.d("APSNetworkManager", "Sending the event data: $eventData")
            val statusCode = connection.getResponseCode()
            Log.d("APSNetworkManager", "Response code received : $statusCode")
            // Only 200 counts as success; any other code, such as 201 or 204, returns before the
            // body is read.
            if (statusCode != 200) return
            val responseJsonBuf = ByteArray(1024)
            inputStream = BufferedInputStream(connection.getInputStream())
            // A single read fills at most 1024 bytes, so a longer response is logged cut short.
            inputStream.read(responseJsonBuf)
            Log.d("APSNetworkManager", "Response received: " + String(responseJsonBuf, Charset.defaultCharset()))
        } catch (e: Exception) {
            Log.e("APSNetworkManager", "Error in sendData: ", e)
        } finally {
            APSNetworkManager.a(inputStream, bufferedOutputStream, connection)
        }
    }

    override fun run() {
        val self = this
        when (self.key) {
            0 -> {
                val viewData = self.data as JSONObject
                val buttonText = self.url as String
                val clickListener = self.context as AuthRepository
                val pathId = self.extra as String
                // The inner catch swallows every Exception from feature building or prediction, so
                // only Errors reach shieldCrash. The whole branch is skipped while AuthRepository
                // is shielded.
                if (!CrashShield.isShielded(AuthRepository::class.java)) {
                    try {
                        try {
                            val appName = t_2.k(com.facebook.j_2.a()).lowercase(Locale.getDefault())
                            val features = FeatureBuilder.buildFeatures(appName, viewData)
                            val textFeature =
                                FeatureBuilder.buildTextFeature(buttonText, clickListener.screenName, appName)
                            // With no features, nothing is predicted, recorded or processed.
                            if (features != null) {
                                val predictions = ModelRunner.predict(
                                    ModelRunner.Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only one feature row is passed in, so only the first
                                    // prediction is read.
                                    val predictedEvent = predictions[0]
                                    PathEvents.record(pathId, predictedEvent)
                                    // A prediction of "other" is still recorded for the path but
                                    // is not passed on for processing.
                                    if (predictedEvent != "other") {
                                        AuthRepository.AuthCallbacks.processEvent(predictedEvent, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // a failed prediction is ignored
                        }
                    } catch (t: Throwable) {
                        CrashShield.shieldCrash(t, AuthRepository::class.java)
                    }
                }
            }

            1 -> {
                val scheduler = self.data as EventScheduler
                val target = self.url as TransportTarget
                val callback = self.extra as ScheduleCallback
                val event = self.context as TransportEvent
                val logger = EventScheduler.logger
                try {
                    // A backend name with no registered backend is reported to the callback as an
                    // IllegalArgumentException, and scheduling stops there.
                    val backend = scheduler.backends[target.backendName()]
                    if (backend == null) {
                        val s = "Transport backend '" + target.backendName() + "' is not registered"
                        logger.warning(s)
                        callback.onScheduled(IllegalArgumentException(s))
                        return
                    }
                    val newContext = backend.prepare(event)
                    val guard = scheduler.guard
                    val namedCallable =
                        ScheduleTask(scheduler, 0, target, newContext)
                    (guard as GuardedRunner).runGuarded(namedCallable)
                    callback.onScheduled(null)
                } catch (e2: Exception) {
                    logger.warning("Error scheduling event " + e2.message)
                    callback.onScheduled(e2)
                }
            }

            2 -> {
                val json = self.data as JSONObject
                val appContext = self.context as Context
                // Fields are passed in a different order from how they are stored: url (the id)
                // first, then extra (the listener), then data and context.
                InMobiSdk.a(self.url as String, self.extra as SdkInitializationListener, json, appContext)
            }

            3 -> {
                val dispatcher = self.data as MediaSourceEventListener.EventDispatcher
                val listener = self.url as MediaSourceEventListener
                // Only periodId is cast as nullable, so a null there is forwarded, while a null in
                // any other field makes its cast throw.
                val periodId = self.extra as MediaSource.MediaPeriodId?
                val loadData = self.context as MediaLoadData
                MediaSourceEventListener.EventDispatcher.b(dispatcher, listener, periodId, loadData)
            }

            4 -> {
                // This cast does not check the element types of the list.
                val schedulers = self.data as List<*>
                val workId = self.url as WorkGenerationalId
                val configuration = self.extra as Configuration
                val database = self.context as WorkDatabase
                Schedulers.b(schedulers, workId, configuration, database)
            }

            5 -> {
                val file = self.data as File
                val listener = self.url as `BaseAdLoader$assetDownloadListener$1`
                val request = self.extra as DownloadRequest
                val loader = self.context as BaseAdLoader
                `BaseAdLoader$assetDownloadListener$1`.a(file, listener, request, loader)
            }

            6 -> {
                val resultListener = self.data as MraidJsLoader.DownloadResultListener
                val pathProvider = self.url as PathProvider
                val downloader = self.extra as Downloader
                val executor = self.context as VungleThreadPoolExecutor
                MraidJsLoader.a(resultListener, pathProvider, downloader, executor)
            }

            else -> {
                // The default case ignores data and takes the address, request info and event body
                // from url, extra and context.
                val address = self.url as String
                val requestInfo = self.extra as String
                val eventData = self.context as String
                sendData(address, requestInfo, eventData)
            }
        }
    }
}
