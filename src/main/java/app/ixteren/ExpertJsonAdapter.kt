/*
 * Maps Expert to and from a JSON object with five keys using Moshi's streaming reader and writer,
 * with no nested adapters. Every field is required. fromJson reads each known key into a nullable
 * local and skips unknown keys. After the object closes, it throws one JsonDataException listing
 * every field that is missing or null. toJson writes all five keys in the same fixed order.
 */
package app.ixteren

import com.elsator.android.ixteren.Expert
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ExpertJsonAdapter : NamedJsonAdapter<Expert>("KotshiJsonAdapter(Expert)") {


    /**
     * Order sets the selectName indices: name 0, id 1, category 2, followers 3, image 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "id",
        "category",
        "followers",
        "image"
    )

    override fun fromJson(reader: JsonReader): Expert? {
        // A JSON null yields a null Expert instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Expert?>()

        var nullableNameOutput: String? =
            null

        var nullableIdOutput
                : Int? = null

        var nullableCategoryOutput: String? =
            null

        var nullableFollowersOutput: String? =
            null

        var nullableImageOutput: String? =
            null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null for any field is skipped and leaves its local null, so it is
                // reported as missing later rather than failing on the spot.
                0 -> if (reader.peek() != JsonReader.Token.NULL) nullableNameOutput =
                    reader.nextString() else reader.skipValue()
                // nextInt throws for values that are not whole numbers within Int range.
                1 -> if (reader.peek() != JsonReader.Token.NULL) nullableIdOutput =
                    reader.nextInt() else reader.skipValue()
                2 -> if (reader.peek() != JsonReader.Token.NULL) nullableCategoryOutput =
                    reader.nextString() else reader.skipValue()
                // nextString also accepts a JSON number and returns its text, so followers 1200
                // becomes "1200".
                3 -> if (reader.peek() != JsonReader.Token.NULL) nullableFollowersOutput =
                    reader.nextString() else reader.skipValue()
                4 -> if (reader.peek() != JsonReader.Token.NULL) nullableImageOutput =
                    reader.nextString() else reader.skipValue()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result: Expert
        run {
            var _missingProperties: StringBuilder? = null
            if (nullableNameOutput == null) _missingProperties =
                _missingProperties.appendNullableError("name")

            if (nullableIdOutput == null) _missingProperties =
                _missingProperties.appendNullableError("id")
            if (nullableCategoryOutput == null) _missingProperties =
                _missingProperties.appendNullableError("category")
            if (nullableFollowersOutput == null) _missingProperties =
                _missingProperties.appendNullableError("followers")
            if (nullableImageOutput == null) _missingProperties =
                _missingProperties.appendNullableError("image")


            // For example, an object with only name and category fails with one message naming id,
            // followers and image, then the reader's path.
            if (_missingProperties != null) throw JsonDataException(
                _missingProperties
                    .append(" (at path ")
                    .append(reader.path)
                    .append(')')
                    .toString()
            )
        }

        // None of these non-null assertions can fail, since any null would have thrown above.
        result = Expert(
            name = nullableNameOutput!!,
            id = nullableIdOutput!!,
            category = nullableCategoryOutput!!,
            followers = nullableFollowersOutput!!,
            image = nullableImageOutput!!
        )


        return result
    }

    override fun toJson(writer: JsonWriter, at: Expert?) {
        if (at == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("name")
        writer.value(at.name)

        writer.name("id")
        // The Int id is widened to Long because JsonWriter writes whole numbers as Long.
        writer.value(at.id.toLong())

        writer.name("category")
        writer.value(at.category)

        writer.name("followers")
        writer.value(at.followers)

        writer.name("image")
        writer.value(at.image)

        writer.endObject()
    }

}
