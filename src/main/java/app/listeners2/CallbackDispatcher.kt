package app.listeners2

import android.os.Bundle
import android.util.Log
import android.view.SurfaceView
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Bundleable
import androidx.media3.common.ColorInfo
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.HeartRating
import androidx.media3.common.Label
import androidx.media3.common.MediaItem
import com.airbnb.epoxy.p_2
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.n_2
import com.facebook.o_2
import com.facebook.x_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.t_2
import com.facebook.internal.u_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.inmobi.media.s0_2
import com.elsator.android.views.mivaVik.NewReleasesAdapter
import app.tracking.RemoteConfigManager
import app.callbacks.ValueCallback
import app.config.ConfigListener
import app.results.ResultCallback2
import app.crash.CrashHandler
import app.crash.CrashShield
import app.reports.ErrorReportManager
import app.reports.ScheduledFlusher
import app.reports.ReportTimestampComparator
import app.errors.ErrorReport
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared listener implementation; [kind] selects which callback body runs.
 */
class CallbackDispatcher(val kind: Int) :
    FeatureManager.a_2,
    p_2.a_2,
    OnCompleteListener<Any?>,
    ResultCallback2,
    Bundleable.Creator<Bundleable>,
    ConfigListener,
    OnFailureListener,
    DebugViewProvider,
    Interpolator,
    OnSuccessListener<AppSetIdInfo>,
    ValueCallback<Any?> {

    override fun d(enabled: Boolean) {
        // Every kind only acts once its feature is enabled.
        if (!enabled) return
        when (kind) {
            0 -> {
                // The lock makes the check of CrashHandler.instance and its installation one step,
                // so two concurrent calls cannot both install a handler.
                synchronized(
                    CrashHandler.lock
                ) {

                    val isInitialized = x_2.c()
                    if (isInitialized) {
                        CrashHandler.reporter.sendPendingReports()
                    }
                    if (CrashHandler.instance != null) {
                        // A second call only logs, so the handler is never wrapped around itself.
                        Log.w("E0.a", "Already enabled!")
                    } else {
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The previous default handler is passed into the new one before it
                        // replaces it as the process default.
                        val createdHandler = CrashHandler(defaultHandler)
                        CrashHandler.instance = createdHandler
                        Thread.setDefaultUncaughtExceptionHandler(createdHandler)
                    }
                }

                if (FeatureManager.b(FeatureManager.Feature.CrashShield)) {
                    ExceptionReporting.enabled = true
                    val initialized = x_2.c()
                    if (initialized) {
                        val current = t_2.s()
                        if (!current) {

                            val folder = ReportStorage.reportDir()
                            val files: Array<File> = if (folder != null) {
                                // File.listFiles returns null when the folder cannot be read or is
                                // not a directory; that case is treated as no files.
                                folder.listFiles(ReportFileFilter(2)) ?: emptyArray()
                            } else {
                                emptyArray()
                            }
                            val requests = ArrayList<GraphRequest>()

                            files.forEach { file ->
                                val report = CrashReport.ReportFactory.fromFile(file)
                                if (report.isValid()) {
                                    val jsonObject = JSONObject()
                                    try {
                                        jsonObject.put("crash_shield", report.toString())

                                        val format =
                                            String.format("%s/instruments", FacebookSdk.b())
                                        val request =
                                            GraphRequest.c.g(
                                                null,
                                                format,
                                                jsonObject,
                                                ClickListener(
                                                    report,
                                                    0
                                                )
                                            )
                                        requests.add(request)
                                    } catch (_: JSONException) {
                                        // A report that cannot be serialized is skipped.
                                    }
                                }
                            }

                            // No batch is built or executed when no file produced a valid report.
                            if (requests.isNotEmpty()) {
                                val requestBatch = o_2(requests)
                                u_2.b(requestBatch)
                                n_2(requestBatch).executeOnExecutor(
                                    FacebookSdk.d()
                                )
                            }
                        }
                    }
                    // CrashShield is enabled whether or not any stored reports were sent.
                    CrashShield.enabled = true
                }

                // The result of this check is not used here.
                FeatureManager.b(FeatureManager.Feature.ThreadCheck)
            }

            1 -> {
                if (x_2.c()) {
                    if (!t_2.s()) {
                        val storageFolder = ReportStorage.reportDir()
                        val reportFiles: Array<File> = if (storageFolder != null) {
                            storageFolder.listFiles(ReportFileFilter(3))
                        } else {
                            emptyArray()
                        }
                        val registryEntries = ArrayList<ErrorReport>()

                        reportFiles.forEach { reportFile ->
                            val report = ErrorReport()
                            val fileName = reportFile.name
                            report.fileName = fileName

                            val loadedRecord = ReportStorage.readJson(fileName)
                            if (loadedRecord != null) {
                                // A missing timestamp becomes 0, so the report can still pass the
                                // null check below.
                                report.timestamp = loadedRecord.optLong("timestamp", 0L)
                                // optString with a null fallback yields null when the key is
                                // absent, and such reports are dropped below.
                                report.errorMessage = loadedRecord.optString("error_message", null)
                            }

                            if (report.errorMessage != null && report.timestamp != null) {
                                registryEntries.add(report)
                            }
                        }

                        // Sorting comes before the cap, so the comparator decides which reports
                        // fall inside the first 1000.
                        registryEntries.sortWith(ReportTimestampComparator(2))

                        // At most 1000 reports are sent.
                        val historyArray = JSONArray()
                        // With 1500 valid reports, only the first 1000 in sorted order go into the
                        // array; with 0, an empty array is sent.
                        val limit = minOf(registryEntries.size, 1000)
                        for (i in 0..<limit) {
                            historyArray.put(registryEntries[i])
                        }

                        // The callback receives the full sorted list, not only the capped part.
                        ReportStorage.sendReports("error_reports", historyArray, ClickListener(registryEntries, 1))
                    }
                }
            }

            else -> {
                val managerClass = ErrorReportManager::class.java
                synchronized(managerClass) {
                    // Nothing runs while ErrorReportManager is shielded; any throwable below is
                    // passed to CrashShield together with that class.
                    if (!CrashShield.isShielded(managerClass)) {
                        try {
                            // getAndSet returns the previous value, so only the first call across
                            // all threads gets past this point.
                            if (ErrorReportManager.started.getAndSet(true)) {
                                // Already started; nothing to do.
                            } else {
                                if (x_2.c()) {
                                    ErrorReportManager.sendPendingReports()
                                }
                                val schedulerClass = ScheduledFlusher::class.java
                                if (CrashShield.isShielded(schedulerClass)) {
                                    // Skipped while the scheduler is shielded.
                                } else {
                                    try {
                                        val taskWrapper = ScheduledFlusher.task
                                        // The first run starts at once; later runs start 500 ms
                                        // after the previous run ends, so runs never overlap.
                                        ScheduledFlusher.executor.scheduleWithFixedDelay(taskWrapper, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (shieldError: Throwable) {
                                        // A failure to schedule is shielded against
                                        // ScheduledFlusher alone, so pending reports already sent
                                        // above are unaffected.
                                        CrashShield.shieldCrash(shieldError, schedulerClass)
                                    }
                                }
                            }
                        } catch (shieldError: Throwable) {
                            CrashShield.shieldCrash(shieldError, managerClass)
                        }
                    }
                }
            }
        }
    }

    override fun onError(error: Exception) {
        // Errors are ignored.
    }

    override fun onFailure(exception: Exception) {
        // Failures are ignored.
    }

    /**
     * Kinds without a listed branch fall back to MediaItem, so an unexpected kind decodes the
     * bundle as a MediaItem.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (kind) {
            19 -> AdPlaybackState.fromBundle(bundle)
            20 -> AdPlaybackState.AdGroup.fromBundle(bundle)
            21 -> AudioAttributes.fromBundle(bundle)
            22 -> ColorInfo.fromBundle(bundle)
            24 -> DeviceInfo.fromBundle(bundle)
            26 -> Format.fromBundle(bundle)
            28 -> HeartRating.fromBundle(bundle)
            else -> MediaItem.fromBundle(bundle)
        }
    }

    override fun getInterpolation(input: Float): Float {
        // Any kind outside 12 to 17 uses Transition.b.
        return when (kind) {
            12 -> Transition.a(input)
            13 -> Transition.h(input)
            14 -> Transition.f(input)
            15 -> Transition.e(input)
            16 -> Transition.c(input)
            17 -> Transition.g(input)
            else -> Transition.b(input)
        }
    }

    override fun a(containerWidth: Int, dp: Int, availableWidth: Int): Int {
        // Kinds other than 4 and 5 use the default span size.
        return when (kind) {
            4 -> NewReleasesAdapter.primarySpanSize(containerWidth, dp, availableWidth)
            5 -> NewReleasesAdapter.secondarySpanSize(containerWidth, dp, availableWidth)
            else -> NewReleasesAdapter.defaultSpanSize(containerWidth, dp, availableWidth)
        }
    }

    override fun onSuccess(result: AppSetIdInfo) {
        s0_2.a(result)
    }

    override fun apply(input: Any?): Any? {
        // Kind 25 expects a Bundle and every other kind expects a Label; any other input type
        // throws ClassCastException.
        return when (kind) {
            25 -> Label.fromBundle(input as Bundle)
            else -> (input as Label).toBundle()
        }
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return DebugViewProvider.b(width, height)
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            3 -> {
                // Nothing to do once this task completes.
            }
            else -> {

                Log.d("firebase", "fetch complete")
                if (task.isSuccessful()) {
                    Log.d("firebase", "fetch successful")
                    // RemoteConfigManager.remoteConfig must be set before a fetch completes
                    // successfully, or this throws NullPointerException.
                    val rcNonNull = RemoteConfigManager.remoteConfig!!
                    // Fetched values are activated only after a successful fetch; a failed fetch
                    // leaves the active config unchanged.
                    rcNonNull.activate()
                }
            }
        }
    }
}
