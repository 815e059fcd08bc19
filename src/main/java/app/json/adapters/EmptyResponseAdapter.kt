/*
 * Moshi adapter that turns any JSON object into the shared ContentItemResponse.EMPTY_RESPONSE,
 * discarding its contents, and writes every non-null value back as an empty object.
 */
package app.json.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class EmptyResponseAdapter : NamedJsonAdapter<ContentItemResponse>("KotshiJsonAdapter(EmptyResponse)") {
    override fun fromJson(reader: JsonReader): ContentItemResponse? {
        // JSON null gives null; any other token, such as an array or a string, throws
        // JsonDataException with the reader path.
        when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                return null
            }

            JsonReader.Token.BEGIN_OBJECT -> {
                // The whole object, including nested values, is consumed so the reader ends up
                // after it; none of its fields are read.
                reader.skipValue()
                return ContentItemResponse.EMPTY_RESPONSE
            }

            else -> throw JsonDataException("Expected BEGIN_OBJECT but was " + reader.peek() + " at path " + reader.path)
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentItemResponse?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.endObject()
        }
    }
}
