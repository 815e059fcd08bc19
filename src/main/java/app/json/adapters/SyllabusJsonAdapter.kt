/*
 * Maps a Syllabus to and from a JSON object, where the snake_case keys sequence_prefix and
 * syllabus_items correspond to sequencePrefix and syllabusItems. Strings are read inline; the item
 * list and the cta object go through adapters resolved once per instance from the supplied Moshi.
 * Each key read clears one bit of a mask. When the object ends, a mask with all five low bits
 * cleared selects the primary constructor, and anything else selects the cached defaults
 * constructor, which takes the mask and a null marker after the five values.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.Syllabus
import com.elsator.android.data.model.SyllabusItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup

class SyllabusJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Syllabus>("KotshiJsonAdapter(Syllabus)") {

  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "icon", "sequence_prefix", "syllabus_items", "cta")
  /**
   * Resolved in the constructor rather than per call, so every fromJson and toJson on this
   * instance reuses the same list adapter.
   */
  private val syllabusItemsAdapter: JsonAdapter<List<SyllabusItem>> =
      AdapterLookup.forType(moshi, Types.newParameterizedType(List::class.java, SyllabusItem::class.java), "syllabusItems",
      "adapter(...)")
  private val ctaAdapter: JsonAdapter<PremiumCta> = AdapterLookup.forClass(moshi, PremiumCta::class.java,
      "cta", "adapter(...)")

  @Volatile
  private var cachedConstructor: Constructor<Syllabus>? = null

  override fun fromJson(reader: JsonReader): Syllabus? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // Bit positions follow the options order: title 0, icon 1, sequence_prefix 2, syllabus_items
    // 3, cta 4.
    var mask = -1
    var title: String? = null
    var icon: String? = null
    var sequencePrefix: String? = null
    var syllabusItems: List<SyllabusItem>? = null
    var cta: PremiumCta? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            icon = reader.nextString()
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            sequencePrefix = reader.nextString()
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // The list adapter consumes the whole array, or the null token, before the bit is
          // cleared.
          syllabusItems = syllabusItemsAdapter.fromJson(reader) as List<SyllabusItem>?
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          cta = ctaAdapter.fromJson(reader) as PremiumCta?
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // selectName returns -1 for any name not in the options list; skipping both name and
          // value leaves the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }

    }
    reader.endObject()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest
    return if (mask == 0xffffffe0.toInt()) {
      Syllabus(title, icon, sequencePrefix, syllabusItems, cta)
    } else {
      var localConstructor = cachedConstructor
      if (localConstructor == null) {
        // Parameter types must mirror the constructor's property order, followed by the int mask
        // and DefaultConstructorMarker; adding or reordering a property means updating this list,
        // the newInstance arguments and the mask constants together.
        localConstructor = Syllabus::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java, String::class.java, List::class.java, PremiumCta::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        cachedConstructor = localConstructor
      }
      // Example: with only title and syllabus_items present the mask is 0xfffffff6, leaving icon,
      // sequencePrefix and cta on their defaults.
      localConstructor!!.newInstance(title, icon, sequencePrefix, syllabusItems, cta, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, maybeSyllabus: Syllabus?) {
    val syllabus = maybeSyllabus
    if (syllabus == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Key names must stay identical to the options list so written output reads back through fromJson.
    writer.name("title")
    writer.value(syllabus.title)
    writer.name("icon")
    writer.value(syllabus.icon)
    writer.name("sequence_prefix")
    writer.value(syllabus.sequencePrefix)
    writer.name("syllabus_items")
    syllabusItemsAdapter.toJson(writer, syllabus.syllabusItems)
    writer.name("cta")
    ctaAdapter.toJson(writer, syllabus.cta)
    writer.endObject()
  }
}
