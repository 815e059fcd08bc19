/*
 * Shows a web page from a WebViewData extra, first routing the URL by scheme or host and otherwise
 * loading it in an embedded WebView. onCreate builds the binding by hand, checks connectivity,
 * sets the title, and either hands the link to another app or the event bus and finishes, or calls
 * loadFallbackPage. loadFallbackPage configures the WebView, exposes WebAppInterface to page
 * script, and is reused by swipe-to-refresh. Back presses, page script callbacks and the header
 * back button can all close the activity.
 */
package com.elsator.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.billing.PaymentBaseActivity
import com.elsator.android.R
import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.databinding.ActivityWebViewBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import premium.unlock.ClickHandler
import app.error.NetworkUtils
import app.model.EventType2
import app.tracking.AnalyticsLogger
import app.ui2.ErrorRetryListener
import app.ui2.WebChromeClientImpl
import app.ui2.WebPageClient
import app.util.AppUtils
import java.util.Locale

class WebViewActivity : PaymentBaseActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0

        fun newIntent(context: Context, data: WebViewData?): Intent =
            WebViewIntentFactory.createIntent(context, data)
    }

    abstract class WebViewIntentFactory {
        companion object {
            fun createIntent(context: Context, data: WebViewData?): Intent {
                val intent = Intent(context, WebViewActivity::class.java)
                // The "web_view_data" key must stay in step with hasExtra and getParcelableExtra
                // in onCreate; a null data still adds the key, and onCreate then loads nothing.
                intent.putExtra("web_view_data", data)
                return intent
            }
        }
    }

    lateinit var binding: ActivityWebViewBinding
    /**
     * Filled from the intent in onCreate and null when the extra is missing; later reads use safe
     * calls except the forced url reads.
     */
    var webViewData: WebViewData? = null

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API levels below 26 the override configuration is dropped and the base implementation
        // is not called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Resets the progress bar and error state, then sets up the WebView and loads webViewData's
     * url; any exception, including a null url, is caught and shown as a retryable error.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadFallbackPage() {
        try {
            binding.progressBar.progress = 0
            binding.progressBar.visibility = View.VISIBLE
            binding.states?.visibility = View.GONE
            val webSettings = binding.webView.settings
            if (!webSettings.javaScriptEnabled) {
                webSettings.javaScriptEnabled = true
            }
            webSettings.allowFileAccess = false
            webSettings.allowContentAccess = true
            webSettings.setUseWideViewPort(true);
            webSettings.domStorageEnabled = true;

            webSettings.allowFileAccessFromFileURLs = false;
            webSettings.allowUniversalAccessFromFileURLs = false;
            // The contains check stops a refresh from appending the marker again, e.g. "...Mobile"
            // becomes "...MobileAppWebView" only the first time.
            if (webSettings.userAgentString?.contains("AppWebView") != true) {
                webSettings.userAgentString = webSettings.userAgentString + "AppWebView"
            }

            // Every load bypasses the cache, so a swipe refresh always fetches the page again.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            val shouldAddUserId = AppUtils.isNotBlank(webViewData?.url)
                    && webViewData?.url?.contains("?") == true
            // Page script reaches the @JavascriptInterface methods of WebAppInterface through the
            // global object named "Android".
            binding.webView?.addJavascriptInterface(WebAppInterface(this), "Android")
            binding.webView?.loadUrl(
                webViewData?.url!!
            )
            binding.webView?.webViewClient = WebPageClient(this)
            binding.webView?.webChromeClient = WebChromeClientImpl(this)
        } catch (e: Exception) {
            e.printStackTrace()
            binding.states?.showError("", getString(R.string.something_went_wrong), getString(R.string.try_again))
            binding.states?.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // URLs on these two hosts close the activity on back instead of stepping back through the
        // WebView history.
        if (webViewData?.url?.lowercase(Locale.getDefault())?.contains("calendly.com") == true) {
            finish()
            return
        }
        if (webViewData?.url?.lowercase(Locale.getDefault())?.contains("app.groww.in") == true) {
            finish()
            return
        }
        // Otherwise back walks the page history and closes the activity only once there is nothing
        // left to go back to.
        if (binding.webView?.canGoBack()!!) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Elsator)
        // each view is looked up by hand so that a missing one is named in the error
        val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        // The lambda only builds the exception; throwing it at each lookup stops onCreate before
        // binding is assigned, so no later code sees a partial binding.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw missingView(R.id.progressBar)
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
            ?: throw missingView(R.id.ivBack)
        val states = ViewBindings.findChildViewById<UIComponentErrorStates>(view, R.id.states)
            ?: throw missingView(R.id.states)
        val swipeToRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeToRefresh)
            ?: throw missingView(R.id.swipeToRefresh)
        val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            ?: throw missingView(R.id.tvTitle)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
            ?: throw missingView(R.id.webView)
        binding = ActivityWebViewBinding(
            view as ConstraintLayout, progressBar, ivBack, states, swipeToRefresh, toolbar, tvTitle, webView
        )
        setContentView(view)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        binding.states?.setListener(ErrorRetryListener(this))

        binding.ivBack?.setOnClickListener(ClickHandler(this, 12))

        // With no extra, or a null or empty url, nothing is loaded or logged; only the refresh
        // listener below is attached.
        if (intent.hasExtra("web_view_data")) {
            webViewData = intent.getParcelableExtra("web_view_data")
            if (webViewData?.url?.isEmpty() == false) {

                // The offline check runs before any URL handling: the title and offline error are
                // shown and onCreate returns early, so the refresh listener at the end is never
                // attached in this case.
                if (!NetworkUtils.isConnected(this)) {
                    binding.tvTitle?.text = webViewData?.title
                    binding.states?.showError(
                        webViewData?.title, getString(R.string.offline_message),
                        getString(R.string.try_again)
                    )
                    binding.states?.visibility = View.VISIBLE
                    return
                } else {
                    binding.states?.visibility = View.GONE
                }
                val parsedUri = Uri.parse(webViewData?.url)
                if (webViewData?.title != null) {
                    binding.tvTitle?.text = webViewData?.title
                } else {
                    binding.tvTitle?.text = AppUtils.extractDomain(webViewData?.url)
                }

                // Scheme matching uses contains, not equality; dial and send-to links go to the
                // system and this activity closes without loading anything.
                if (parsedUri.scheme?.contains("tel") == true) {
                    val intent = Intent(Intent.ACTION_DIAL, parsedUri);
                    startActivity(intent);
                    finish()
                } else if (parsedUri.scheme?.contains("mailto") == true) {
                    val intent = Intent(Intent.ACTION_SENDTO, parsedUri);
                    startActivity(intent);
                    finish()
                } else if (parsedUri.host?.contains("dynamic.links.example") == true) {
                    EventBus.post(
                        EventWithArgs(EventType2.OPEN_URI, webViewData?.url!!)
                    )
                    finish()
                } else if (parsedUri.host?.contains("applinks.example") == true) {
                    EventBus.post(
                        EventWithArgs(EventType2.OPEN_URI, webViewData?.url!!)
                    )
                    finish()
                } else if (parsedUri.host?.contains("api.whatsapp.com") == true
                    || parsedUri.host?.contains("wa.me") == true
                ) {
                    // Chat links are parsed as intent URIs; clearing component and selector and
                    // adding the browsable category leaves resolution to the system by action and
                    // data.
                    val intent = Intent.parseUri(parsedUri.toString(), Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // If no installed app can take the link, it is shown in the WebView instead.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                        finish()
                    } else {
                        loadFallbackPage()
                    }
                } else {
                    loadFallbackPage()
                }
                // Logged for each non-empty url that passed the offline check, whichever branch
                // ran, including the ones that already called finish.
                AnalyticsLogger.newEvent("web_view")
                    .putParam("status", "initiated")
                    .putParam("deeplink_url", webViewData?.url)
                    .log()
            }
        }

        binding.swipeToRefresh.setOnRefreshListener {
            loadFallbackPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * These methods run when page script calls them on the "Android" object; both end by closing
     * the activity.
     */
    inner class WebAppInterface(val activity: WebViewActivity) {
        @JavascriptInterface
        fun processPageClick(string: String): Boolean {
            finish()
            return true
        }

        // opens the clicked deep link in the app and closes this page
        @JavascriptInterface
        fun ctaClicked(message: String?) {
            // A null message is ignored and the page stays open.
            if (message != null) {
                val uri = Uri.parse(message)
                val pathSegments = uri.pathSegments
                // A path segment equal to "payment", e.g. /app/payment/plan, adds a payment funnel
                // event before the generic click event.
                if (pathSegments != null && pathSegments.size > 0
                    && pathSegments.contains("payment")
                ) {
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "payment_initiated")
                        .putParam("screen", "webview")
                        .putParam("source_screen", "notification")
                        .putParam("deeplink_url", message)
                        .log()
                }
                AnalyticsLogger.newEvent("web_view")
                    .putParam("status", "cta_clicked")
                    .putParam("deeplink_url", message)
                    .log()
                // The clicked link is forwarded through the event bus as OPEN_URI rather than
                // loaded in this WebView.
                EventBus.post(EventWithArgs(EventType2.OPEN_URI, message))
                activity.finish()
            }
        }
    }
}
