/*
 * Holds one course as parsed from JSON by Gson through the SerializedName keys, and lets it be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so a change to either
 * one must be made to the other too. Nullable numbers and nested objects get a presence flag
 * before them, while strings and the tag list rely on Parcel's own null handling. Nested Series
 * and Colors are written inline into the same parcel by their own writeToParcel and read back
 * through their CREATOR.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson can leave out any JSON key. All fields except tags are
 * mutable.
 */
data class Course(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("n_series")
    var nSeries: Int = 0,
    @SerializedName("n_completed_series")
    var completedSeries: Int = 0,
    @SerializedName("duration_title")
    var durationTitle: String? = null,
    @SerializedName("is_completed")
    var isCompleted: Boolean = false,
    @SerializedName("is_locked")
    var isLocked: Boolean = false,
    @SerializedName("is_joined")
    var isJoined: Boolean = false,
    @SerializedName("status_title")
    var statusTitle: String? = null,
    @SerializedName("download_cta")
    var downloadCta: String? = null,
    @SerializedName("card_cta")
    var cardCta: String? = null,
    @SerializedName("cta")
    var cta: String? = null,
    @SerializedName("click_type")
    var clickType: String? = null,
    @SerializedName("series_list_title")
    var seriesListTitle: String? = null,
    @SerializedName("series_list")
    var seriesList: List<Series>? = null,
    @SerializedName("continue_series")
    var continueSeries: Series? = null,
    @SerializedName("certificate_icon")
    var certificateIcon: String? = null,
    @SerializedName("series_index")
    var seriesIndex: Int = 0,
    @SerializedName("completion_title")
    var completionTitle: String? = null,
    @SerializedName("course_colors")
    var colors: Colors? = null,
    @SerializedName("share_message")
    var shareMessage: String? = null,
    @SerializedName("tags")
    val tags: List<String>? = null
) : Parcelable {
    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        val courseId = id
        // A null id writes only a single 0. An id of 42 writes 1 and then 42, so the reader must
        // check the flag before reading the value.
        if (courseId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(courseId)
        }
        dest.writeString(slug)
        dest.writeString(title)
        dest.writeInt(nSeries)
        dest.writeInt(completedSeries)
        dest.writeString(durationTitle)
        // Booleans are written as 1 or 0. The reader treats any non-zero value as true.
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeInt(if (isJoined) 1 else 0)
        dest.writeString(statusTitle)
        dest.writeString(downloadCta)
        dest.writeString(cardCta)
        dest.writeString(cta)
        dest.writeString(clickType)
        dest.writeString(seriesListTitle)
        val list = seriesList
        // The flag keeps a null list apart from an empty one. Null writes 0, while an empty list
        // writes 1 and then a size of 0, which reads back as an empty, non-null list.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (series in list) {
                // Each Series writes straight into this parcel with no length prefix. This makes
                // its field layout part of Course's layout, and any change to Series affects every
                // later read here.
                series.writeToParcel(dest, flags)
            }
        }
        val nextSeries = continueSeries
        if (nextSeries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nextSeries.writeToParcel(dest, flags)
        }
        dest.writeString(certificateIcon)
        dest.writeInt(seriesIndex)
        dest.writeString(completionTitle)
        val courseColors = colors
        if (courseColors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            courseColors.writeToParcel(dest, flags)
        }
        dest.writeString(shareMessage)
        // writeStringList records null by itself, so no presence flag is written.
        // createStringArrayList reads it back.
        dest.writeStringList(tags)
    }

    // Colors holds five nullable strings. They need no presence flags because writeString and
    // readString handle null directly.
    data class Colors(
        @SerializedName("default_color")
        val defaultColor: String? = null,
        @SerializedName("stroke_color")
        val stroke: String? = null,
        @SerializedName("certificate_color")
        val certificateColor: String? = null,
        @SerializedName("start_color")
        val startColor: String? = null,
        @SerializedName("end_color")
        val endColor: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(defaultColor)
            dest.writeString(stroke)
            dest.writeString(certificateColor)
            dest.writeString(startColor)
            dest.writeString(endColor)
        }

        companion object CREATOR : Parcelable.Creator<Colors> {
            override fun createFromParcel(parcel: Parcel): Colors {
                // The arguments are positional, so the five reads must follow the order of
                // writeToParcel.
                return Colors(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Colors?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            // The flag is read first. For 0, no id value follows, so the next read is the slug.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val slug = parcel.readString()
            val title = parcel.readString()
            val nSeries = parcel.readInt()
            val completedSeries = parcel.readInt()
            val durationTitle = parcel.readString()
            val isCompleted = parcel.readInt() != 0
            val isLocked = parcel.readInt() != 0
            val isJoined = parcel.readInt() != 0
            val statusTitle = parcel.readString()
            val downloadCta = parcel.readString()
            val cardCta = parcel.readString()
            val cta = parcel.readString()
            val clickType = parcel.readString()
            val seriesListTitle = parcel.readString()
            val seriesList: ArrayList<Series>?
            if (parcel.readInt() == 0) {
                seriesList = null
            } else {
                // Size is the count written by writeToParcel. The loop reads exactly that many
                // Series entries before moving on to continueSeries.
                val size = parcel.readInt()
                seriesList = ArrayList(size)
                var index = 0
                while (index != size) {
                    seriesList.add(Series.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            // Reads continueSeries only when its flag is 1. This matches the flag-then-object
            // layout written above.
            val continueSeries = if (parcel.readInt() == 0) null else Series.CREATOR.createFromParcel(parcel)
            val certificateIcon = parcel.readString()
            val seriesIndex = parcel.readInt()
            val completionTitle = parcel.readString()
            // Colors is read only when its flag is 1, by the nested CREATOR.
            val colors = if (parcel.readInt() == 0) null else Colors.CREATOR.createFromParcel(parcel)
            val shareMessage = parcel.readString()
            // Returns null when a null list was written, so tags keeps its null state across the
            // parcel.
            val tags = parcel.createStringArrayList()
            // The arguments are passed by position and must match the constructor's declaration
            // order. For example, nSeries and completedSeries are both Ints, so swapping them
            // would compile but silently exchange their values.
            return Course(
                id, slug, title, nSeries, completedSeries, durationTitle, isCompleted, isLocked, isJoined,
                statusTitle, downloadCta, cardCta, cta, clickType, seriesListTitle, seriesList, continueSeries,
                certificateIcon, seriesIndex, completionTitle, colors, shareMessage, tags
            )
        }

        /**
         * Called by the Parcel framework when it needs an array of Course. Entries stay null until
         * it fills them.
         */
        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }
}
