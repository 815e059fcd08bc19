/*
 * Runs as a Callable that builds preview metadata for the RecordingCountDownTimer's link, doing
 * the cache read and the network fetch synchronously on the calling thread. The order is cache
 * lookup, fetch and parse with Jsoup, fallback filling, then in-app host tagging and a url
 * default. Only the last two steps also run for cached results. Storing results in the cache is
 * left to PreviewCacheWriter.
 */
package app.tracking

import android.net.Uri
import android.util.Log
import app.api.ApiClient
import app.opengraph.OpenGraphResult
import app.prefs.SharedPrefsHelper
import app.util.AppUtils
import java.util.concurrent.Callable
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * Builds the [OpenGraphResult] for the loader's link.
 *
 * A result cached under the link is used as is. Otherwise the page is
 * fetched and its `meta[property^=og:]` tags are mapped onto the result;
 * missing fields fall back to the page title, the URL path, the URL
 * authority, the first image and the link's domain. Fetch and parse
 * errors are only printed, so a result is always returned.
 */
internal class LinkPreviewTask(
    private val `$this_anonymous`: RecordingCountDownTimer,
) : Callable<OpenGraphResult> {
    override fun call(): OpenGraphResult {
        // Every field starts null, so anything no og tag or fallback fills stays null.
        var urlResult = OpenGraphResult()
        urlResult.title = null
        urlResult.description = null
        urlResult.url = null
        urlResult.elsatorUrl = null
        urlResult.image = null
        urlResult.siteName = null
        urlResult.type = null
        val url = `$this_anonymous`.link
        // The empty default makes a missing key read the same as an empty cached value, and both
        // lead to a fetch.
        var openGraphResultStr: String? = SharedPrefsHelper.getString(url, "")
        val openGraphResult = if (AppUtils.isNotNullAndNotEmpty(openGraphResultStr)) {
            ApiClient.getGson().fromJson(openGraphResultStr, OpenGraphResult::class.java)
        } else null

        if (openGraphResult != null) {
            urlResult = openGraphResult
        } else {
            try {
                // Because ignoreHttpErrors is set, an error status page is still parsed and can
                // supply the title. Redirects are followed, and the timeout is 10000 ms.
                val document: Document = Jsoup.connect(url)
                    .ignoreHttpErrors(true)
                    .userAgent("Mozilla")
                    .referrer("http://www.google.com")
                    .timeout(10000)
                    .followRedirects(true)
                    .execute()
                    .parse()

                val ogTags: Elements = document.select("meta[property^=og:]")
                Log.d("OpenGraphResult", ogTags.size.toString())
                if (ogTags.size > 0) {
                    val n = ogTags.size

                    // When a property repeats, a later tag overwrites an earlier one; with two
                    // og:image tags, the second wins.
                    for (i in 0 until n) {
                        val tag: Element = ogTags.get(i)
                        val property = tag.attr("property")
                        if (property == "og:image") {
                            urlResult.image = tag.attr("content")
                        } else if (property == "og:description") {
                            urlResult.description = tag.attr("content")
                        } else if (property == "og:url") {
                            urlResult.url = tag.attr("content")
                        } else if (property == "og:title") {
                            urlResult.title = tag.attr("content")
                        } else if (property == "og:site_name") {
                            urlResult.siteName = tag.attr("content")
                        } else if (property == "og:type") {
                            urlResult.type = tag.attr("content")
                        }
                    }
                }

                val uri = Uri.parse(url)

                if (AppUtils.isNullOrEmpty(urlResult.title)) {

                    val titleTag: String = document.title()

                    if (AppUtils.isNotNullAndNotEmpty(titleTag)) {
                        urlResult.title = document.title()
                    }
                }

                // The title falls back in steps. With no og:title and an empty title tag, a link
                // whose path is /a/b gets the title /a/b. A link with an empty path gets its
                // authority instead.
                if (AppUtils.isNullOrEmpty(urlResult.title)) {
                    val path = uri.path
                    urlResult.title = path
                }
                if (AppUtils.isNullOrEmpty(urlResult.title)) {
                    val domain = uri.authority
                    urlResult.title = domain
                }


                if (AppUtils.isNullOrEmpty(urlResult.image)) {
                    var firstImage = ""
                    // The ~= selector matches the pattern anywhere in src, case-insensitively, so
                    // photo.JPG?w=100 qualifies. The src is taken as written, so a relative path
                    // stays relative.
                    val img: Elements = document.select("img[src~=(?i)\\.(png|jpe?g|gif)]")
                    var e: Element? = null
                    // The selector already requires src, so the first matched element is taken.
                    for (ee in img) {
                        if (ee.hasAttr("src")) {
                            e = ee
                            break
                        }
                    }
                    if (e != null) {
                        firstImage = e.attr("src")
                    }
                    if (AppUtils.isNotNullAndNotEmpty(firstImage)) {
                        urlResult.image = firstImage
                    }
                }

                if (AppUtils.isNullOrEmpty(urlResult.siteName)) {
                    urlResult.siteName = AppUtils.extractDomain(url)
                }
            } catch (e: Exception) {
                // An exception keeps whatever fields were set before it. A failed fetch leaves
                // them all null, and the url default below still applies.
                e.printStackTrace()
            }
        }

        // Links on the app's own link hosts are kept as in-app links.
        val uri = Uri.parse(url)

        // The host must be one of the names or a subdomain of it. It runs
        // for cached and fetched results alike.
        if (isHostOf(uri.host ?: "", "share-links.example")) {
            // elsatorUrl is the raw link itself, not the og:url value.
            urlResult.elsatorUrl = url
        } else {
            if (isHostOf(uri.host ?: "", "applinks.example")) {
                urlResult.elsatorUrl = url
            }
        }

        // The text null counts as missing. For example, a url field holding "null" is replaced by
        // the link.
        if (AppUtils.isNullOrEmpty(urlResult.url) || urlResult.url.equals("null", ignoreCase = true)) {
            urlResult.url = url
        }

        return urlResult
    }

    /**
     * The dot before the suffix means a subdomain like m.name matches while xname does not. An
     * empty host never matches a non-empty name.
     */
    private fun isHostOf(host: String, name: String): Boolean =
        host.equals(name, ignoreCase = true) || host.endsWith(".$name", ignoreCase = true)
}
