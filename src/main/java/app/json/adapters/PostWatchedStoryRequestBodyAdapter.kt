/*
 * Converts PostWatchedStoryRequestBody to and from a JSON object holding story_id. Reading clears
 * a mask bit once the key is seen. As a result, only a missing key falls back to the declared
 * default through the default-argument constructor, while an explicit null passes null.
 */
package app.json.adapters

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class PostWatchedStoryRequestBodyAdapter() : NamedJsonAdapter<PostWatchedStoryRequestBody>("KotshiJsonAdapter(PostWatchedStoryRequestBody)") {
    /**
     * Filled lazily by the slower branch and kept for later calls.
     */
    @Volatile
    private var cachedConstructor: Constructor<PostWatchedStoryRequestBody>? = null
    private val options = JsonReader.Options.of("story_id")

    override fun fromJson(reader: JsonReader): PostWatchedStoryRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _mask0 = -1
        var storyId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears the bit below, so storyId is passed as null
                    // rather than replaced by the default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt fails when the value is a number that is not integral or does
                        // not fit an Int.
                        storyId = reader.nextInt()
                    }
                    _mask0 = _mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"story_id":7} turns -1 into -2 by clearing bit 0, and the plain constructor
        // receives 7.
        if (_mask0 == -2) {
            return PostWatchedStoryRequestBody(storyId)
        } else {
            // Absent properties get their defaults through the synthetic constructor
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = PostWatchedStoryRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                cachedConstructor = constructor
            }
            return constructor.newInstance(storyId, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PostWatchedStoryRequestBody?) {
        if(value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("story_id")
            writer.value(value.storyId)
            writer.endObject()
        }
    }
}
