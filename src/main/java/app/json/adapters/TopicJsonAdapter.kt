/*
 * Converts Topic objects to and from JSON with Moshi, covering six optional keys. fromJson clears
 * a mask bit for each key it sees. When all six keys are present it calls the constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor through reflection, so any
 * key that was left out takes its default. toJson always writes all six names.
 */
package app.json.adapters

import com.elsator.android.data.model.Topic
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class TopicJsonAdapter : NamedJsonAdapter<Topic>("KotshiJsonAdapter(Topic)")
{
  /**
   * Bit n of the mask in fromJson belongs to the name at index n here; keep this order, the branches and
   * Topic's constructor order in step.
   */
  private val options = JsonReader.Options.of("id", "title", "slug", "selected", "image", "contains_intro_series")

  /**
   * Holds the default-argument constructor, looked up on the first read that lacks a key. The
   * field is volatile, so other threads can see the stored value.
   */
  @Volatile

  private var cachedConstructor: Constructor<Topic>? = null

  override fun fromJson(reader: JsonReader): Topic? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    // Each cleared bit marks a property whose key was present; the others take their constructor defaults.
    var mask = -1
    var id: Int? = null
    var title: String? = null
    var slug: String? = null
    var selected: Boolean? = null
    var image: String? = null
    var containsIntroSeries: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The bit is cleared even for a JSON null, so an explicit null overrides the default
          // with null.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextInt()
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else slug = reader.nextString()
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else selected = reader.nextBoolean()
          mask = mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else image = reader.nextString()
          mask = mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else containsIntroSeries = reader.nextBoolean()
          mask = mask and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value -64 is -1 with the low six bits cleared (~0x3F), which means every key appeared at
    // least once.
    if (mask == -64) {
      return Topic(id, title, slug, selected, image, containsIntroSeries)
    }
    var cachedConstructor = cachedConstructor
    if (cachedConstructor == null) {
      // The parameter list is the six boxed property types, followed by the int mask and the
      // marker expected by Kotlin's synthetic default constructor.
      cachedConstructor = Topic::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.cachedConstructor = it }
    }
    // For {"id":1,"title":"A"} the mask is -1 & ~0x1 & ~0x2 = -4, so bits 2 to 5 stay set and
    // slug, selected, image and containsIntroSeries take their defaults.
    return cachedConstructor!!.newInstance(id, title, slug, selected, image, containsIntroSeries, mask, null)
  }


  /**
   * A null value is written as JSON null. Null properties go through writer.value, so whether
   * their names appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Topic?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("slug")
    writer.value(value.slug)
    writer.name("selected")
    writer.value(value.selected)
    writer.name("image")
    writer.value(value.image)
    writer.name("contains_intro_series")
    writer.value(value.containsIntroSeries)
    writer.endObject()
  }
}
