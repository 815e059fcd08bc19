/*
 * Starts the fragment's ads once ad SDK initialization completes; both branches call startAds, so
 * the mode value does not change the outcome.
 */
package app.player

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitListener(private val outer: VideoPlayerFragment, private val mode: Int) :
    OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        when (mode) {
            0 -> outer.startAds()
            else -> outer.startAds()
        }
    }
}
