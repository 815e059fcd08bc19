/*
 * Reads and writes SyllabusItem as a JSON object with three keys (topic, subtopics and isExpanded)
 * through Moshi. While reading, supplied keys are recorded in a bitmask. The primary constructor
 * is used when all three count as supplied; otherwise a cached reflective default-argument
 * constructor is used. Writing emits the three keys in order.
 */
package app.json.adapters

import com.elsator.android.data.model.SyllabusItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterLookup
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SyllabusItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SyllabusItem>("KotshiJsonAdapter(SyllabusItem)") {
  @Volatile
  private var cachedConstructor: java.lang.reflect.Constructor<SyllabusItem>? = null
  private val subtopicsAdapter: JsonAdapter<List<String>?> = AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, kotlin.String::class.java),
      "subtopics", "adapter(...)")
  private val options: JsonReader.Options = JsonReader.Options.of("topic", "subtopics",
      "isExpanded")

  override fun fromJson(reader: JsonReader): SyllabusItem? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SyllabusItem>()
    reader.beginObject()
    // Bits 0–2 track topic, subtopics and isExpanded; a bit that stays set means the parameter
    // takes its default.
    var mask0 = -1
    var arg0: String? = null
    var arg1: List<String>? = null
    var arg2 = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg0 = reader.nextString()
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // The list adapter reads a null itself, so the bit clears even for an explicit null.
          arg1 = subtopicsAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // A null isExpanded leaves bit 2 set, so the boolean falls back to its declared default
          // rather than the false held in arg2.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arg2 = reader.nextBoolean()
            mask0 = mask0 and 0x4.inv()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 requires bits 0–2 all cleared. Example: {"topic":"A","subtopics":[]} leaves bit 2
    // set, the mask is 0xfffffffc, and isExpanded gets its default through reflection.
    return if (mask0 == 0xfffffff8.toInt()) {
      SyllabusItem(
          arg0,
          arg1,
          arg2)
    } else {
      // The constructor is cached after the first incomplete object, and later incomplete objects
      // reuse it.
      val localConstructor: Constructor<SyllabusItem>? = this.cachedConstructor ?: SyllabusItem::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          java.lang.Boolean.TYPE,
          Integer.TYPE,
          DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      localConstructor!!.newInstance(
          arg0,
          arg1,
          arg2,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SyllabusItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("topic")
    writer.value(value.topic)
    writer.name("subtopics")
    subtopicsAdapter.toJson(writer, value.subtopics)
    writer.name("isExpanded")
    writer.value(value.isExpanded)
    writer.endObject()
  }
}
