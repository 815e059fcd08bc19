/*
 * Converts SeriesSaveUnSaveRequestBody to and from JSON with the keys series_id and action. Each
 * key that is seen clears its own mask bit, 0 for series_id and 1 for action, whether its value is
 * null or not. The plain constructor is called only when both bits are cleared. Otherwise the
 * default-argument constructor fills each missing property with its declared default.
 */
package app.json.adapters

import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class SeriesSaveUnSaveRequestBodyAdapter() : NamedJsonAdapter<SeriesSaveUnSaveRequestBody>("KotshiJsonAdapter(SeriesSaveUnSaveRequestBody)") {
    @Volatile
    private var cachedConstructor: Constructor<SeriesSaveUnSaveRequestBody>? = null
    /**
     * The order here fixes the indices used in the when branches and the mask bits they clear.
     */
    private val options = JsonReader.Options.of("series_id", "action")

    override fun fromJson(reader: JsonReader): SeriesSaveUnSaveRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _mask0 = -1
        var seriesId: Int? = null
        var action: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        seriesId = reader.nextInt()
                    }
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        action = reader.nextString()
                    }
                    _mask0 = _mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4; {"series_id":3} alone leaves -2, so action takes its
        // default.
        if (_mask0 == -4) {
            return SeriesSaveUnSaveRequestBody(seriesId, action)
        } else {
            // Absent properties get their defaults through the synthetic constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                // The parameter types must match the constructor exactly: a boxed Int for the
                // nullable seriesId, then the mask int and the marker.
                constructor = SeriesSaveUnSaveRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                cachedConstructor = constructor
            }
            return constructor.newInstance(seriesId, action, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SeriesSaveUnSaveRequestBody?) {
        if(value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("series_id")
            writer.value(value.seriesId)
            writer.name("action")
            // Keys are written in a fixed order, series_id then action.
            writer.value(value.action)
            writer.endObject()
        }
    }
}
