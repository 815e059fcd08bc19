/*
 * Holds one series as the server sends it, parsed by Gson through the SerializedName keys, and
 * carries it between screens as a Parcelable. All 108 constructor properties are mutable, so
 * whoever holds an instance can change its state in place; markWatched and markPlayed are two such
 * changes. writeToParcel and createFromParcel move those same 108 properties by position, so the
 * write list, the reads and the constructor must stay in one order. Two keys differ from their
 * property names: n_episodes feeds totalEpisodesCount and duration_s feeds duration.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A series: an ordered set of short videos (units) from one creator, with the state the lists and
 * the player keep for the signed-in user (saved, liked, watched, progress). Every JSON key is the
 * snake_case of its property.
 */
data class Series(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("secondary_image") var secondaryImage: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null,
    @SerializedName("video_url") var videoUrl: String? = null,
    @SerializedName("series_title") var seriesTitle: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("display_title") var displayTitle: String? = null,
    @SerializedName("display_info") var displayInfo: String? = null,
    @SerializedName("full_title") var fullTitle: String? = null,
    @SerializedName("short_title") var shortTitle: String? = null,
    @SerializedName("tagline") var tagline: String? = null,
    @SerializedName("author_name") var authorName: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("label_color") var labelColor: String? = null,
    @SerializedName("color") var color: String? = null,
    @SerializedName("color_hex") var colorHex: String? = null,
    @SerializedName("bg_color") var bgColor: String? = null,
    @SerializedName("gradient_color") var gradientColor: String? = null,
    @SerializedName("genre") var genre: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("live_status") var liveStatus: String? = null,
    @SerializedName("published_on") var publishedOn: String? = null,
    @SerializedName("meta") var meta: String? = null,
    @SerializedName("meta_info") var metaInfo: String? = null,
    @SerializedName("source_section") var sourceSection: String? = null,
    @SerializedName("click_data") var clickData: String? = null,
    @SerializedName("variant") var variant: String? = null,
    @SerializedName("share_message") var shareMessage: String? = null,
    @SerializedName("short_link") var shortLink: String? = null,
    @SerializedName("progress_text") var progressText: String? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("release_date") var releaseDate: String? = null,
    @SerializedName("web_url") var webUrl: String? = null,
    @SerializedName("series_type") var seriesType: String? = null,
    @SerializedName("review_status") var reviewStatus: String? = null,
    @SerializedName("unit_slug") var unitSlug: String? = null,
    @SerializedName("last_played_unit_slug") var lastPlayedUnitSlug: String? = null,
    @SerializedName("n_likes") var nLikes: Int? = null,
    @SerializedName("preview_video_url") var previewVideoUrl: String? = null,
    @SerializedName("is_end_state_enabled") var isEndStateEnabled: Boolean? = null,
    @SerializedName("creator") var creator: User? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("category") var category: Category? = null,
    @SerializedName("show") var show: Show? = null,
    @SerializedName("topic") var topic: Topic? = null,
    @SerializedName("tags") var tags: List<SeriesTag>? = null,
    @SerializedName("trailer") var trailer: Trailer? = null,
    @SerializedName("free_trial") var freeTrial: TrialData? = null,
    @SerializedName("featured_video") var featuredVideo: VideoContentUnit? = null,
    @SerializedName("units") var units: List<VideoContentUnit>? = null,
    @SerializedName("n_units") var nUnits: Int? = null,
    @SerializedName("unit_count") var unitCount: Int? = null,
    @SerializedName("content_units_count") var contentUnitsCount: Int? = null,
    @SerializedName("videos_count") var videosCount: Int? = null,
    @SerializedName("topics_count") var topicsCount: Int? = null,
    @SerializedName("n_reactions") var nReactions: Int? = null,
    @SerializedName("n_episodes") var totalEpisodesCount: Int? = null,
    @SerializedName("watched_episodes_count") var watchedEpisodesCount: Int? = null,
    @SerializedName("total_count") var totalCount: Int? = null,
    @SerializedName("watched_count") var watchedCount: Int? = null,
    @SerializedName("completed_count") var completedCount: Int = 0,
    @SerializedName("total") var total: Int? = null,
    @SerializedName("last_watch_order") var lastWatchOrder: Int = 0,
    @SerializedName("last_watched_pos") var lastWatchedPos: Int? = null,
    @SerializedName("seek_position") var seekPosition: Int? = null,
    @SerializedName("progress") var progress: Int? = null,
    @SerializedName("season_id") var seasonId: Int? = null,
    @SerializedName("series_id") var seriesId: Int? = null,
    @SerializedName("latest_video_id") var latestVideoId: Int? = null,
    @SerializedName("duration_s") var duration: Long? = null,
    @SerializedName("total_duration") var totalDuration: Long? = null,
    @SerializedName("max_progress") var maxProgress: Long? = null,
    @SerializedName("view_count") var viewCount: Long? = null,
    @SerializedName("is_locked") var isLocked: Boolean = false,
    @SerializedName("is_series_locked") var isSeriesLocked: Boolean = false,
    @SerializedName("is_unlocked") var isUnlocked: Boolean = false,
    @SerializedName("is_free") var isFree: Boolean = false,
    @SerializedName("is_premium") var isPremium: Boolean = false,
    @SerializedName("is_new") var isNew: Boolean = false,
    @SerializedName("is_new_format") var isNewFormat: Boolean = false,
    @SerializedName("is_highlighted") var isHighlighted: Boolean = false,
    @SerializedName("is_user_created") var isUserCreated: Boolean = false,
    @SerializedName("is_saved") var isSaved: Boolean = false,
    @SerializedName("is_series_bookmarked") var isSeriesBookmarked: Boolean = false,
    @SerializedName("show_badge") var showBadge: Boolean = false,
    @SerializedName("show_label") var showLabel: Boolean = false,
    @SerializedName("has_trailer") var hasTrailer: Boolean = false,
    @SerializedName("is_curated_series") var isCuratedSeries: Boolean? = null,
    @SerializedName("is_bookmarked") var isBookmarked: Boolean? = null,
    @SerializedName("is_liked") var isLiked: Boolean? = null,
    @SerializedName("is_disliked") var isDisliked: Boolean? = null,
    @SerializedName("is_followed") var isFollowed: Boolean? = null,
    @SerializedName("is_watched") var isWatched: Boolean? = null,
    @SerializedName("is_completed") var isCompleted: Boolean? = null,
    @SerializedName("is_playable") var isPlayable: Boolean? = null,
    @SerializedName("is_starred") var isStarred: Boolean? = null,
    @SerializedName("is_stats_visible") var isStatsVisible: Boolean? = null,
    @SerializedName("is_buyable") var isBuyable: Boolean? = null,
    @SerializedName("is_editable") var isEditable: Boolean? = null,
) : Parcelable {
    /** The episode picked to play next on the series page; not part of the JSON. */
    @Transient var selectedUnitSlug: String? = null

    /** The same flag under the name the payment screens read. */
    val isCurated: Boolean? get() = isCuratedSeries

    /** The name of the show the series belongs to. */
    fun showName(): String? = show?.title

    // Sets isWatched in place on this instance. Because isWatched is a constructor property, the
    // change is parceled and counts in equals and hashCode, so an instance compared or hashed
    // before the call can stop matching after it.
    fun markWatched() {
        isWatched = true
    }

    /** A played series is no longer new. */
    fun markPlayed() {
        // Changes only isNew; the watch flags and progress counters stay as they are, so a series
        // can be no longer new yet still unwatched.
        isNew = false
    }

    /** Every field in constructor order; createFromParcel reads them back in the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value goes through writeValue, which writes a type tag before the value. Null, Int,
        // Long, Double, Boolean, String, nested objects and the tags and units lists therefore
        // each carry their own type, and readValue restores them without a per-field call.
        // selectedUnitSlug is not in the list, so a parceled copy comes back with it null. A new
        // constructor property must be added here at the same position, with one more next() call
        // in createFromParcel, or every later value shifts by one.
        listOf<Any?>(
            id, slug, title, status, description, subtitle, image, imageUrl,
            secondaryImage, thumbnail, thumbnailUrl, videoUrl, seriesTitle, name, displayName, displayTitle,
            displayInfo, fullTitle, shortTitle, tagline, authorName, label, labelColor, color,
            colorHex, bgColor, gradientColor, genre, language, liveStatus, publishedOn, meta,
            metaInfo, sourceSection, clickData, variant, shareMessage, shortLink, progressText, price,
            releaseDate, webUrl, seriesType, reviewStatus, unitSlug, lastPlayedUnitSlug, nLikes, previewVideoUrl,
            isEndStateEnabled, creator, user, category, show, topic, tags, trailer,
            freeTrial, featuredVideo, units, nUnits, unitCount, contentUnitsCount, videosCount, topicsCount,
            nReactions, totalEpisodesCount, watchedEpisodesCount, totalCount, watchedCount, completedCount, total, lastWatchOrder,
            lastWatchedPos, seekPosition, progress, seasonId, seriesId, latestVideoId, duration, totalDuration,
            maxProgress, viewCount, isLocked, isSeriesLocked, isUnlocked, isFree, isPremium, isNew,
            isNewFormat, isHighlighted, isUserCreated, isSaved, isSeriesBookmarked, showBadge, showLabel, hasTrailer,
            isCuratedSeries, isBookmarked, isLiked, isDisliked, isFollowed, isWatched, isCompleted, isPlayable,
            isStarred, isStatsVisible, isBuyable, isEditable,
        ).forEach(parcel::writeValue)
    }

    // Reports no special contents, such as file descriptors, for this parcel.
    override fun describeContents(): Int = 0

    // Named CREATOR so the companion becomes the static CREATOR field that Parcel looks up when it
    // reads a Series; NewThisWeekTab also calls Series.CREATOR.createFromParcel directly for each
    // item of its list.
    companion object CREATOR : Parcelable.Creator<Series> {
        /**
         * Needed for the cast to T inside next(), which the compiler cannot check because T is
         * erased.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Series {
            // Series's own class loader lets readValue find the classes of nested objects and of
            // list items, such as units and tags, when it reads them back.
            val loader = Series::class.java.classLoader
            // Reads the next tagged value and returns it as whatever type the receiving
            // constructor parameter asks for. Since the cast inside is unchecked, a value out of
            // place fails where the argument is passed: as a ClassCastException, or as a
            // NullPointerException when null reaches a non-null Int or Boolean such as id or
            // isLocked.
            fun <T> next(): T = parcel.readValue(loader) as T
            // Kotlin evaluates arguments left to right, so the 108 next() calls (ten rows of ten,
            // then eight) read the parcel in the order writeToParcel wrote it. The first gives id,
            // the 41st gives releaseDate and the 108th gives isEditable. Leaving any argument to
            // its default value would shift every later read.
            return Series(
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(),
            )
        }

        /**
         * Gives Parcel a null-filled array of the requested size, which it fills when it reads an
         * array of Series.
         */
        override fun newArray(size: Int): Array<Series?> = arrayOfNulls(size)
    }
}
