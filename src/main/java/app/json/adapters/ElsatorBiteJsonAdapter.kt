/*
 * Uses the same bit-mask scheme as the other adapters here: bit 0 tracks color, bit 1 tracks text,
 * and the reflective defaults constructor is used only when a key is absent.
 */
package app.json.adapters

import com.elsator.android.data.model.ElsatorBite
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes ElsatorBite from its color and text keys. Any other key is skipped.
 */
class ElsatorBiteJsonAdapter() : NamedJsonValue<ElsatorBite>("KotshiJsonAdapter(ElsatorBite)") {
  /**
   * Cached after the first lookup and reused by later calls that lack a key.
   */
  @Volatile
  private var defaultsConstructor: Constructor<ElsatorBite>? = null
  private val options: JsonReader.Options = JsonReader.Options.of("color", "text")

  override fun fromJson(reader: JsonReader): ElsatorBite? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // One bit per field; a cleared bit means the field was present in the JSON.
    var mask = -1
    var colorResult: String? = null
    var textResult: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped but still counts as present, so color becomes null, not its
          // default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else colorResult = reader.nextString()
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else textResult = reader.nextString()
          mask = mask and (1 shl 1).inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared.
    if (mask == -4) {
      return ElsatorBite(
          color = colorResult,
          text = textResult
      )
    }
    // Missing fields keep their Kotlin defaults through the synthetic defaults constructor.
    val constructor = defaultsConstructor ?: ElsatorBite::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.java,
        DefaultConstructorMarker::class.java
    ).also { defaultsConstructor = it }
    // For {"text":"x"} only bit 1 is cleared, so the mask is -3 and color takes its declared
    // default.
    return constructor.newInstance(colorResult, textResult, mask, null)
  }

  /**
   * Both keys are always written, whether null or not.
   */
  override fun toJson(writer: JsonWriter, value: ElsatorBite?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("color")
    writer.value(value.color)
    writer.name("text")
    writer.value(value.text)
    writer.endObject()
  }
}
