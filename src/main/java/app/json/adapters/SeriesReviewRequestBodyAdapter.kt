/*
 * Maps SeriesReviewRequestBody to and from JSON through Moshi, covering the slug, the like and
 * dislike flags and the review text. fromJson records each key it meets in a bit mask and builds
 * the object directly when all four appear. Otherwise it passes the mask to the default-applying
 * constructor, looked up once by reflection. toJson emits the same four keys in the same order.
 */
package app.json.adapters

import com.elsator.android.data.model.SeriesReviewRequestBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class SeriesReviewRequestBodyAdapter : NamedJsonAdapter<SeriesReviewRequestBody>(
    "KotshiJsonAdapter(SeriesReviewRequestBody)",
) {
    // Synthetic constructor that applies defaults, looked up on first use
    @Volatile
    private var defaultsConstructor: Constructor<SeriesReviewRequestBody>? = null

    /**
     * List order sets the selectName index and thus the mask bits: series_slug 1, like 2, dislike
     * 4, review 8.
     */
    private val options = JsonReader.Options.of(
        "series_slug",
        "like",
        "dislike",
        "review",
    )

    override fun fromJson(reader: JsonReader): SeriesReviewRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        var seriesSlug: String? = null
        var like: Boolean? = null
        var dislike: Boolean? = null
        var review: String? = null
        // A cleared bit marks a property that was read; set bits fall back to defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null is consumed with skipValue and the property stays null, yet the bit
                    // is still cleared, so an explicit null beats any class default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        seriesSlug = reader.nextString()
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only a JSON true or false; a quoted string such as
                        // "true" makes it throw JsonDataException.
                        like = reader.nextBoolean()
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dislike = reader.nextBoolean()
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        review = reader.nextString()
                    }
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 1 through 8 cleared. For example, {"series_slug":"s","review":null}
        // clears bits 1 and 8, giving -10, so like and dislike fall back to the class defaults.
        if (mask == -16) {
            return SeriesReviewRequestBody(
                seriesSlug = seriesSlug,
                like = like,
                dislike = dislike,
                review = review,
            )
        }
        val constructor = defaultsConstructor ?: SeriesReviewRequestBody::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { defaultsConstructor = it }
        // Arguments match the signature above in order: the four fields, the mask, then null for
        // the DefaultConstructorMarker.
        return constructor.newInstance(seriesSlug, like, dislike, review, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SeriesReviewRequestBody?,
    ) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Keys are written in options order whichever values are null.
        writer.beginObject()
        writer.name("series_slug")
        writer.value(value.seriesSlug)
        writer.name("like")
        writer.value(value.like)
        writer.name("dislike")
        writer.value(value.dislike)
        writer.name("review")
        writer.value(value.review)
        writer.endObject()
    }
}
