package app.ui2

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.elsator.android.views.WebViewActivity

/** Moves the web page screen's progress bar with the page load, hiding it at 100. */
class WebChromeClientImpl(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        activity.binding.progressBar.progress = newProgress
        activity.binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
