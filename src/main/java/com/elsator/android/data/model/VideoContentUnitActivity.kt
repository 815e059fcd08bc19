/*
 * Describes one activity inside video content, including its submission state, a nested user
 * activity and type, series links, and lock and comment switches. Gson fills it from JSON through
 * the SerializedName keys. writeToParcel and CREATOR.createFromParcel keep one shared field order
 * in which nested objects are written inline. Those nested objects go through their own
 * writeToParcel and CREATOR, so the sequence also depends on those classes reading back exactly
 * what they wrote.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The var fields can be changed after parsing. isLocked and openComments are non-null and default
 * to false when the JSON omits them.
 */
data class VideoContentUnitActivity(@SerializedName("id")
                                    val  id: Int? = null,
                                    @SerializedName("title")
                                    val  title: String? = null,
                                    @SerializedName("slug")
                                    val  slug: String? = null,
                                    @SerializedName("type")
                                    var  type: String? = null,
                                    @SerializedName("image")
                                    var  image: String? = null,
                                    @SerializedName("home_icon")
                                    var  homeIcon: String? = null,
                                    @SerializedName("is_submitted")
                                    var  isSubmitted: Boolean? = null,
                                    @SerializedName("user_activity")
                                    var  userActivity: UserSubmittedActivity? = null,
                                    @SerializedName("activity_type")
                                    var  activityType: VideoActivityType? = null,
                                    @SerializedName("series_slug")
                                    var  seriesSlug: String? = null,
                                    @SerializedName("series_title")
                                    var  seriesTitle: String? = null,
                                    @SerializedName("series_short_link")
                                    var  seriesShortLink: String? = null,
                                    @SerializedName("is_locked")
                                    var  isLocked: Boolean = false,
                                    @SerializedName("open_comments")
                                    var openComments: Boolean = false) : Parcelable {

  companion object {
    /**
     * Each nested object is read right after its 1 flag by its own CREATOR from the same parcel
     * position, so the fields after it line up only if it consumes all it wrote.
     */
    @JvmField val CREATOR: Parcelable.Creator<VideoContentUnitActivity> = object : Parcelable.Creator<VideoContentUnitActivity> {
      // Nullable values are preceded by a presence flag (0 = null)
      override fun createFromParcel(source: Parcel): VideoContentUnitActivity  = VideoContentUnitActivity(
        id = if (source.readInt() == 0) null else source.readInt(),
        title = source.readString(),
        slug = source.readString(),
        type = source.readString(),
        image = source.readString(),
        homeIcon = source.readString(),
        isSubmitted = if (source.readInt() == 0) null else source.readInt() != 0,
        userActivity = if (source.readInt() == 0) null else UserSubmittedActivity.CREATOR.createFromParcel(source),
        activityType = if (source.readInt() != 0) VideoActivityType.CREATOR.createFromParcel(source) else null,
        seriesSlug = source.readString(),
        seriesTitle = source.readString(),
        seriesShortLink = source.readString(),
        isLocked = source.readInt() != 0,
        openComments = source.readInt() != 0
      )
      override fun newArray(size: Int): Array<VideoContentUnitActivity?> = arrayOfNulls(size)
    }
  }
  override fun describeContents()  = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out){
    if (id == null) writeInt(0) else {
      writeInt(1)
      writeInt(id)
    }
    writeString(title)
    writeString(slug)
    writeString(type)
    writeString(image)
    writeString(homeIcon)
    // isSubmitted is a var, so Kotlin cannot smart-cast the property after a null check. Copying
    // it into a local val lets if (submitted) compile and reads the property only once.
    val submitted = isSubmitted
    if (submitted == null) writeInt(0) else {
      writeInt(1)
      writeInt(if (submitted) 1 else 0)
    }
    // After the 1 flag, the nested object writes its own fields into this same parcel. The ?. is
    // still needed because a var property is not smart-cast after the null check.
    if (userActivity == null) writeInt(0) else {
      writeInt(1)
      userActivity?.writeToParcel(out, flags)
    }
    if (activityType == null) writeInt(0) else {
      writeInt(1)
      activityType?.writeToParcel(out, flags)
    }
    writeString(seriesSlug)
    writeString(seriesTitle)
    writeString(seriesShortLink)
    // These non-null flags are written as bare 1 or 0 with no presence flag, so isLocked true and
    // openComments false write 1,0.
    writeInt(if (isLocked) 1 else 0)
    writeInt(if (openComments) 1 else 0)
    Unit
  }
}
