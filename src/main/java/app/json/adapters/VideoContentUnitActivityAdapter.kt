/*
 * Converts VideoContentUnitActivity to and from a JSON object of fourteen keys, handing
 * user_activity and activity_type to adapters taken from the supplied Moshi instance. fromJson
 * matches keys through options, stores each value in a local and clears that key's bit in mask0.
 * With every key present it calls the constructor directly; otherwise it calls the Kotlin
 * default-arguments constructor, found by reflection and kept in cachedConstructor. Nullable
 * properties treat an explicit null as a value, while the two non-null booleans fall back to their
 * defaults. toJson writes all fourteen keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.UserSubmittedActivity
import com.elsator.android.data.model.VideoActivityType
import com.elsator.android.data.model.VideoContentUnitActivity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class VideoContentUnitActivityAdapter(moshi: Moshi) :
  NamedJsonAdapter<VideoContentUnitActivity>("KotshiJsonAdapter(VideoContentUnitActivity)") {
  @Volatile
  private var cachedConstructor: Constructor<VideoContentUnitActivity>? = null

  /**
   * Both delegate adapters are resolved once per instance of this adapter, without qualifier
   * annotations, and reused for every read and write.
   */
  private val userActivityAdapter: JsonAdapter<UserSubmittedActivity> =
      moshi.adapter(UserSubmittedActivity::class.java, emptySet(), "userActivity")

  private val activityTypeAdapter: JsonAdapter<VideoActivityType> =
      moshi.adapter(VideoActivityType::class.java, emptySet(), "activityType")

  /**
   * A key's index in this list is its bit in mask0, from id at bit 0 to open_comments at bit 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "type", "image", "home_icon",
      "is_submitted", "user_activity", "activity_type", "series_slug", "series_title", "series_short_link", "is_locked",
      "open_comments")

  override fun fromJson(reader: JsonReader): VideoContentUnitActivity? {

    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var unitId: Int? = null
    var unitTitle: String? = null
    var unitSlug: String? = null
    var unitType: String? = null
    var imageUrl: String? = null
    var homeIcon: String? = null
    var submitted: Boolean? = null
    var userActivity: UserSubmittedActivity? = null
    var activityType: VideoActivityType? = null
    var seriesSlug: String? = null
    var seriesTitle: String? = null
    var seriesShortLink: String? = null
    // These false values are only placeholders: when a key is absent its bit stays set, and the
    // constructor's default reaches the object instead of this initial false.
    var locked = false
    var openComments = false
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unitId = reader.nextInt()
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unitTitle = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unitSlug = reader.nextString()
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unitType = reader.nextString()
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            homeIcon = reader.nextString()
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            submitted = reader.nextBoolean()
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          
          // Passed to the delegate without a null check; the bit is cleared regardless of what the
          // delegate returns.
          userActivity = userActivityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          
          activityType = activityTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seriesSlug = reader.nextString()
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seriesTitle = reader.nextString()
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            seriesShortLink = reader.nextString()
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // A null cannot go into the non-null Boolean, so the value is skipped and bit 12 stays
            // set, which leaves isLocked at its default exactly as if the key were missing.
            reader.skipValue()
          } else {
            locked = reader.nextBoolean()
            mask0 = mask0 and 0xffffefff.toInt()
          }
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            openComments = reader.nextBoolean()
            mask0 = mask0 and 0xffffdfff.toInt()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 has the low 14 bits cleared, one per key; JSON lacking only open_comments leaves
    // 0xffffe000, so the reflective path runs and only openComments takes its default.
    if (mask0 == 0xffffc000.toInt()) {
      return VideoContentUnitActivity(
        id = unitId,
        title = unitTitle,
        slug = unitSlug,
        type = unitType,
        image = imageUrl,
        homeIcon = homeIcon,
        isSubmitted = submitted,
        userActivity = userActivity,
        activityType = activityType,
        seriesSlug = seriesSlug,
        seriesTitle = seriesTitle,
        seriesShortLink = seriesShortLink,
        isLocked = locked,
        openComments = openComments
      )
    }

    var localConstructor: Constructor<VideoContentUnitActivity>? = this.cachedConstructor
    if (localConstructor == null) {
      // Nullable properties are looked up as boxed types, while the two Boolean::class.java
      // entries are primitive boolean, matching the non-null isLocked and openComments; the Int
      // mask and DefaultConstructorMarker end the signature.
      localConstructor = VideoContentUnitActivity::class.java.getDeclaredConstructor(Int::class.javaObjectType,
      String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
      Boolean::class.javaObjectType, UserSubmittedActivity::class.java, VideoActivityType::class.java,
      String::class.java, String::class.java, String::class.java, Boolean::class.java,
      Boolean::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // Reflection unboxes locked and openComments into the primitive slots, and the trailing null
    // fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(unitId, unitTitle, unitSlug, unitType, imageUrl,
        homeIcon, submitted, userActivity, activityType, seriesSlug, seriesTitle,
        seriesShortLink, locked, openComments, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: VideoContentUnitActivity?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    // Every property is written in the order of options, with the two nested objects going through
    // their delegate adapters; a null value may drop its key, depending on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    writer.value(value_.id)

    writer.name("title")
    writer.value(value_.title)

    writer.name("slug")
    writer.value(value_.slug)

    writer.name("type")
    writer.value(value_.type)

    writer.name("image")
    writer.value(value_.image)

    writer.name("home_icon")
    writer.value(value_.homeIcon)

    writer.name("is_submitted")
    writer.value(value_.isSubmitted)

    writer.name("user_activity")
    userActivityAdapter.toJson(writer, value_.userActivity)

    writer.name("activity_type")
    activityTypeAdapter.toJson(writer, value_.activityType)

    writer.name("series_slug")
    writer.value(value_.seriesSlug)

    writer.name("series_title")
    writer.value(value_.seriesTitle)

    writer.name("series_short_link")
    writer.value(value_.seriesShortLink)

    writer.name("is_locked")
    writer.value(value_.isLocked)

    writer.name("open_comments")
    writer.value(value_.openComments)

    writer.endObject()
  }
}
