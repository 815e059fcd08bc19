/*
 * Maps ExpertInfo to and from a JSON object with the keys name, id and freshchat_bot_tag, using
 * Moshi's streaming reader and writer. fromJson requires name and id to be present and non-null,
 * treats the bot tag as optional, and ignores unknown keys.
 */
package app.ixteren

import com.elsator.android.ixteren.ExpertInfo
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class ExpertInfoJsonAdapter : NamedJsonAdapter<ExpertInfo>("KotshiJsonAdapter(ExpertInfo)") {


    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "id",
        "freshchat_bot_tag"
    )

    override fun fromJson(reader: JsonReader): ExpertInfo? {
        // A JSON null yields a null ExpertInfo instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ExpertInfo?>()

        var nullableNameOutput: String? =
            null

        var nullableIdOutput
                : Int? = null

        var nullableFreshChatBotTagOutput: String? =
            null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> if (reader.peek() != JsonReader.Token.NULL) nullableNameOutput =
                    reader.nextString() else reader.skipValue()
                // nextInt throws if the value is not a number that fits exactly in an Int, for
                // example 1.5 or 3000000000.
                1 -> if (reader.peek() != JsonReader.Token.NULL) nullableIdOutput =
                    reader.nextInt() else reader.skipValue()
                2 -> if (reader.peek() != JsonReader.Token.NULL) nullableFreshChatBotTagOutput =
                    reader.nextString() else reader.skipValue()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result: ExpertInfo
        run {
            var _missingProperties: StringBuilder? = null
            if (nullableNameOutput == null) _missingProperties =
                _missingProperties.appendNullableError("name")

            // A missing name and a missing id are reported together in one exception that ends
            // with the reader's path.
            if (nullableIdOutput == null) _missingProperties =
                _missingProperties.appendNullableError("id")


            if (_missingProperties != null) throw JsonDataException(
                _missingProperties
                    .append(" (at path ")
                    .append(reader.path)
                    .append(')')
                    .toString()
            )
        }

        result = ExpertInfo(
            name = nullableNameOutput!!,
            id = nullableIdOutput!!,
            freshChatBotTag = nullableFreshChatBotTagOutput
        )


        return result
    }

    override fun toJson(writer: JsonWriter, at: ExpertInfo?) {
        if (at == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("name")
        writer.value(at.name)

        writer.name("id")
        // JsonWriter takes whole numbers as Long, so the Int id is widened; 42 is still written as
        // 42.
        writer.value(at.id.toLong())

        writer.name("freshchat_bot_tag")
        // The tag key is written even when the tag is null, leaving the result to the writer's
        // null handling.
        writer.value(at.freshChatBotTag)

        writer.endObject()
    }

}
