package app.callbacks

import android.view.ViewTreeObserver
import android.webkit.WebView

/**
 * Layout listener shared by two ad web views; [kind] selects which one it serves.
 */
class WebViewLayoutListener(
    private val view: WebView,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Both kinds were the ad SDKs' own layout lambdas (InMobi, Amazon) that no app code
        // constructs; they were taken out.
    }
}
