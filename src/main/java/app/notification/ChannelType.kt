/*
 * Maps string slugs to a fixed set of channel kinds, each carrying a lowercase slug, a unique id
 * from 1001 to 1016 and a display name.
 */
package app.notification

enum class ChannelType(val slug: String, val id: Int, val channelName: String) {

    USER(slug = "user", id = 1001, channelName = "User"),
    WEBVIEW(slug = "webview", id = 1002, channelName = "Web View"),
    PROFILE_FOLLOW(slug = "profile_follow", id = 1003, channelName = "Profile Communication"),
    GROUP_PROFILE_FOLLOW(
        slug = "group_profile_follow",
        id = 1004,
        channelName = "Group Profile Communication"
    ),
    HOME(slug = "home", id = 1005, channelName = "Tab"),
    PROFILE(slug = "profile", id = 1006, channelName = "Profile"),
    SERIES(slug = "series", id = 1007, channelName = "Series"),
    WEBVIEW_LINK(slug = "webview_link", id = 1008, channelName = "Webview Link"),
    DEFAULT(slug = "default", id = 1009, channelName = "Default"),
    CONTINUE_LEARNING(slug = "continue_learning", id = 1010, channelName = "Continue Learning"),
    TITLE_IMAGE(slug = "title_image", id = 1011, channelName = "Title Image"),
    TITLE_TIMER_3(slug = "title_timer_3", id = 1012, channelName = "Title Timer 3"),
    TITLE_BANNER(slug = "title_banner", id = 1013, channelName = "Title Banner"),
    TITLE_IMAGE_PLAY(slug = "title_image_play", id = 1014, channelName = "Title Image Play"),
    PROMOTIONAL(slug = "promotional", id = 1015, channelName = "Promotional"),
    SILENT(slug = "silent", id = 1016, channelName = "Silent"),;

    companion object {
        fun fromSlug(slug: String): ChannelType {
            // Matching ignores case, so "SERIES" returns SERIES; any unknown slug, including an
            // empty one, falls back to DEFAULT rather than failing.
            return entries.firstOrNull { it.slug.equals(slug, ignoreCase = true) }
                ?: DEFAULT
        }
    }

}
