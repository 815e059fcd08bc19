/*
 * Converts Option to and from a JSON object with a string "text" and an integer "value". Presence
 * of each key is tracked in a bit mask, and a missing key sends construction through a cached
 * reflective constructor so the class's own defaults fill the gap. toJson writes both keys in
 * order.
 */
package app.json.adapters

import com.elsator.android.data.model.Option
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class OptionJsonAdapter : NamedJsonAdapter<Option>("KotshiJsonAdapter(Option)") {
    @Volatile
    @JvmField
    var defaultsConstructor: Constructor<Option>? = null

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("text", "value")

    override fun fromJson(reader: JsonReader): Option? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var mask = -1
    var text : String? = null
    // Primitive placeholder. It is passed on only if "value" was read; otherwise the set bit makes
    // the defaults constructor ignore it.
    var value : Int = 0

    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else text = reader.nextString()
                mask = mask and 0x1.inv()
            }
            
            // An Int cannot hold null, so a JSON null for "value" leaves bit 1 set. For example,
            // {"text":"a","value":null} ends with mask -2 and takes the reflective path, so the
            // class default for value is used.
            1 -> if (reader.peek() === JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                value = reader.nextInt()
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
        Option(
            text = text,
            value = value
        )
    } else {
        // Two primitive Int parameters follow String: the first is value and the second is the
        // default-argument mask.
        val constructor = defaultsConstructor ?: Option::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { defaultsConstructor = it }
        constructor.newInstance(text, value, mask, null)
    }
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
    if (value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(value.text)

    writer.name("value")
    writer.value(value.value)

    writer.endObject()
    }
}
