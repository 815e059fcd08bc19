/*
 * Converts VideoItem to and from JSON with five string keys: title, description, video_url,
 * video_type and thumbnail. When a key is seen, its string or null is stored in a local and its
 * own mask bit is cleared, bits 0 through 4 in the order of the options list. If all five keys
 * were present, the plain constructor builds the item. Otherwise a cached reflective handle to the
 * default-argument constructor supplies defaults for the missing keys. Writing emits the five keys
 * in the same fixed order.
 */
package app.json.adapters

import com.elsator.android.data.model.VideoItem
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class VideoItemAdapter() : NamedJsonAdapter<VideoItem>("KotshiJsonAdapter(VideoItem)") {
    @Volatile
    private var cachedConstructor: Constructor<VideoItem>? = null
    /**
     * The index returned by selectName equals the key's position here and selects both the local
     * and the mask bit.
     */
    private val options = JsonReader.Options.of("title", "description", "video_url", "video_type", "thumbnail")

    override fun fromJson(reader: JsonReader): VideoItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _mask0 = -1
        // Locals start null; a key whose value is null keeps null here but still clears its bit,
        // so the item gets null rather than the default.
        var title: String? = null
        var description: String? = null
        var videoUrl: String? = null
        var videoType: String? = null
        var thumbnail: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        description = reader.nextString()
                    }
                    _mask0 = _mask0 and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoUrl = reader.nextString()
                    }
                    _mask0 = _mask0 and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        videoType = reader.nextString()
                    }
                    _mask0 = _mask0 and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        thumbnail = reader.nextString()
                    }
                    // 0x10 is bit 4; with bits 0 to 3 also cleared, the mask reaches -32.
                    _mask0 = _mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object lacking thumbnail leaves bit 4 set and a mask of -16, so the
        // reflective path gives thumbnail its default.
        if (_mask0 == -32) {
            return VideoItem(title, description, videoUrl, videoType, thumbnail)
        } else {
            // Absent properties get their defaults through the synthetic constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = VideoItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                cachedConstructor = constructor
            }
            // newInstance wraps an exception thrown by the constructor in an
            // InvocationTargetException instead of throwing it directly.
            return constructor.newInstance(title, description, videoUrl, videoType, thumbnail, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VideoItem?) {
        if(value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("title")
            writer.value(value.title)
            writer.name("description")
            writer.value(value.description)
            writer.name("video_url")
            writer.value(value.videoUrl)
            writer.name("video_type")
            writer.value(value.videoType)
            writer.name("thumbnail")
            writer.value(value.thumbnail)
            writer.endObject()
        }
    }
}
