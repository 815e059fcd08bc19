/*
 * Converts StreakBanner, a title and subtitle pair, to and from JSON. fromJson records which of
 * the two keys appeared in mask, skips unknown keys, and then builds the banner directly when both
 * are present. Otherwise it builds the banner through a cached reflective default-arguments
 * constructor so that missing keys take their declared defaults. toJson writes both strings back.
 */
package app.json.adapters

import com.elsator.android.data.model.StreakBanner
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class StreakBannerJsonAdapter : NamedJsonAdapter<StreakBanner>("KotshiJsonAdapter(StreakBanner)") {
  @Volatile
  private var cachedConstructor: Constructor<StreakBanner>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "subtitle")

  public override fun fromJson(reader: JsonReader): StreakBanner? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Bit 0 tracks title and bit 1 tracks subtitle. Each bit is cleared when its key appears, even
    // with a null value.
    var mask: Int = -1

    var title: String? = null
    var subtitle: String? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else title = reader.nextString()
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else subtitle = reader.nextString()
          mask = mask and 0xfffffffd.toInt()
        }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Every property was read; otherwise the default-arguments constructor fills in the missing ones
    if (mask == 0xfffffffc.toInt()) {
      // mask reaches 0xfffffffc only when both bits were cleared.
      return StreakBanner(title, subtitle)
    }
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      localConstructor =
          StreakBanner::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
      this.cachedConstructor = localConstructor
    }
    // For example, a body with only title gives mask 0xfffffffe, so subtitle takes its declared
    // default while title keeps the value that was read.
    return localConstructor.newInstance(title, subtitle, mask, null)
  }

  override fun toJson(writer: JsonWriter, nullableValue: StreakBanner?) {
    if (nullableValue == null) {
      writer.nullValue()
      return
    }
    val value: StreakBanner = nullableValue
    // Both keys are always written, and null values follow the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.endObject()
  }
}
