/*
 * Converts PaywallVideo to and from JSON. fromJson collects id, duration_s and video_url in any
 * order and marks each seen key in a bit mask. It calls the primary constructor when all three
 * appear, and otherwise the cached reflective defaults constructor. toJson writes the three keys
 * back.
 */
package app.json.adapters

import com.elsator.android.data.model.PaywallVideo
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import json.NamedJsonValue
import kotlin.jvm.internal.DefaultConstructorMarker

class PaywallVideoJsonAdapter() : NamedJsonValue<PaywallVideo>("KotshiJsonAdapter(PaywallVideo)") {
  @Volatile
  private var defaultsConstructor: Constructor<PaywallVideo>? = null
  /**
   * The JSON key duration_s maps to the property duration; positions 0 to 2 double as when
   * branches and mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration_s", "video_url")

  override fun fromJson(reader: JsonReader): PaywallVideo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // One bit per field; a cleared bit means the field was present in the JSON.
    var mask = -1
    // Boxed Int, matching the Int::class.javaObjectType slot in the reflective lookup.
    var idResult: Int? = null
    var durationResult: String? = null
    var videoUrlResult: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nextInt fails on fractions or on numbers outside Int range.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else idResult = reader.nextInt()
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else durationResult = reader.nextString()
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else videoUrlResult = reader.nextString()
          mask = mask and (1 shl 2).inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 are all cleared.
    if (mask == -8) {
      return PaywallVideo(
          id = idResult,
          duration = durationResult,
          videoUrl = videoUrlResult
      )
    }
    // Missing fields keep their Kotlin defaults through the synthetic defaults constructor.
    val constructor = defaultsConstructor ?: PaywallVideo::class.java.getDeclaredConstructor(
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        Int::class.java,
        DefaultConstructorMarker::class.java
    ).also { defaultsConstructor = it }
    // For {"id":3,"video_url":null}, bits 0 and 2 clear and the mask is -6: duration takes its
    // default, while videoUrl is null because a JSON null still counts as present.
    return constructor.newInstance(idResult, durationResult, videoUrlResult, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: PaywallVideo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("duration_s")
    writer.value(value.duration)
    writer.name("video_url")
    writer.value(value.videoUrl)
    writer.endObject()
  }
}
