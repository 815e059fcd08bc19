/*
 * Converts PreBookPlanRequestBody to and from JSON, mapping the booking_type key to the
 * upskillingType property. A present key, even with a null value, clears mask bit 0, and then the
 * plain constructor is used. Only when the key is missing does the default-argument constructor
 * supply the declared default.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PreBookPlanRequestBodyAdapter() : NamedJsonAdapter<PreBookPlanRequestBody>("KotshiJsonAdapter(PreBookPlanRequestBody)") {
    @Volatile
    private var cachedConstructor: Constructor<PreBookPlanRequestBody>? = null
    /**
     * selectName returns 0 for booking_type and -1 for any other key.
     */
    private val options = JsonReader.Options.of("booking_type")

    override fun fromJson(reader: JsonReader): PreBookPlanRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _mask0 = -1
        var upskillingType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextString also accepts a JSON number and returns its text.
                        upskillingType = reader.nextString()
                    }
                    _mask0 = _mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Both the name and the value of an unknown key are consumed, so the loop
                    // stays aligned with the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_mask0 == -2) {
            return PreBookPlanRequestBody(upskillingType)
        } else {
            // Absent properties get their defaults through the synthetic constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = PreBookPlanRequestBody::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                cachedConstructor = constructor
            }
            // Example: {} leaves the mask at -1 with bit 0 still set, so upskillingType takes its
            // default.
            return constructor.newInstance(upskillingType, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PreBookPlanRequestBody?) {
        if(value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("booking_type")
            writer.value(value.upskillingType)
            writer.endObject()
        }
    }
}
