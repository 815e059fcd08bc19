/*
 * Converts LikeDislikeRequestBodyV1 to and from a JSON object with a type string and a comment_id
 * integer. fromJson clears one mask bit for each key seen, including keys whose value is null.
 * When both keys appeared it calls the constructor directly; otherwise the reflective defaults
 * constructor lets the class supply defaults for the absent ones. toJson always writes both keys.
 */
package app.json.adapters

import com.elsator.android.data.model.LikeDislikeRequestBodyV1
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class LikeDislikeRequestBodyV1Adapter : NamedJsonAdapter<LikeDislikeRequestBodyV1>("KotshiJsonAdapter(LikeDislikeRequestBodyV1)") {

    @Volatile
    private var cachedConstructor: Constructor<LikeDislikeRequestBodyV1>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "comment_id"
    )

    override fun fromJson(reader: JsonReader): LikeDislikeRequestBodyV1? {
        var type: String? = null
        var commentId: Int? = null
        // With only type present the mask ends as -1 and ~1 = -2; with both keys it is -4,
        // matching the check after the loop.
        var mask0 = -1

        if (reader.peek() == JsonReader.Token.NULL) { reader.nextNull<Unit>(); return null }

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { type = reader.nextString() }; mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { commentId = reader.nextInt() }; mask0 = mask0 and 0xFFFFFFFD.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A cleared bit in mask0 marks a property that was present in the JSON.
        return if (mask0 == -4) {
            LikeDislikeRequestBodyV1(
                type,
                commentId
            )
        } else {
            // Resolved on first use and kept in cachedConstructor; its parameters are the two
            // properties, the Int mask and a DefaultConstructorMarker slot passed null.
            val constructor: Constructor<LikeDislikeRequestBodyV1> = cachedConstructor ?: LikeDislikeRequestBodyV1::class.java.getDeclaredConstructor(
                String::class.java,
                Integer::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { cachedConstructor = it }

            constructor.newInstance(
                type,
                commentId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LikeDislikeRequestBodyV1?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("type"); writer.value(value.type)
        writer.name("comment_id"); writer.value(value.commentId)
        writer.endObject()
    }
}
