/*
 * Converts CreateSeries objects to and from JSON objects with seven keys, mapping snake_case keys
 * such as category_id onto the model's properties. fromJson walks the object once. It stores each
 * recognised value in a local and clears one mask bit for each key it sees. After the object
 * closes, the mask decides between the plain constructor and the Kotlin defaults constructor,
 * which is looked up by reflection and cached in defaultsConstructor. toJson writes the same seven
 * keys in a fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.CreateSeries
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class CreateSeriesJsonAdapter (
): NamedJsonAdapter<CreateSeries>("KotshiJsonAdapter(CreateSeries)") {
    /**
     * A key's position in this list is both the index selectName returns in fromJson and its mask
     * bit: "id" is 0 with bit 0x1, "status" is 6 with bit 0x40. Reordering this list without
     * renumbering both breaks the mapping.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("id", "title", "slug", "category_id", "creator_color", "gradient_color", "status")

    /**
     * Caches the reflective constructor lookup; concurrent first calls may each perform the
     * lookup, and the last write is kept.
     */
    @Volatile
    private var defaultsConstructor: Constructor<CreateSeries>? = null

    override fun fromJson(reader: JsonReader): CreateSeries? {
        // A JSON null in place of the whole object yields null instead of an instance.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        
        // All bits start set and each key seen clears its own bit, so a bit still set among the
        // low seven means that property never appeared.
        var mask = -1
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var categoryId: Int? = null
        var creatorColor: String? = null
        var gradientColor: String? = null
        var status: String? = null

        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // overrides any class default instead of falling back to it; a repeated key
                    // overwrites the earlier value.
                    id = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextInt()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    slug = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    categoryId = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextInt()
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    creatorColor = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    gradientColor = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    status = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x40.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        
        // Bits still set in the mask mark properties absent from the JSON; the synthetic defaults constructor fills those in.
        if (mask == -128) {
            // -128 is ~0x7F, meaning all seven low bits were cleared and every key appeared, so
            // the primary constructor runs without reflection.
            return CreateSeries(id, title, slug, categoryId, creatorColor, gradientColor, status)
        }

        // The parameter list must match the defaults constructor exactly: the seven properties in
        // order, then the Int mask and the marker. A change to CreateSeries's constructor makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val constructor = this.defaultsConstructor ?: CreateSeries::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.defaultsConstructor = it }
        // Example: JSON with only id and title gives mask -1 & ~0x1 & ~0x2 = -4, so the bits for
        // slug through status stay set and those five take their declared defaults; the marker
        // argument is always null.
        return constructor.newInstance(id, title, slug, categoryId, creatorColor, gradientColor, status, mask, null)
    }

    /**
     * Every property is written even when null; a null value goes through the writer's nullValue,
     * so whether its name is emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CreateSeries?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        writer.name("id")
        writer.value(value.id)
        
        writer.name("title")
        writer.value(value.title)
        
        writer.name("slug")
        writer.value(value.slug)
        
        writer.name("category_id")
        writer.value(value.categoryId)
        
        writer.name("creator_color")
        writer.value(value.creatorColor)
        
        writer.name("gradient_color")
        writer.value(value.gradientColor)
        
        writer.name("status")
        writer.value(value.status)
        
        writer.endObject()
    }

    
}
