/*
 * Holds one show as Gson reads it through the @SerializedName keys, and carries it between Android
 * components as a Parcelable. writeToParcel writes the nineteen constructor fields and then the
 * six body fields with writeValue. CREATOR.createFromParcel reads them back in that same order,
 * first into the constructor and then into the body through apply. The getter-only properties are
 * aliases of stored fields and add no state. isSelected is left out of the parcel, so it is null
 * on an unparceled show.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A show: a creator's channel of series that users follow. */
data class Show(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("banner_image") var bannerImage: String? = null,
    @SerializedName("is_followed") var isFollowed: Boolean? = null,
    @SerializedName("n_followers") var followers: Int? = null,
    @SerializedName("n_series") var series: Int? = null,
    @SerializedName("n_watched_series") var watchedSeries: Int? = null,
    @SerializedName("is_new_series_tag") var isNewSeriesTag: Boolean = false,
    @SerializedName("local_notification_request") var localNotification: Int? = null,
    @SerializedName("thumbnail_image") var thumbnailImage: String? = null,
    @SerializedName("featured_image") var featuredImage: String? = null,
    @SerializedName("is_new") var isNew: Boolean? = null,
    @SerializedName("series_frequency_title") var seriesFrequencyTitle: String? = null,
    @SerializedName("new_release_title") var newReleaseTitle: String? = null,
    @SerializedName("category") var category: Category? = null,
) : Parcelable {
    // Read by Gson only: the generated ShowJsonAdapter knows the constructor's keys alone.
    @SerializedName("tagline") var tagline: String? = null

    /**
     * Body properties such as this one sit outside the data class's equals, hashCode, toString and
     * copy. Two shows that differ only in summary, duration or premium compare equal, and copy()
     * resets these to null, or false for premium.
     */
    @SerializedName("summary") var summary: String? = null

    @SerializedName("n_episodes") var episodeCount: Int? = null

    @SerializedName("duration") var duration: Int? = null

    @SerializedName("progress") var progress: Int? = null

    @SerializedName("is_premium") var premium: Boolean = false

    /** Whether the show is picked in a selectable list; not part of the JSON. */
    @Transient var isSelected: Boolean? = null

    /**
     * These getter-only aliases have no backing field, so neither Gson nor the parcel sees them,
     * and each returns its stored field as it is now.
     */
    val imageUrl: String? get() = image

    val thumbnail: String? get() = thumbnailImage

    val isFollowing: Boolean? get() = isFollowed

    val nFollowers: Int? get() = followers

    val nEpisodes: Int? get() = episodeCount

    fun isPremium(): Boolean = premium

    /** Every field in constructor order, then the body's; createFromParcel reads them in the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags each value with its type, so nulls and boxed Int or Boolean values
        // survive. category must be a type writeValue supports. A new field must be added at the
        // same place here and in createFromParcel.
        listOf(
            id, slug, title, image, status, description, bannerImage, isFollowed, followers, series,
            watchedSeries, isNewSeriesTag, localNotification, thumbnailImage, featuredImage, isNew,
            seriesFrequencyTitle, newReleaseTitle, category,
            tagline, summary, episodeCount, duration, progress, premium,
        ).forEach(parcel::writeValue)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android's Parcel looks
     * up when it rebuilds a Show.
     */
    companion object CREATOR : Parcelable.Creator<Show> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Show {
            val loader = Show::class.java.classLoader
            // Each call consumes the next value. The cast is unchecked, so a value in the wrong
            // slot fails only where a type is enforced, such as the non-null Boolean
            // isNewSeriesTag.
            fun <T> next(): T = parcel.readValue(loader) as T
            // Nineteen reads: id through category, in declaration order.
            return Show(
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(),
            ).apply {
                // The six body fields follow category in the order writeToParcel wrote them.
                tagline = next()
                summary = next()
                episodeCount = next()
                duration = next()
                progress = next()
                premium = next()
            }
        }

        override fun newArray(size: Int): Array<Show?> = arrayOfNulls(size)
    }
}
