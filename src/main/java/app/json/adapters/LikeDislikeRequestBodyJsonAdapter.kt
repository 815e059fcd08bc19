/*
 * Maps LikeDislikeRequestBody to and from a JSON object holding a single "action" string. fromJson
 * records in bit 1 of mask0 whether "action" was present. When it is present, even as null, the
 * constructor is called directly. When it is absent, a cached reflective constructor receives the
 * mask and applies the default for action. toJson always writes the "action" key.
 */
package app.json.adapters

import com.elsator.android.data.model.LikeDislikeRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Kotshi JSON adapter for LikeDislikeRequestBody
 */
class LikeDislikeRequestBodyJsonAdapter : NamedJsonAdapter<LikeDislikeRequestBody>("KotshiJsonAdapter(LikeDislikeRequestBody)") {

    /**
     * Index 0, "action", is the only named branch in fromJson; every other key arrives as -1.
     */
    private val options = JsonReader.Options.of("action")

    override fun fromJson(reader: JsonReader): LikeDislikeRequestBody? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Bits still set mark properties left to their defaults
        var mask0 = -1

        var action: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else action = reader.nextString()
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 1 was cleared, that is, "action" was seen. {} or {"other":1} leaves
        // mask0 at -1 and takes the reflective path.
        if (mask0 == -2) {
            return LikeDislikeRequestBody(
                action = action
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorCache
            if (constructorRef == null) {
                constructorRef = LikeDislikeRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java
                ).also { constructorCache = it as Constructor<LikeDislikeRequestBody> }
            }
            // The trailing null fills the DefaultConstructorMarker parameter, which only tells
            // this constructor apart from the plain one.
            return constructorRef.newInstance(
                action,
                mask0,
                null
            )
        }
    }

    /**
     * Cached after the first lookup; volatile so the reference is visible across threads.
     */
    @Volatile
    private var constructorCache: Constructor<LikeDislikeRequestBody>? = null

    override fun toJson(writer: JsonWriter, value: LikeDislikeRequestBody?) {
        if (value == null) writer.nullValue()
        else {
            writer.beginObject()

            writer.name("action")
            writer.value(value.action)


            writer.endObject()
        }
    }
}
