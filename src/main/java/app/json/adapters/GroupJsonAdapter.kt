/*
 * Converts Group objects to and from JSON with the keys id, title and slug, all read as scalar
 * values without nested adapters. fromJson tracks absent keys in a bit mask. When every key is
 * present it uses the plain constructor; otherwise it finds Kotlin's default-argument constructor
 * by reflection once and caches it for later calls. toJson writes the three keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.Group
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class GroupJsonAdapter : NamedJsonAdapter<Group>("KotshiJsonAdapter(Group)") {
  /**
   * The index of each name decides the when branch in fromJson, so adding or reordering names
   * means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "slug")

  @Volatile
  private var cachedConstructor: Constructor<Group>? = null

  override fun fromJson(reader: JsonReader): Group? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var groupId: Int? = null
    var title: String? = null
    var slug: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nextInt fails on a value that is not an integer or does not fit in an Int, instead of
          // truncating it.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else groupId = reader.nextInt()
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else slug = reader.nextString()
          mask0 = mask0 and 4.inv()
        }
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a payload with id and title but no slug leaves bit 4 set, giving 0xFFFFFFFC instead
    // of 0xFFFFFFF8, so slug takes its default.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      return Group(
        id = groupId,
        title = title,
        slug = slug)
    }
    else {
      // Some properties were absent: the synthetic constructor fills in their defaults.
      val localConstructor = this.cachedConstructor
      // The id parameter is a boxed Integer because the property is nullable; the trailing int
      // carries the mask of arguments to replace with defaults.
      val constructor = localConstructor ?: Group::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.cachedConstructor = it }
      return constructor.newInstance(groupId, title, slug, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Group?) {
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
    writer.endObject()
  }
}
