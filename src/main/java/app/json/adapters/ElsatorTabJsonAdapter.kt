/*
 * Turns a JSON object into an ElsatorTab and back. fromJson fills seven locals and records in a
 * bitmask which of them were read. It then builds the tab with the plain constructor when every
 * bit is cleared, or otherwise with the Kotlin defaults constructor, which is found by reflection
 * and kept in cachedConstructor. toJson writes all seven properties in the same order as the
 * options table.
 */
package app.json.adapters

import com.elsator.android.data.model.ElsatorTab
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes ElsatorTab by the seven JSON names in options. Unknown names are skipped rather
 * than rejected.
 */
class ElsatorTabJsonAdapter : NamedJsonAdapter<ElsatorTab>("KotshiJsonAdapter(ElsatorTab)") {
  /**
   * Each index here is the branch number in fromJson and also its bit position, from "type" at 0
   * to "has_live_shows" at 6, so reordering names means renumbering branches and bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title",
      "home_icon",
      "new_icon",
      "slug",
      "is_watched",
      "has_live_shows")

  /**
   * Set on the first decode that needs defaults. Two threads racing here may each look the
   * constructor up, and the later write is the one kept.
   */
  @Volatile
  private var cachedConstructor: Constructor<ElsatorTab>? = null

  override fun fromJson(reader: JsonReader): ElsatorTab? {
    if (reader.peek() === JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    } else {
      reader.beginObject()
      // A cleared bit marks a field that was read; set bits fall back to constructor defaults.
      var bitmask0: Int = 0.inv()
      var type: String? = null
      var title: String? = null
      var homeIcon: String? = null
      var newIcon: Boolean = false
      var slug: String? = null
      var isWatched: Boolean = false
      var hasLiveShows: Boolean = false
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          // For the four string fields an explicit JSON null still clears the bit, so the
          // constructor gets null rather than its default.
          0 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              type = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b1.inv()
          }
          1 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              title = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b10.inv()
          }
          2 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              homeIcon = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b100.inv()
          }
          3 -> {
            // For the three Boolean fields a JSON null leaves the bit set, so the default applies
            // just as if the key were absent.
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              newIcon = reader.nextBoolean()
              bitmask0 = bitmask0 and 0b1000.inv()
            }
          }
          4 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              slug = reader.nextString()
            }
            bitmask0 = bitmask0 and 0b10000.inv()
          }
          5 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isWatched = reader.nextBoolean()
              bitmask0 = bitmask0 and 0b100000.inv()
            }
          }
          6 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              hasLiveShows = reader.nextBoolean()
              bitmask0 = bitmask0 and 0b1000000.inv()
            }
          }
        }
      }
      reader.endObject()
      // -128 is all ones with the low seven bits cleared, meaning every field was set. Example:
      // only "type" and "title" present gives ~0b11 = -4, so the defaults branch runs.
      if (bitmask0 == -128) {
        return ElsatorTab(
            type, title, homeIcon, newIcon,
            slug, isWatched, hasLiveShows
        )
      } else {
        // Some fields are missing: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<ElsatorTab>? = this.cachedConstructor
        val constructor: Constructor<ElsatorTab> = if (localConstructor == null) {
          // Looks up the seven property types followed by one Int mask and
          // DefaultConstructorMarker, which is the shape of the constructor Kotlin emits for
          // default arguments.
          ElsatorTab::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Boolean::class.java, String::class.java, Boolean::class.java,
              Boolean::class.java, Int::class.java, DefaultConstructorMarker::class.java)
          .also { this.cachedConstructor = it }
        } else {
          localConstructor
        }
        // Set bits tell the constructor to replace those arguments with their defaults, so the
        // placeholder null/false locals there are ignored. The marker is passed as null.
        return constructor.newInstance(type, title, homeIcon, newIcon, slug, isWatched, hasLiveShows,
            bitmask0, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: ElsatorTab?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("title")
    writer.value(value.title)
    writer.name("home_icon")
    writer.value(value.homeIcon)
    writer.name("new_icon")
    writer.value(value.newIcon)
    writer.name("slug")
    writer.value(value.slug)
    writer.name("is_watched")
    writer.value(value.isWatched)
    writer.name("has_live_shows")
    writer.value(value.hasLiveShow)
    writer.endObject()
  }
}
