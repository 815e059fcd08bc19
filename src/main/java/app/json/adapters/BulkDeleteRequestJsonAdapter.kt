/*
 * Maps a BulkDeleteRequest to and from a JSON object whose only key, "contentunit_ids", carries
 * its ids, and leaves the list itself to a Moshi list adapter. fromJson uses a bit mask to track
 * whether ids was read as non-null. It calls the ordinary constructor only in that case; otherwise
 * it falls back to the Kotlin defaults constructor, which it finds by reflection and caches.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import util.AdapterLookup
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BulkDeleteRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BulkDeleteRequest>("KotshiJsonAdapter(BulkDeleteRequest)") {
  /**
   * Cached reflective handle to the defaults constructor. If two threads race, the lookup can
   * happen twice, but both store the same constructor.
   */
  @Volatile private var bulkDeleteConstructor: Constructor<BulkDeleteRequest>? = null

  private val idsAdapter: JsonAdapter<List<Int>> = AdapterLookup.adapterForType(
      moshi,
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      "ids",
      "adapter(...)")

  private val jsonNames: JsonReader.Options = JsonReader.Options.of(
      "contentunit_ids")

  override fun fromJson(reader: JsonReader): BulkDeleteRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }

    // A cleared bit marks a field that was read; a set bit falls back to the constructor default.
    var mask = -1

    reader.beginObject()

    var ids: List<Int>? = null

    while (reader.hasNext()) {
      when (reader.selectName(jsonNames)) {
        0 -> {
          ids = idsAdapter.fromJson(reader)
          if (ids != null) {
            // A JSON null comes back from the list adapter as null and leaves bit 0 set, so the
            // value is left to the constructor default.
            mask = 1.inv() and mask
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // 0xfffffffe is -1 with only bit 0 cleared, which means ids was read as non-null, so the
    // non-null assertion below cannot fail.
    return if (mask == 0xfffffffe.toInt()) {
      BulkDeleteRequest(
          ids = ids!!
      )
    } else {
      var localConstructor = this.bulkDeleteConstructor
      if (localConstructor == null) {
        // The last two types are the mask int and the marker class that Kotlin's defaults
        // constructor adds after the declared parameters.
        val constructorParams = arrayOf<Class<*>?>(
            List::class.java,
            Integer.TYPE,
            DefaultConstructorMarker::class.java
            )
        localConstructor = BulkDeleteRequest::class.java.getDeclaredConstructor(*constructorParams)
        this.bulkDeleteConstructor = localConstructor
      }
      localConstructor.newInstance(
          ids,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BulkDeleteRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("contentunit_ids")
    idsAdapter.toJson(writer, value.ids)
    writer.endObject()
  }
}
