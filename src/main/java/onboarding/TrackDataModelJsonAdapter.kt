/*
 * Moshi adapter for TrackDataModel, in which id and title are required and home_icon may be
 * absent. Parsing records which fields arrived. When home_icon is present it calls the plain
 * constructor; otherwise it calls Kotlin's default-argument constructor, found by reflection and
 * cached, so the class's own default applies. Writing always emits all three names.
 */
package onboarding

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class TrackDataModelJsonAdapter : NamedJsonAdapter<TrackDataModel>("KotshiJsonAdapter(TrackDataModel)") {
  /**
   * A value stored by one thread is visible to others; concurrent first calls only repeat the
   * lookup.
   */
  @Volatile
  private var defaultsConstructor: Constructor<TrackDataModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "home_icon")

  override fun fromJson(reader: JsonReader): TrackDataModel? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<TrackDataModel>()
      return null
    }
    return reader.nextObject()
  }

  private fun JsonReader.nextObject(): TrackDataModel {
    var id: Int = 0
    // Presence is tracked apart from the value, because an Int cannot be null and 0 could be a
    // real id.
    var `id$$isSet`: Boolean = false
    // Bitmask for the default-argument constructor, where a set bit means the parameter takes its
    // default. -1 sets every bit; clearing the third parameter's bit, value 4, gives -5.
    var mask: Int = -1
    var title: String? = null
    var homeIcon: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            id= nextInt()
            `id$$isSet` = true
          }
        }

        1 -> {
          if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            title = nextString()
          }
        }

        2 -> {
          if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            homeIcon = nextString()
            // home_icon was given, so its default value is not used
            mask = -5
          }
        }

        -1 -> {
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    var result: StringBuilder? = null
    if (!`id$$isSet`) {
      result = result.appendNullableError("id")
    }
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ").append(path).append(")").toString())
    }

    // mask == -5 only when home_icon was read, so homeIcon is non-null here.
    return if (mask == -5) {
      TrackDataModel(id, title!!, homeIcon!!)
    } else {
      // Missing home_icon: create through the synthetic constructor that fills in defaults
      val constructor = defaultsConstructor ?: TrackDataModel::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
      ).also { defaultsConstructor = it }
      // The trailing null fills the DefaultConstructorMarker slot; homeIcon is null here and is
      // replaced by its default.
      constructor.newInstance(id, title, homeIcon, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: TrackDataModel?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.value(value)
    }
  }

  private fun JsonWriter.value(value: TrackDataModel) {
    beginObject()
    name("id")
    value(value.id)
    name("title")
    value(value.title)
    // imageUrl is written under home_icon, the same key the reader accepts.
    name("home_icon")
    value(value.imageUrl)
    endObject()
  }
}
