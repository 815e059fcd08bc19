/*
 * Converts CreateVideoContentUnit objects to and from JSON objects with nine keys, reading
 * duration_s as a Long and isLocalFile as a non-null Boolean. fromJson stores each recognised
 * value in a local and clears one mask bit for each property it sets. Once the object ends, fully
 * cleared low nine bits select the plain constructor. Any other mask goes through the reflected
 * Kotlin defaults constructor cached in defaultsConstructor. toJson emits all nine keys in a fixed
 * order, using the same names as options.
 */
package app.json.adapters

import com.elsator.android.data.model.CreateVideoContentUnit
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

public class CreateVideoContentUnitJsonAdapter (
): NamedJsonAdapter<CreateVideoContentUnit>("KotshiJsonAdapter(CreateVideoContentUnit)") {
    /**
     * Index n in this list is what selectName returns and owns mask bit 1 shl n, so "isLocalFile"
     * at 8 owns 0x100; unlike the other keys it is camelCase in the JSON, and toJson writes it the
     * same way.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("id", "slug", "duration_s", "title", "image", "activity_type_id", "activity_title", "media_extension", "isLocalFile")

    /**
     * Holds the reflected defaults constructor after the first lookup; racing first calls may each
     * look it up, and the last write is kept.
     */
    @Volatile
    private var defaultsConstructor: Constructor<CreateVideoContentUnit>? = null

    override fun fromJson(reader: JsonReader): CreateVideoContentUnit? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        
        // Starts with every bit set; a bit still set after the loop means that property takes its
        // class default.
        var mask = -1
        var id: Int? = null
        var slug: String? = null
        var duration: Long? = null
        var title: String? = null
        var image: String? = null
        var activityTypeId: Int? = null
        var activityTitle: String? = null
        var mediaExtension: String? = null
        // A non-null primitive needs a placeholder; false is only handed on unchanged when bit
        // 0x100 was cleared, and otherwise the defaults constructor replaces it with the declared
        // default.
        var isLocalFile: Boolean = false

        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                0 -> {
                    id = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextInt()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    slug = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // duration_s is read with nextLong, which throws when the number cannot be
                    // represented exactly as a long instead of truncating it.
                    duration = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextLong()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    title = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    image = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    activityTypeId = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextInt()
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    activityTitle = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    mediaExtension = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x80.inv()
                }
                // A null leaves the property to its class default.
                8 -> if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue()
                } else {
                    // Only a real boolean clears bit 0x100; any other non-null token makes
                    // nextBoolean throw.
                    isLocalFile = reader.nextBoolean()
                    mask = mask and 0x100.inv()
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
        if (mask == -512) {
            // -512 is ~0x1FF: all nine keys appeared and isLocalFile was non-null, so no defaults
            // are needed.
            return CreateVideoContentUnit(id, slug, duration, title, image, activityTypeId, activityTitle, mediaExtension, isLocalFile)
        }

        // Nullable Int and Long use boxed types, and isLocalFile uses primitive boolean, followed
        // by the Int mask and the marker. Any change to the model's parameter list makes this
        // lookup throw NoSuchMethodException.
        val constructor = this.defaultsConstructor ?: CreateVideoContentUnit::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { this.defaultsConstructor = it }
        // Example: {"id":1,"isLocalFile":null} clears only bit 0x1, giving mask -2, so the other
        // eight properties, isLocalFile included, take their defaults.
        return constructor.newInstance(id, slug, duration, title, image, activityTypeId, activityTitle, mediaExtension, isLocalFile, mask, null)
    }

    /**
     * Null properties reach the writer's nullValue, so their keys appear only when the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: CreateVideoContentUnit?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        writer.name("id")
        writer.value(value.id)
        
        writer.name("slug")
        writer.value(value.slug)
        
        writer.name("duration_s")
        writer.value(value.duration)
        
        writer.name("title")
        writer.value(value.title)
        
        writer.name("image")
        writer.value(value.image)
        
        writer.name("activity_type_id")
        writer.value(value.activityTypeId)
        
        writer.name("activity_title")
        writer.value(value.activityTitle)
        
        writer.name("media_extension")
        writer.value(value.mediaExtension)
        
        writer.name("isLocalFile")
        writer.value(value.isLocalFile)
        
        writer.endObject()
    }

    
}
