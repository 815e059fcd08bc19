/*
 * Converts SeriesTag to and from JSON objects with the keys id, title and slug. Reading collects
 * the three values into locals and clears one mask bit for each key present, bits 0, 1 and 2 in
 * that order. A fully populated object is built by the plain constructor. Any missing key sends
 * construction through the default-argument constructor, which is cached after its first
 * reflective lookup.
 */
package app.json.adapters

import com.elsator.android.data.model.SeriesTag
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class SeriesTagAdapter() : NamedJsonAdapter<SeriesTag>("KotshiJsonAdapter(SeriesTag)") {
    @Volatile
    private var cachedConstructor: Constructor<SeriesTag>? = null
    private val options = JsonReader.Options.of("id", "title", "slug")

    override fun fromJson(reader: JsonReader): SeriesTag? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _mask0 = -1
        // Nullable locals let an explicit JSON null pass through as null, since the key's bit is
        // cleared either way.
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextInt()
                    }
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        slug = reader.nextString()
                    }
                    // Bit 2 is 0x4, so clearing all three bits takes the mask from -1 to -8.
                    _mask0 = _mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":1,"slug":"x"} clears bits 0 and 2, giving -6, so the reflective path
        // gives title its default.
        if (_mask0 == -8) {
            return SeriesTag(id, title, slug)
        } else {
            // Absent properties get their defaults through the synthetic constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                // The arguments follow the property order, then the mask and a null marker,
                // matching the newInstance call below.
                constructor = SeriesTag::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                cachedConstructor = constructor
            }
            return constructor.newInstance(id, title, slug, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SeriesTag?) {
        if(value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("id")
            writer.value(value.id)
            writer.name("title")
            writer.value(value.title)
            writer.name("slug")
            writer.value(value.slug)
            writer.endObject()
        }
    }
}
