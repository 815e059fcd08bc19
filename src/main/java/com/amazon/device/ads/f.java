/*
 * Runnable that performs one of five jobs against the target object, chosen by kind; each case
 * casts the target to the type it needs. Kind 0 downloads aps_mobile_client_config.json, may save
 * a copy under files/config, and applies the body to a DTBMetricsConfiguration. Kind 1 sends
 * queued DtbMetrics one at a time, and kind 2 hides a controller's k view. Kind 3 calls c() on a
 * DTBMetricsProcessor, and any other kind activates the OM SDK with the target as a Context. For
 * kinds 0 to 3 a target of the wrong type throws ClassCastException, since those casts sit outside
 * any try.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

import com.amazon.aps.ads.ApsLog;
import com.amazon.aps.ads.privacy.ApsPrivacyManager;
import com.amazon.aps.shared.APSAnalytics;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;
import com.iab.omid.library.amazon.Omid;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Iterator;

public final class f implements Runnable {
    public final int a;
    public final Object b_3;

    public f(final Object target, int kind) {
        this.a = kind;
        this.b_3 = target;
    }

    @Override
    public final void run() {

        switch (a)
        {
            case 0:
            {
                DTBMetricsConfiguration configuration = (DTBMetricsConfiguration) b_3;
                try {
                    // The request URL is the prefix returned by WebResourceOptions.a for the file
                    // name, with the file name appended. The code treats d as the HTTP status and
                    // g as the response body once b() has run.
                    DtbHttpClient client = new DtbHttpClient(WebResourceOptions.a("aps_mobile_client_config.json")
                            + "aps_mobile_client_config.json");
                    client.e = DtbDebugProperties.d();
                    client.b();
                    // A non-200 status jumps to the outer catch, so nothing is saved or applied
                    // and a FATAL analytics event is recorded instead.
                    if (client.d != 200) {
                        throw new RuntimeException("resource aps_mobile_client_config.json not available");
                    }
                    String body = client.g;
                    // Keep a local copy of the configuration when storage is allowed.
                    if (ApsPrivacyManager.f.c()) {
                        File filesDir = AdRegistration.d.getFilesDir();
                        File file;
                        try {
                            // The body is written to a temp file in the files directory first,
                            // then renamed onto config/aps_mobile_client_config.json, so the
                            // stored copy is replaced by a rename rather than rewritten in place.
                            file = File.createTempFile("temp", "json", filesDir);
                        } catch (Exception e) {
                            ApsLog.b("DTBMetricsConfiguration", "Error creating the temporary file");
                            file = null;
                        }
                        try {
                            Writer writer = new FileWriter(file);
                            writer.write(body);
                            writer.close();
                        } catch (Exception e) {
                            ApsLog.b("DTBMetricsConfiguration", "Error creating the temporary file");
                        }
                        File configFile = new File(filesDir.getAbsolutePath() + "/config/aps_mobile_client_config.json");
                        if (configFile.exists()) {
                            // Any old copy is removed before the rename; a failed rename is only
                            // logged and does not stop the body being applied below.
                            configFile.delete();
                        }
                        if (!file.renameTo(configFile)) {
                            DtbLog.d("Rename failed");
                        }
                    }
                    // The downloaded body is applied whether or not storage was allowed.
                    configuration.i(body);
                } catch (Exception e) {
                    APSAnalytics.b(APSEventSeverity.FATAL, APSEventType.EXCEPTION,
                            "Error loading the configuration from web", e);
                }
                break;
            }
            case 1:
            {
                DtbMetrics.Submitter submitterInstance = DtbMetrics.Submitter.b;
                DtbMetrics.Submitter submitter = (DtbMetrics.Submitter) b_3;
                DtbLog.a("Starting metrics submission..");
                // Entries leave submitter.a only when they have no URL or are sent with status
                // 200, so anything unsent stays queued for a later run.
                Iterator iterator = submitter.a.iterator();
                // sequence is 1-based and only labels log lines.
                int sequence = 0;
                // Submit in order and stop at the first failure so the rest stays queued.
                while (iterator.hasNext()) {
                    DtbMetrics metrics = (DtbMetrics) iterator.next();
                    sequence++;
                    DtbLog.a("Starting metrics submission - Sequence " + sequence);
                    // An entry with no URL is removed and never retried.
                    if (metrics.c == null) {
                        iterator.remove();
                        DtbLog.a("No metric url found- Sequence " + sequence + ", skipping..");
                        continue;
                    }
                    // The URL is metrics.c followed by DtbCommonUtils.f applied to the metric's
                    // toString().
                    String url = metrics.c + DtbCommonUtils.f(metrics.toString());
                    DtbLog.a("Metrics URL:" + url);
                    try {
                        DtbHttpClient client = new DtbHttpClient(url);
                        client.e = DtbDebugProperties.d();
                        client.b();
                        if (client.d == 200) {
                            DtbLog.a("Metrics submitted- Sequence " + sequence);
                            iterator.remove();
                            continue;
                        }
                        DtbLog.a("Metrics submission failed- Sequence " + sequence + ", response invalid");
                    } catch (Exception e) {
                        DtbLog.a(androidx.activity.result.b.p(sequence, "Metrics submission failed- Sequence ",
                                ", encountered error:").append(e.toString()).toString());
                    }
                    // Reached only after a non-200 status or an exception, and it ends the loop.
                    // Example: with three queued entries where the second gets 500, the first is
                    // removed and the second and third stay queued.
                    break;
                }
                DtbLog.a("Metrics submission thread complete.");
                break;
            }
            case 2:
            {
                // If the controller's k is null this case does nothing; GONE, unlike INVISIBLE,
                // also gives up the view's layout space.
                if (((DTBAdMRAIDController) b_3).k != null) {
                    ((DTBAdMRAIDController) b_3).k.setVisibility(View.GONE);
                }

                break;
            }
            case 3:
            {
                DTBMetricsProcessor processorInstance = DTBMetricsProcessor.d;
                DTBMetricsProcessor metricsProcessor =
                        ((DTBMetricsProcessor) b_3);
                metricsProcessor
                        .c();
                break;
            }
            default:
            {
                // Throwable is caught so errors as well as exceptions from activation are
                // reported. If activate throws, DtbOmSdkSessionManager.f keeps its previous value.
                try {
                    Omid.activate((Context) b_3);
                    boolean active = Omid.isActive();
                    DtbOmSdkSessionManager.f = active;
                } catch (Throwable e) {
                    APSEventSeverity severity = APSEventSeverity.FATAL;
                    APSEventType type = APSEventType.EXCEPTION;
                    String message = "OMIDSDK Failed to activate";
                    // A Throwable that is not an Exception is wrapped in a new Exception before
                    // being reported.
                    APSAnalytics.b(severity, type, message,
                            e instanceof Exception ? (Exception) e : new Exception(e));
                }
                break;
            }
        }

    }
}
