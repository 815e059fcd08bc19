/*
 * Packs a branch number and three untyped arguments into one Runnable, so thirty three-argument
 * branches can be handed to a Handler or Executor without a class for each. The constructor only
 * stores the values; run switches on kind, casts receiver, first and second to the types the
 * chosen target expects and invokes it. One branch does its own work instead of delegating: it
 * attaches a view to an ad-measurement session and reports failures through an analytics call.
 * Callers must pair each kind with arguments of the matching types, since nothing checks them
 * before run.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.dorvador.sdk.mediation.meta.MetaNativeAdLoader;
import com.amazon.aps.shared.APSAnalytics;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.appsflyer.internal.AFb1rSDK;
import com.appsflyer.internal.AFd1iSDK;
import com.appsflyer.internal.AFi1eSDK;
import com.appsflyer.internal.AFj1uSDK;
import com.facebook.ads.AdOptionsView;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.n_2;
import com.google.common.util.concurrent.q_2;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.iab.omid.library.amazon.adsession.AdSession;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.e;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.cc;
import com.inmobi.media.d2_2;
import com.inmobi.media.dc;
import com.inmobi.media.f2_2;
import com.inmobi.media.i7;
import com.inmobi.media.n5_2;
import com.inmobi.media.q7;
import com.inmobi.media.rb;
import com.inmobi.media.v1_2;
import com.inmobi.media.w9;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * The fields are final, so a built task cannot be retargeted, but run may be called more than once
 * and repeats its branch each time.
 */
public final class ActionDispatcher implements Runnable {
    /**
     * Their meaning depends on kind; receiver is usually the object the target acts on, but not
     * always: kind 7 puts a View there, kind 16 a SettableFuture and kind 22 a Callable.
     */
    public final Object receiver, first, second;
    /**
     * Selects the branch in run; 0 to 28 pick explicit cases and every other value falls to the
     * default branch.
     */
    public final int kind;

    /**
     * No checks happen here: a kind paired with wrong argument types surfaces later as a
     * ClassCastException on the thread that runs the task, not where the task was built.
     */
    public ActionDispatcher(Object receiver, int kind, Object first, Object second) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case casts in the target's parameter order; a null argument passes any cast and
        // reaches the target as null, so only non-null mismatches fail.
        switch (kind) {
            case 0:
                a_2.a((a_2) receiver, (Function0) first, (Function1) second);
                break;
            case 1:
                e.u((a_2) receiver, (e) first, (InMobiAdRequestStatus) second);
                break;
            case 2:
                cc.b((com.inmobi.media.d) receiver, (AdConfig) first, (dc) second);
                break;
            case 3:
                ((f2_2.b) null).a((d2_2) receiver, (Handler) first, (f2_2.b) second);
                break;
            case 4:
                i7.a((i7) receiver, (q7) first, (ViewGroup) second);
                break;
            case 5:
                n5_2.a((n5_2) receiver, (w9) first, (Context) second);
                break;
            case 6:
                rb.b((InMobiUnifiedIdInterface) receiver, (JSONObject) first, (Error) second);
                break;
            case 7:
                v1_2.a((View) receiver, (Canvas) first, (CountDownLatch) second);
                break;
            case 8:
                Util.c((n_2) receiver, (q_2) first, (com.google.common.util.concurrent.c) second);
                break;
            case 9:
                // second is passed without a cast, so any object, including null, fills the last
                // parameter.
                Util.a((q_2) receiver, (Runnable) first, second);
                break;
            case 10:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) receiver, (Format) first, (DecoderReuseEvaluation) second);
                break;
            case 11:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) receiver, (DrmSessionEventListener) first, (Exception) second);
                break;
            case 12:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) receiver, (MediaSourceEventListener) first, (MediaLoadData) second);
                break;
            case 13:
                // Kind 13 expects an Object array in second and kind 14 a List; a List queued
                // under kind 13 fails at the Object[] cast.
                QueryInterceptorDatabase.t((QueryInterceptorDatabase)receiver, (String) first, (Object[]) second);
                break;
            case 14:
                QueryInterceptorDatabase.q((QueryInterceptorDatabase) receiver, (String) first, (List) second);
                break;
            case 15:
                Processor.c((Processor) receiver, (n_2) first, (WorkerWrapper) second);
                break;
            case 16:
                WorkerUpdater.b((SettableFuture) receiver, (WorkManagerImpl) first, (WorkRequest) second);
                break;
            case 17:
                MetaNativeAdLoader.MetaMapper.a((FrameLayout.LayoutParams) receiver, (View) first, (AdOptionsView) second);
                break;
            case 18: {
                // Add the view as a friendly obstruction to the Amazon OM SDK ad session
                View view = (View) first;
                // Both casts run before the session check, so a wrong type in first or second
                // throws even when no session exists.
                FriendlyObstructionPurpose purpose = (FriendlyObstructionPurpose) second;
                // The session field is read when the task runs, not when it was queued, so a
                // session set or cleared in between decides the outcome.
                AdSession session = ((DtbOmSdkSessionManager) receiver).b;
                // A missing session is reported as a FATAL LOG event and the obstruction is
                // dropped instead of throwing to the caller's Handler or Executor.
                if (session == null) {
                    APSAnalytics.b(APSEventSeverity.FATAL, APSEventType.LOG,
                            "OMIDSDK Failed to create ad session on add Friendly Obstruction", null);
                } else {
                    // Only RuntimeException is caught; it becomes a FATAL EXCEPTION event, and the
                    // exception object itself is not passed to the log call.
                    try {
                        // The third OMID argument is the optional detailed reason, left null here.
                        session.addFriendlyObstruction(view, purpose, null);
                    } catch (RuntimeException exception) {
                        APSAnalytics.b(APSEventSeverity.FATAL, APSEventType.EXCEPTION,
                                "OMIDSDK Failed to add friendly obstruction", null);
                    }
                }
                break;
            }
            case 19:
                AFb1rSDK.f((AFb1rSDK) receiver, (Context) first, (Intent) second);
                break;
            case 20:
                AFd1iSDK.a((AFd1iSDK) receiver, (Throwable) first, (String) second);
                break;
            case 21:
                AFj1uSDK.e((AFj1uSDK) receiver, (AFi1eSDK) first, (Runnable) second);
                break;
            case 22:
                // Kind 22 carries a Callable in receiver, with the Executor and
                // TaskCompletionSource after it.
                Utils.e((Callable) receiver, (Executor) first, (TaskCompletionSource) second);
                break;
            case 23:
                SessionManager.a((SessionManager) receiver, (Context) first, (PerfSession) second);
                break;
            case 24:
                // Kinds 24 to 26 share receiver and second, and the metric type in first fixes the
                // target; a TraceMetric queued under kind 24 fails at the GaugeMetric cast.
                TransportManager.f((TransportManager) receiver, (GaugeMetric) first, (ApplicationProcessState) second);
                break;
            case 25:
                TransportManager.c((TransportManager) receiver, (TraceMetric) first, (ApplicationProcessState) second);
                break;
            case 26:
                TransportManager.d((TransportManager) receiver, (NetworkRequestMetric) first, (ApplicationProcessState) second);
                break;
            case 27:
                ConfigGetParameterHandler.a((BiConsumer) receiver, (String) first, (ConfigContainer) second);
                break;
            case 28:
                AssetDownloader.a((AssetDownloader) receiver, (DownloadRequest) first, (AssetDownloadListener) second);
                break;
            default:
                // Reached for kind 29 and also for any out-of-range value such as -1 or 40; these
                // are not rejected and fail in these casts unless the arguments happen to match or
                // are null.
                DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) receiver, (Throwable) first, (Placement) second);
                break;
        }
    }
}
