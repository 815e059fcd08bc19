/*
 * Converts VideoActivityType to and from a JSON object with the keys "id" and "title". fromJson
 * reads them into locals and clears one mask bit per key seen. It builds the object with the plain
 * constructor when both keys appeared, and with a cached reflective defaults constructor
 * otherwise. toJson writes the object's id and title properties under those same two keys.
 */
package app.json.adapters

import com.elsator.android.data.model.VideoActivityType
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class VideoActivityTypeJsonAdapter : NamedJsonAdapter<VideoActivityType>("KotshiJsonAdapter(VideoActivityType)") {
  /**
   * Index 0 ("id") and 1 ("title") serve as the when-branch numbers and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  /**
   * Looked up once on the first object missing a key, then reused across calls and threads.
   */
  @Volatile
  private var cachedConstructor: Constructor<VideoActivityType>? = null

  override fun fromJson(reader: JsonReader): VideoActivityType? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    reader.beginObject()
    var activityId_: Int? = null
    var activityTitle_: String? = null
    // Each property found clears its bit; set bits tell the synthetic constructor to use defaults.
    var mask_0: Int = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unmatched names are not consumed by selectName, so the name is skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The bit is cleared even for a null id, so an explicit null is passed rather than the
          // default, while a later null keeps an earlier duplicate's number.
          mask_0 = mask_0 and 0xfffffffe.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            activityId_ = reader.nextInt()
          }

          }
        1 -> {
          mask_0 = mask_0 and 0xfffffffd.toInt()
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            activityTitle_ = reader.nextString()
          }

          }
      }
    }
    reader.endObject()

    // 0xfffffffc means both keys appeared. An object with only "id" leaves the mask at 0xfffffffd,
    // and title gets its default through the reflective constructor.
    if (mask_0 == 0xfffffffc.toInt()) {
      return VideoActivityType(
      activityId_,
      activityTitle_
    )
    }

    // The signature (Integer, String, int mask, marker) must match the synthetic constructor, or
    // the lookup throws NoSuchMethodException.
    val localConstructor: Constructor<VideoActivityType> = this.cachedConstructor ?: run {
      @Suppress("DEPRECATION")
      val newConstructor = VideoActivityType::class.java.getDeclaredConstructor(Integer::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
      return@run newConstructor.also { this.cachedConstructor = it }
    }

    return localConstructor.newInstance(activityId_, activityTitle_, mask_0, null)
  }

  override fun toJson(writer: JsonWriter, value: VideoActivityType?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("id")
    // writer.value emits a JSON null for a null id, kept or dropped with its name according to the
    // writer's serializeNulls setting.
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.endObject()
  }
}
