package app.ui2

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elsator.android.R
import com.elsator.android.views.WebViewActivity

/**
 * Page client of the web page screen: shows the progress bar while a page loads and the error
 * panel when the main page fails.
 */
class WebPageClient(private val activity: WebViewActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.swipeToRefresh.isRefreshing = false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame != true) return
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.swipeToRefresh.isRefreshing = false
        activity.binding.states.showError(
            "", activity.getString(R.string.something_went_wrong), activity.getString(R.string.try_again)
        )
    }
}
