package app.callbacks

import android.view.ViewTreeObserver
import android.webkit.WebView
import com.amazon.aps.ads.util.adview.ApsAdViewBase
import com.inmobi.media.w9

/**
 * Layout listener shared by two ad web views; [kind] selects which one it serves.
 */
class WebViewLayoutListener(
    private val view: WebView,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // kind 0 expects a w9 view and any other kind expects ApsAdViewBase; a mismatch throws a
        // cast exception.
        when (kind) {
            0 -> w9.c(view as w9)
            else -> {
                ApsAdViewBase.q
                (view as ApsAdViewBase).b()
            }
        }
    }
}
