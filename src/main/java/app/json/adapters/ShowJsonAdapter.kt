/*
 * Moshi adapter that reads and writes Show objects with nineteen keys. fromJson matches each key
 * to an index in fieldOptions, reads scalars itself and delegates category to a Category adapter,
 * clearing one bit of an Int mask per index as it goes. When bits 0 to 18 are all clear it calls
 * the Show constructor directly. Otherwise it resolves the synthetic defaults constructor by
 * reflection, caches it in cachedConstructor and passes the mask so unread parameters take their
 * declared defaults. toJson writes the nineteen keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Show
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ShowJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<Show>("KotshiJsonAdapter(Show)") {

  /**
   * Index i in this list is the selectName result for that key and also the mask bit its branch
   * clears, so reordering keys breaks both the branches and the masks.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of(
    "id", "slug", "title", "image", "status",
    "description", "banner_image", "is_followed", "n_followers",
    "n_series", "n_watched_series", "is_new_series_tag", "local_notification_request",
    "thumbnail_image", "featured_image", "is_new", "series_frequency_title",
    "new_release_title", "category")

  /**
   * Category is the only nested object; every other value is a string, int or boolean read
   * directly.
   */
  private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java, setOf(), "category")

  /**
   * Lazily filled and volatile so a constructor found on one thread is seen by others; a race only
   * repeats the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<Show>? = null

  override fun fromJson(reader: JsonReader): Show? {
    return when (reader.peek()) {
      JsonReader.Token.NULL -> reader.nextNull() 

      else -> {reader.beginObject()
        // A set bit marks a defaulted parameter whose value was not read

        var mask: Int = 0xFFFFFFFF.toInt()
        // Nullable locals start null, so a key sent as JSON null and a key never sent end with the
        // same local value; only the mask tells them apart.
        var idValue: Int? = null
        var slugValue: String? = null
        var titleValue: String? = null
        var imageValue: String? = null
        var statusValue: String? = null
        var descriptionValue: String? = null
        var bannerImageValue: String? = null
        var isFollowedValue: Boolean? = null
        var followersValue: Int? = null
        var seriesValue: Int? = null
        var watchSeriesValue: Int? = null
        // The one non-null local: isNewSeriesTag is a primitive boolean, so it needs a starting
        // value and gets its own null handling below.
        var isNewSeriesTagValue: Boolean = false
        var notificationValue: Int? = null
        var thumbnailImageValue: String? = null
        var featuredImageValue: String? = null
        var isNewValue: Boolean? = null
        var seriesFrequencyTitleValue: String? = null
        var newReleaseTitleValue: String? = null
        var categoryValue: Category? = null
        while (reader.hasNext()) {
          mask = when (reader.selectName(fieldOptions)) {

              // A null id is skipped but its bit is still cleared, so an explicit JSON null
              // overrides any constructor default with null; the same holds for every key except
              // is_new_series_tag.
              0 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else idValue = reader.nextInt()

                mask and 0xFFFFFFFE.toInt()
              }
            1 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else slugValue = reader.nextString()

                mask and 0xFFFFFFFD.toInt()
              }
            2 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else titleValue = reader.nextString()

                mask and 0xFFFFFFFB.toInt()
              }
            3 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else imageValue = reader.nextString()

                mask and 0xFFFFFFF7.toInt()
              }
            4 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else statusValue = reader.nextString()

                mask and 0xFFFFFFEF.toInt()
              }
            5 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else descriptionValue = reader.nextString()

                mask and 0xFFFFFFDF.toInt()
              }
            6 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else bannerImageValue = reader.nextString()

                mask and 0xFFFFFFBF.toInt()
              }
            7 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else isFollowedValue = reader.nextBoolean()

                mask and 0xFFFFFF7F.toInt()
              }
            8 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else followersValue = reader.nextInt()

                mask and 0xFFFFFEFF.toInt()
              }
            9 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else seriesValue = reader.nextInt()

                mask and 0xFFFFFDFF.toInt()
              }
            10 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else watchSeriesValue = reader.nextInt()

                mask and 0xFFFFFBFF.toInt()
              }
            // Unlike the other keys, a null here keeps bit 11 set, so the false placeholder is not
            // used and the reflective path applies the declared default.
            11 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
              mask
            } else {
              isNewSeriesTagValue = reader.nextBoolean()

                mask and 0xFFFFF7FF.toInt()
              }
              }
            12 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else notificationValue = reader.nextInt()

                mask and 0xFFFFEFFF.toInt()
              }
            13 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else thumbnailImageValue = reader.nextString()

                mask and 0xFFFFDFFF.toInt()
              }
            14 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else featuredImageValue = reader.nextString()

                mask and 0xFFFFBFFF.toInt()
              }
            15 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else isNewValue = reader.nextBoolean()

                mask and 0xFFFF7FFF.toInt()
              }
            16 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else seriesFrequencyTitleValue = reader.nextString()

                mask and 0xFFFEFFFF.toInt()
              }
            17 -> {if (reader.peek() == JsonReader.Token.NULL) {

              reader.skipValue()
            } else newReleaseTitleValue = reader.nextString()

                mask and 0xFFFDFFFF.toInt()
              }
            // Category is read by the delegate adapter, null or not, and clears bit 18 in every
            // case.
            18 -> {categoryValue = categoryAdapter.fromJson(reader)

                mask and 0xFFFBFFFF.toInt()
              }
            else -> {reader.skipName()

                // Unknown keys lose name and value together so the next selectName starts on a
                // name.
                reader.skipValue()
                mask
              }
          }
        }
        reader.endObject()
        // 0xFFF80000 has bits 0 through 18 clear. Example: a reply missing only slug ends with
        // 0xFFF80002, bit 1 set, and takes the reflective path so slug gets its default.
        when (mask) {
          0xFFF80000.toInt() -> {Show(
            id = idValue,
            slug = slugValue,
            title = titleValue,
            image = imageValue,
            status = statusValue,
            description = descriptionValue,
            bannerImage = bannerImageValue,
            isFollowed = isFollowedValue,
            followers = followersValue,
            series = seriesValue,
            watchedSeries = watchSeriesValue,
            isNewSeriesTag = isNewSeriesTagValue,
            localNotification = notificationValue,
            thumbnailImage = thumbnailImageValue,
            featuredImage = featuredImageValue,
            isNew = isNewValue,
            seriesFrequencyTitle = seriesFrequencyTitleValue,
            newReleaseTitle = newReleaseTitleValue,
            category = categoryValue
          )
          }
          else -> {
                // Some values were missing: let the synthetic defaults constructor fill them in
                var localConstructor: Constructor<Show>? = cachedConstructor
                if (localConstructor == null) {
                  // Nullable Int and Boolean parameters are boxed (javaObjectType) while
                  // isNewSeriesTag is primitive; the list must match the synthetic constructor
                  // exactly, followed by the int mask and DefaultConstructorMarker, or
                  // getDeclaredConstructor throws NoSuchMethodException.
                  localConstructor = Show::class.java.getDeclaredConstructor(
                      Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType!!, Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Category::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
                   
                  cachedConstructor = localConstructor
                }

                // Arguments follow the same order as the parameter types; the mask tells the
                // constructor which ones to replace with defaults, and the final null fills the
                // marker slot.
                localConstructor.newInstance( 
                  idValue,
                  slugValue,
                  titleValue,
                  imageValue,
                  statusValue,
                  descriptionValue,
                  bannerImageValue,
                  isFollowedValue,
                  followersValue,
                  seriesValue,
                  watchSeriesValue,
                  isNewSeriesTagValue,
                  notificationValue,
                  thumbnailImageValue,
                  featuredImageValue,
                  isNewValue,
                  seriesFrequencyTitleValue,
                  newReleaseTitleValue,
                  categoryValue,
                  mask,

                  null
                )
          }
        }
      }
    }
  }

  /**
   * Names every key in fieldOptions order regardless of which were present when read; null values
   * among them follow the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Show?) {
    when (value) {
      null -> writer.nullValue() 

      else -> {writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("slug")
        writer.value(value.slug)
        writer.name("title")
        writer.value(value.title)
        writer.name("image")
        writer.value(value.image)
        writer.name("status")
        writer.value(value.status)
        writer.name("description")
        writer.value(value.description)
        writer.name("banner_image")
        writer.value(value.bannerImage)
        writer.name("is_followed")
        writer.value(value.isFollowed)
        writer.name("n_followers")
        writer.value(value.followers)
        writer.name("n_series")
        writer.value(value.series)
        writer.name("n_watched_series")
        writer.value(value.watchedSeries)
        writer.name("is_new_series_tag")
        // isNewSeriesTag is non-null, so this key is always written with a boolean.
        writer.value(value.isNewSeriesTag)
        writer.name("local_notification_request")
        writer.value(value.localNotification)
        writer.name("thumbnail_image")
        writer.value(value.thumbnailImage)
        writer.name("featured_image")
        writer.value(value.featuredImage)
        writer.name("is_new")
        writer.value(value.isNew)
        writer.name("series_frequency_title")
        writer.value(value.seriesFrequencyTitle)
        writer.name("new_release_title")
        writer.value(value.newReleaseTitle)
        writer.name("category")
        // category is delegated, so a null category is written the way categoryAdapter handles
        // nulls.
        categoryAdapter.toJson(writer, value.category)
        writer.endObject()
      }
    }
  }
}
