package app.player

import android.view.View
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Run shortly after a native ad has loaded for the player: the screen's native-ad slot is shown
 * while the fragment is still attached.
 */
class NativeAdShowTask(private val fragment: VideoPlayerFragment, private val ad: NativeAd) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.binding.templateAdView.visibility = View.VISIBLE
    }
}
