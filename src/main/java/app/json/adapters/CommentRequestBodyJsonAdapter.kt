/*
 * Converts CommentRequestBody to and from a JSON object with the keys "body" and "text", using
 * Moshi's streaming reader and writer. fromJson records in a bit mask which keys appeared. It then
 * calls either the plain constructor or, when a key was absent, a cached reflective constructor
 * that lets the class apply its own defaults. toJson always writes both keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.CommentRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class CommentRequestBodyJsonAdapter : NamedJsonAdapter<CommentRequestBody>("KotshiJsonAdapter(CommentRequestBody)") {
    @Volatile
    @JvmField
    var defaultsConstructor: Constructor<CommentRequestBody>? = null

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("body", "text")

    override fun fromJson(reader: JsonReader): CommentRequestBody? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    // Starts with every bit set. Bit 0 is cleared when "body" appears and bit 1 when "text"
    // appears, even if the value is JSON null, so an explicit null passes null instead of the
    // default.
    var mask = -1
    var body : String? = null
    var text : String? = null

    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else body = reader.nextString()
                mask = mask and 0x1.inv()
            }
            
            1 -> {
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else text = reader.nextString()
                mask = mask and 0x2.inv()
            }
            
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Bits still set in the mask mark properties that take their default value.
    return if (mask == -4) {
        CommentRequestBody(
            body = body,
            text = text
        )
    } else {
        // The parameter list is the property types, then an Int mask, then
        // DefaultConstructorMarker; each set bit in the mask makes that parameter take its
        // declared default.
        val constructor = defaultsConstructor ?: CommentRequestBody::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }
        constructor.newInstance(body, text, mask, null)
    }
    }

    override fun toJson(writer: JsonWriter, value: CommentRequestBody?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("body")
    writer.value(value.body)

    writer.name("text")
    writer.value(value.text)

    writer.endObject()
    }
}
