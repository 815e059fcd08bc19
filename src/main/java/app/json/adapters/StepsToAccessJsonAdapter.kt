/*
 * Converts an object with title and data keys to StepsToAccess and back. fromJson reads title as a
 * string and data through a List<String> adapter, marking each key seen in a two-bit mask. It
 * builds the object directly when both keys appeared, or through the reflective default-argument
 * constructor otherwise. toJson writes both keys.
 */
package app.json.adapters

import com.elsator.android.data.model.StepsToAccess
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class StepsToAccessJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StepsToAccess>("KotshiJsonAdapter(StepsToAccess)") {

    @Volatile @Suppress("UNCHECKED_CAST") private var cachedConstructor: Constructor<StepsToAccess>? = null

    private val dataAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "data")
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    override fun fromJson(reader: JsonReader): StepsToAccess? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StepsToAccess>()
        }

        reader.beginObject()
        var titleValue: String? = null
        var dataValue: List<String>? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null title is skipped but still clears bit 0, so the object gets title
                    // null rather than its default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        titleValue = reader.nextString()
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Bit 1 is cleared whatever the list adapter returns, so an explicit null list
                    // is kept as null.
                    dataValue = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are cleared, so both keys were present. An object with
        // only data leaves 0xfffffffd, and title then takes its declared default.
        if (mask0 == 0xfffffffc.toInt()) {
            return StepsToAccess(
                title = titleValue,
                data = dataValue
            )
        } else {
            // Signature is (String, List, int mask, DefaultConstructorMarker); it is resolved once
            // and kept in cachedConstructor.
            val localConstructor: Constructor<StepsToAccess> = this.cachedConstructor ?: StepsToAccess::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType!!,
                DefaultConstructorMarker::class.java
            ).also { result ->
                this.cachedConstructor = result
            }
            return localConstructor.newInstance(
                titleValue,
                dataValue,
                mask0,
                null
            )
        }
    }

    /**
     * Writes title then data through the same list adapter used for reading; a null StepsToAccess
     * becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StepsToAccess?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
