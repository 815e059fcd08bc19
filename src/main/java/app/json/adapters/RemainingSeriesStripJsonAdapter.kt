/*
 * Converts RemainingSeriesStrip to and from a JSON object with count and message. Both values are
 * read and written directly, so the adapter needs no Moshi instance. fromJson records the keys it
 * accepted in mask0. It uses the primary constructor when both were accepted; otherwise it uses
 * the defaults constructor, found by reflection and cached in the volatile field.
 */
package app.json.adapters

import com.elsator.android.data.model.RemainingSeriesStrip
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RemainingSeriesStripJsonAdapter : NamedJsonAdapter<RemainingSeriesStrip>("KotshiJsonAdapter(RemainingSeriesStrip)") {
  val options: JsonReader.Options = JsonReader.Options.of("count", "message")

  @Volatile
  var constructor: Constructor<RemainingSeriesStrip>? = null

  override fun fromJson(reader: JsonReader): RemainingSeriesStrip? {
    if(reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // 0 is a placeholder for the primitive. It is used only if the count bit is cleared; otherwise
    // the defaults constructor supplies count's default.
    var count_ = 0
    var message_: String? = null
    var mask0 = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // count
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            count_ = reader.nextInt()
            mask0 = mask0 and 1.inv()
          }
        }
        1 -> {
          // message
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            message_ = reader.nextString()
          }
          // The message bit is cleared even for JSON null, so an explicit null message replaces
          // the default.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // all property bits cleared: use the primary constructor, else let the synthetic one apply defaults
    return if(mask0 == 0xfffffffc.toInt()) {
      RemainingSeriesStrip(count_,message_)
    } else {
      var localConstructor = constructor
      if (localConstructor == null) {
        // The parameter types must match the defaults constructor: count as a primitive int,
        // message, the Int mask, then the marker.
        localConstructor = RemainingSeriesStrip::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructor = localConstructor
      }
      localConstructor.newInstance(count_,message_,mask0,null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RemainingSeriesStrip?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("count")
    // count is always written as a number; message may be null here.
    writer.value(value.count)
    writer.name("message")
    writer.value(value.message)
    writer.endObject()
  }
}
