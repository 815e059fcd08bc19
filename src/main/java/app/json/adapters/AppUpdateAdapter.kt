/*
 * Converts AppUpdate objects to and from JSON objects using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed option list, keeps parsed values in locals and clears
 * one bit of an int mask for each field it takes. When every field was taken it calls the
 * constructor directly; otherwise it passes the mask to the reflectively found default-argument
 * constructor, so fields not taken get their declared defaults. toJson writes the six fields back
 * under the same keys, in option order.
 */
package app.json.adapters

import com.elsator.android.data.model.AppUpdate
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AppUpdateAdapter(): NamedJsonAdapter<AppUpdate>("KotshiJsonAdapter(AppUpdate)") {

  /**
   * The index of each key here is what selectName returns to the branches below. The key
   * "seek_position" at index 3 feeds description, and toJson writes description under that same
   * key.
   */
  private val options = JsonReader.Options.of("force_update", "update_nudge", "title", "seek_position",
      "immediate", "flexible")

  @Volatile
  private var constructorCache: Constructor<AppUpdate>? = null

  public override fun fromJson(reader: JsonReader): AppUpdate? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var forceUpdate: Boolean = false
    var updateNudge: Boolean = false
    var title: String? = null
    var description: String? = null
    var immediate: Boolean = false
    var flexible: Boolean = false
    reader.beginObject()
    // Starts with every bit set; bit i still set means parameter i takes its default. In this
    // adapter a JSON null is skipped without clearing its bit, so a null value also yields the
    // default.
    var mask = -1
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> when {
          reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
          else -> {
            forceUpdate = reader.nextBoolean()
            mask = mask and 0xfffffffe.toInt()
          }
        }
        1 -> when {
          reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
          else -> {
            updateNudge = reader.nextBoolean()
            mask = mask and 0xfffffffd.toInt()
          }
        }
        2 -> when {
          reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
          else -> {
            title = reader.nextString()
            mask = mask and 0xfffffffb.toInt()
          }
        }
        3 -> when {
          reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
          else -> {
            description = reader.nextString()
            mask = mask and 0xfffffff7.toInt()
          }
        }
        4 -> when {
          reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
          else -> {
            immediate = reader.nextBoolean()
            mask = mask and 0xffffffef.toInt()
          }
        }
        5 -> when {
          reader.peek() == JsonReader.Token.NULL -> reader.skipValue()
          else -> {
            flexible = reader.nextBoolean()
            mask = mask and 0xffffffdf.toInt()
          }
        }
        -1 -> {
          // Unknown keys are consumed, name and value, so the reader stays positioned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 has the low six bits clear, one per field, which is why title and description below are
    // sure to be non-null. With only title and seek_position present, the mask is -1 & ~4 & ~8 =
    // -13, so the reflective branch runs with defaults for the other four fields.
    return if (mask == -64) {
      AppUpdate(forceUpdate = forceUpdate, updateNudge = updateNudge, title = title!!,
          description = description!!, immediate = immediate, flexible = flexible)      
    } else {
      val localConstructor: Constructor<AppUpdate> = this.constructorCache ?:
          AppUpdate::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorCache = it
      }
      // The trailing mask and marker match the synthetic constructor Kotlin generates for
      // parameters with default values.
      localConstructor.newInstance(forceUpdate,
          updateNudge,
          title,
          description,
          immediate,
          flexible,
          mask,
          /* DefaultConstructorMarker */null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AppUpdate?) {
    if(value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("force_update")
    writer.value(value.forceUpdate)
    writer.name("update_nudge")
    writer.value(value.updateNudge)
    writer.name("title")
    writer.value(value.title)
    writer.name("seek_position")
    writer.value(value.description)
    writer.name("immediate")
    writer.value(value.immediate)
    writer.name("flexible")
    writer.value(value.flexible)
    writer.endObject()
  }
}
