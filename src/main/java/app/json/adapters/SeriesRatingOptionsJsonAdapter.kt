/*
 * Converts SeriesRatingOptions objects to and from JSON with the keys title, question, colour and
 * feedbacks, where feedbacks is a list of strings handled by a Moshi-provided adapter. fromJson
 * treats the three strings as optional and tracks their presence in a mask. It requires feedbacks
 * to be present and non-null, throwing JsonDataException otherwise. After that check it calls the
 * plain constructor when all three strings appeared, or the reflected defaults constructor cached
 * in defaultsConstructor when any were missing. toJson writes all four keys back.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class SeriesRatingOptionsJsonAdapter (
    moshi: Moshi
): NamedJsonAdapter<SeriesRatingOptions>("KotshiJsonAdapter(SeriesRatingOptions)") {
    private val feedbacksAdapter: JsonAdapter<List<String>> = moshi.adapter(TypeUtils.newParameterizedType(List::class.java, String::class.java), emptySet(), "feedbacks")
    /**
     * Indices 0 to 2 own mask bits 0x1, 0x2 and 0x4; feedbacks at index 3 has no bit because it is
     * checked for null instead.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("title", "question", "colour", "feedbacks")

    @Volatile
    private var defaultsConstructor: Constructor<SeriesRatingOptions>? = null

    override fun fromJson(reader: JsonReader): SeriesRatingOptions? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        
        var mask = -1
        var title: String? = null
        var question: String? = null
        var colour: String? = null
        var feedbacks: List<String>? = null

        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                0 -> {
                    title = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    question = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    colour = if (reader.peek() == JsonToken.NULL) reader.skipValue().let { null } else reader.nextString()
                    mask = mask and 0x4.inv()
                }
                // No mask bit is cleared here, and a second feedbacks key replaces the first.
                3 -> feedbacks = feedbacksAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        
        // "feedbacks" is required and may not be null.
        var errorBuilder: StringBuilder? = null
        if (feedbacks == null) {
            // Only a null feedbacks produces an error, whether the key was absent or held JSON
            // null.
            errorBuilder = errorBuilder.appendNullableError("feedbacks")
        }
        if (errorBuilder != null) {
            // The message ends with the reader's path taken after endObject, placing the failure
            // at the enclosing object.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Bits still set in the mask mark properties absent from the JSON; the synthetic defaults constructor fills those in.
        if (mask == -8) {
            // -8 is ~0x7, so all three strings appeared; the !! cannot fail because a null
            // feedbacks already threw above.
            return SeriesRatingOptions(title, question, colour, feedbacks!!)
        }

        // The lookup lists the four properties, the Int mask and the marker in constructor order
        // and must change whenever SeriesRatingOptions's parameters do.
        val constructor = this.defaultsConstructor ?: SeriesRatingOptions::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { this.defaultsConstructor = it }
        // Example: {"feedbacks":[]} leaves mask at -1, so title, question and colour all come from
        // their declared defaults.
        return constructor.newInstance(title, question, colour, feedbacks, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SeriesRatingOptions?): Unit {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        
        writer.name("title")
        writer.value(value.title)
        
        writer.name("question")
        writer.value(value.question)
        
        writer.name("colour")
        writer.value(value.colour)
        
        writer.name("feedbacks")
        feedbacksAdapter.toJson(writer, value.feedbacks)
        
        writer.endObject()
    }

    
}
