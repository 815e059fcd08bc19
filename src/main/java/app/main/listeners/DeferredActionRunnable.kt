package app.main.listeners

import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.webkit.WebView

import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater

import com.inmobi.media.d2_2
import com.inmobi.media.f2_2
import com.elsator.android.views.mainActivity.MainActivity
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.InitializationListener
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.protos.Sdk

import kotlin.Lazy
import kotlin.jvm.functions.Function0

class DeferredActionRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {

    // kind selects which deferred call the five stored arguments are passed to
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as MainActivity
                val from = third as String
                val type = fifth as String
                val premiumNav = activity.premiumNav
                if (premiumNav != null) {
                    val sourceScreen = second as String?
                    val sourceSection = fourth as String?
                    premiumNav.showPremiumPage(sourceScreen ?: from, sourceSection ?: type)
                }
            }
            1 -> f2_2.b.a.a(
                first as f2_2.b.a?,
                second as d2_2?,
                third as Handler?,
                fourth as f2_2.b?,
                fifth as WebView?
            )
            2 -> DefaultAudioSink.a(
                first as AudioTrack?,
                second as AudioSink.Listener?,
                third as Handler?,
                fourth as AudioSink.AudioTrackConfig?,
                fifth as ConditionVariable?
            )
            3 -> WorkerUpdater.a(
                first as WorkManagerImpl?,
                second as String?,
                third as OperationImpl?,
                fourth as Function0<Unit>?,
                fifth as WorkRequest?
            )
            4 -> AnalyticsClient.a(
                first as Sdk.SDKError.Reason?,
                second as String?,
                third as String?,
                fourth as String?,
                fifth as String?
            )
            else -> VungleInitializer.b(
                first as Context?,
                second as String?,
                third as VungleInitializer?,
                fourth as InitializationListener?,
                fifth as Lazy<Nothing>?
            )
        }
    }
}
