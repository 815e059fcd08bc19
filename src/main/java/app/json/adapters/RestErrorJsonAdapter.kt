/*
 * Converts RestError to and from a JSON object with the snake_case keys "error_message" and
 * "error_code", which map to the camelCase properties. For both fields a JSON null counts the same
 * as a missing key, leaving that bit set in the mask. Any missing key therefore routes
 * construction through the cached defaults constructor. toJson writes both keys in order.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class RestErrorJsonAdapter : NamedJsonAdapter<RestError>("KotshiJsonAdapter(RestError)") {
    @Volatile
    @JvmField
    var defaultsConstructor: Constructor<RestError>? = null

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("error_message", "error_code")

    override fun fromJson(reader: JsonReader): RestError? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var mask = -1
    var errorMessage : String? = null
    var errorCode : String? = null

    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // A null value is skipped without clearing bit 0, so errorMessage stays null and the
            // class default is used on the reflective path.
            0 -> if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                errorMessage = reader.nextString()
                mask = mask and 0x1.inv()
            }
            
            1 -> if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                errorCode = reader.nextString()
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
        RestError(
            errorMessage = errorMessage!!,
            errorCode = errorCode!!
        )
    } else {
        // Looked up once by reflection and stored: two Strings, the Int mask and
        // DefaultConstructorMarker, matching Kotlin's constructor for default arguments.
        val constructor = defaultsConstructor ?: RestError::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }
        constructor.newInstance(errorMessage, errorCode, mask, null)
    }
    }

    override fun toJson(writer: JsonWriter, value: RestError?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("error_message")
    writer.value(value.errorMessage)

    writer.name("error_code")
    writer.value(value.errorCode)

    writer.endObject()
    }
}
