/*
 * Converts FilterData to and from JSON with the keys filter and is_selected, and hands the nested
 * filter to a Filter adapter from Moshi. Reading tracks only is_selected in the bit mask. The
 * filter key is required, and its absence or a null value makes parsing fail with the reader path.
 * When is_selected was missing or null, the object is built through the default-argument
 * constructor so the declared default applies.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.filters.Filter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class FilterDataAdapter(moshi: Moshi) : NamedJsonAdapter<FilterData>("KotshiJsonAdapter(FilterData)") {
    @Volatile
    private var cachedConstructor: Constructor<FilterData>? = null
    private val filterAdapter: JsonAdapter<Filter> = moshi.adapter(Filter::class.java, emptySet(), "filter")
    private val options = JsonReader.Options.of("filter", "is_selected")

    override fun fromJson(reader: JsonReader): FilterData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _mask0 = -1
        var filter: Filter? = null
        // Only a placeholder when is_selected is absent: its mask bit stays set, so the
        // constructor uses the declared default instead of this value.
        var isSelected: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit is cleared here; a null filter is caught after the loop.
                0 -> filter = filterAdapter.fromJson(reader)
                1 -> {
                    if(reader.peek() != JsonReader.Token.NULL) {
                        isSelected = reader.nextBoolean()
                        _mask0 = _mask0 and 0x2.inv()
                    } else {
                        // a null value keeps the default
                        reader.skipValue()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"is_selected":true} leaves filter null, so a JsonDataException naming filter
        // is thrown.
        val errorBuilder: StringBuilder? = if (filter == null) null.appendNullableError("filter") else null
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }
        // -1 with bit 1 cleared is -3, meaning is_selected was read as a real boolean.
        if (_mask0 == -3) {
            return FilterData(filter!!, isSelected)
        } else {
            // Absent properties get their defaults through the synthetic constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = FilterData::class.java.getDeclaredConstructor(Filter::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                cachedConstructor = constructor
            }
            return constructor.newInstance(filter, isSelected, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FilterData?) {
        if(value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("filter")
            filterAdapter.toJson(writer, value.filter)
            writer.name("is_selected")
            // is_selected is always written as a boolean, so reading the output back restores it
            // even when it equals the default.
            writer.value(value.isSelected)
            writer.endObject()
        }
    }
}
