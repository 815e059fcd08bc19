/*
 * Converts RazorPayNetBankingBank objects to and from JSON objects with two required string keys,
 * key and name. Because neither property has a default, there is no mask and no reflective
 * constructor, and any missing value is reported as a JsonDataException.
 */
package app.json.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class RazorPayNetBankingBankJsonAdapter : NamedJsonAdapter<RazorPayNetBankingBank>("KotshiJsonAdapter(RazorPayNetBankingBank)")
{
  /**
   * Position in this list is the branch index in fromJson; reorder names and branches together.
   */
  private val options = JsonReader.Options.of("key", "name")


  /**
   * Returns null for a JSON null. A key that is null or absent leaves its local as null, and a
   * repeated key keeps the last value.
   */
  override fun fromJson(reader: JsonReader): RazorPayNetBankingBank? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var key: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else key = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name = reader.nextString()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both missing names are gathered before the throw, so one error can report key and name
    // together with the path.
    var errorBuilder: StringBuilder? = null
    if (key == null) errorBuilder = errorBuilder.appendNullableError("key")
    if (name == null) errorBuilder = errorBuilder.appendNullableError("name")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // These non-null assertions are reached only after both locals passed the checks above.
    return RazorPayNetBankingBank(key!!, name!!)
  }


  /**
   * Writes both names in a fixed order, and a null value becomes JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RazorPayNetBankingBank?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("key")
    writer.value(value.key)
    writer.name("name")
    writer.value(value.name)
    writer.endObject()
  }
}
