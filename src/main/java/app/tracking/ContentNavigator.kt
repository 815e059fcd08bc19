/*
 * Intent handling reads the link and its source labels once, then hands them to handleUri.
 * handleUri picks at most one listener callback by a fixed order of checks on the first two path
 * segments and a few query parameters. Nothing here starts a screen itself; each callback gets the
 * same source and section labels.
 */
package app.tracking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.api.ApiClient
import app.model.NavTab
import com.elsator.android.data.model.Series

/**
 * Turns an app link into one callback of [ContentNavigatorListener]: the first path segment names
 * the screen (series/SLUG, show/SLUG, tab/SLUG or a tab's own slug, subscription, web?url=...,
 * chat, coupon, renewal, upgrade, search?q=...), the rest its subject. A link to another web host
 * opens outside the app; a link with no known screen is reported as failed.
 */
class ContentNavigator(val activity: Activity) {

    /** Every callback does nothing unless its screen overrides it. */
    interface ContentNavigatorListener {
        fun onTabSelected(tab: NavTab, from: String, type: String) {}
        fun onCategorySelected(position: Int, from: String, type: String) {}
        fun onPositionSelected(pos: Int, from: String, type: String) {}
        fun onPlanSelected(planId: Int?, uri: String?, from: String, type: String) {}
        fun onDelayedDialog(paywallType: String?, paywallAttachedItem: String?, from: String, type: String) {}
        fun onCouponLink(uri: Uri?, from: String?, type: String?) {}
        fun onSlugSelected(slug: String, from: String, type: String) {}
        fun onSeriesOpened(series: Series, from: String, type: String, showDetail: Boolean) {}
        fun onEpisodeOpened(seriesSlug: String?, episodeSlug: String?, from: String, type: String) {}
        fun onCourseOpened(slug: String, from: String, type: String) {}
        fun onShowOpened(slug: String, from: String, type: String) {}
        /**
         * handleUri reports every failure through this method; the similar onDeeplinkFailed below
         * is not called from here.
         */
        fun onDeepLinkFailed(uri: String, pathType: String, from: String, notificationId: Int?, type: String) {}
        fun onDeeplinkFailed(uri: String, pathType: String, from: String, id: Int?, type: String) {}
        fun onChatOpened(from: String, type: String) {}
        fun onSearchQuery(query: String) {}
        fun onUriOpened(uri: String) {}
        fun onUriOpened(uri: Uri?, sourceScreen: String?, sourceSection: String?) {}
        fun onLinkOpened(uri: String) {}
        fun onUrlOpened(url: String, from: String, type: String) {}
        fun onWebPageOpened(url: String, from: String, type: String) {}
        fun onExternalUrlOpened(url: String, from: String, type: String) {}
        fun onSubscriptionOpened(from: String, type: String) {}
        fun onSectionOpened(from: String, type: String) {}
        fun onPageOpened(from: String, type: String) {}
        fun onUpgradeShared(gateway: String, analyticsUrl: String?, from: String, type: String) {}
        fun onPaymentGatewayOpened(gateway: String, url: String?, from: String, type: String) {}
        fun onNotificationIdOpened(id: Int?, text: String?, from: String, type: String) {}
        fun onValueChanged(value: String) {}
    }

    /** Routes the link of [intent], with its source extras, to [listener]. */
    fun navigate(intent: Intent, listener: ContentNavigatorListener) {
        // An intent without a data URI returns before any callback.
        val uri = intent.data ?: return
        // Source labels fall back in order: an intent carrying only source=push gives from push
        // and type deeplink.
        val from = intent.getStringExtra("source_screen") ?: intent.getStringExtra("source") ?: "deeplink"
        val type = intent.getStringExtra("source_section") ?: "deeplink"
        // A missing extra becomes null rather than 0, so listeners can tell no notification apart
        // from id 0.
        val notificationId = if (intent.hasExtra("notification_id")) intent.getIntExtra("notification_id", 0) else null
        handleUri(uri, from, type, notificationId, listener)
    }

    /**
     * handleUri can route a Uri without an Activity or Intent; navigate is the Intent entry point.
     */
    companion object {
        private val webSchemes = setOf("http", "https")

        fun handleUri(uri: Uri, source: String, type: String, notificationId: Int?, listener: ContentNavigatorListener?) {
            listener ?: return
            // A link with no path has no first segment and fails with an empty pathType.
            val segments = uri.pathSegments.orEmpty()
            val first = segments.firstOrNull()
            val second = segments.getOrNull(1)
            when {
                first == null -> listener.onDeepLinkFailed(uri.toString(), "", source, notificationId, type)
                // The Series carries only the slug, JSON-encoded by toJson so quotes in it stay
                // inside the string; showDetail is always true.
                first == "series" && second != null ->
                    listener.onSeriesOpened(seriesOfSlug(second), source, type, true)
                first == "show" && second != null -> listener.onShowOpened(second, source, type)
                first == "tab" && second != null -> listener.onTabSelected(NavTab.findBySlug(second), source, type)
                // A bare tab slug, such as /home when a tab has that slug, selects the tab just as
                // tab/home does.
                NavTab.entries.any { it.slug == first } -> listener.onTabSelected(NavTab.findBySlug(first), source, type)
                first == "subscription" -> listener.onSubscriptionOpened(source, type)
                // A missing or blank url parameter makes the link fail with pathType web.
                first == "web" -> {
                    val url = uri.getQueryParameter("url")
                    if (url.isNullOrBlank()) listener.onDeepLinkFailed(uri.toString(), first, source, notificationId, type)
                    else listener.onWebPageOpened(url, source, type)
                }
                first == "chat" -> listener.onChatOpened(source, type)
                first == "coupon" -> listener.onCouponLink(uri, source, type)
                first == "renewal" -> listener.onDelayedDialog(
                    uri.getQueryParameter("paywall_type"), uri.getQueryParameter("paywall_attached_item"), source, type
                )
                // The second segment is the gateway, empty if absent; the whole link goes as the
                // analytics URL.
                first == "upgrade" -> listener.onUpgradeShared(second ?: "", uri.toString(), source, type)
                first == "search" -> listener.onSearchQuery(uri.getQueryParameter("q") ?: "")
                // Any http or https link still unmatched leaves the app, whatever its host; other
                // schemes fail.
                uri.scheme in webSchemes -> listener.onExternalUrlOpened(uri.toString(), source, type)
                else -> listener.onDeepLinkFailed(uri.toString(), first, source, notificationId, type)
            }
        }

        /** A series known only by its slug; its screen loads the rest. */
        private fun seriesOfSlug(slug: String): Series =
            ApiClient.gson.fromJson("{\"slug\":" + ApiClient.gson.toJson(slug) + "}", Series::class.java)
    }
}
