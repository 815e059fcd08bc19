/*
 * Converts MyLibraryResponse to and from JSON with Moshi. It delegates the items list to an
 * adapter for MyLibraryRow lists, which is where each row's own rules are checked, and fails if
 * items ends up null or is absent.
 */
package app.library.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class MyLibraryResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MyLibraryResponse>("KotshiJsonAdapter(GetMyLibraryResponse)") {

  /**
   * The list adapter decodes each element as a MyLibraryRow, so a bad row makes the whole response
   * fail.
   */
  val itemsAdapter: JsonAdapter<List<MyLibraryRow>> = moshi.adapter(Types.newParameterizedType(List::class.java, MyLibraryRow::class.java), setOf<Annotation>(), "items")

  val options: JsonReaderOptions = JsonReaderOptions.of("items")

  override fun fromJson(reader: JsonReader): MyLibraryResponse? {
  // A JSON null body yields null rather than an exception.
  if (reader.peek() == JsonToken.NULL) return reader.nextNull<MyLibraryResponse>()
  var items: List<MyLibraryRow>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = itemsAdapter.fromJson(reader)
        }
        -1 -> {
          // Every key other than items is skipped along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // items is the only field, so there is no list of errors to build; one check and throw is
    // enough.
    if (items == null) {
      throw JsonDataException(null.appendNullableError("items").append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return MyLibraryResponse(
      items = items!!)
  }

  override fun toJson(writer: JsonWriter, value_: MyLibraryResponse?) {
  if (value_ == null) {
    writer.nullValue()
    return
  }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
