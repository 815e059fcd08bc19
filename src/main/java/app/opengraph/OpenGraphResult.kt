/*
 * Mutable holder for a page's Open Graph fields; each property is nullable and defaults to null.
 */
package app.opengraph

data class OpenGraphResult(
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    var elsatorUrl: String? = null,
    var image: String? = null,
    var siteName: String? = null,
    var type: String? = null,
)
