/*
 * Converts HighLightedText to and from a JSON object with the keys "text" and "highlight_text"
 * using Moshi. fromJson streams the object's members, keeps the two strings it knows and skips
 * every other member. It builds the value only if both strings were found, and otherwise throws
 * one error naming what is missing. toJson writes both keys back, and the options table is built
 * once and shared by every call.
 */
package app.json.adapters

import com.elsator.android.data.model.HighLightedText
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class HighlightedTextJsonAdapter : NamedJsonAdapter<HighLightedText>("KotshiJsonAdapter(HighLightedText)") {

    /**
     * Order matters: selectName returns the index into this list, so 0 is "text" and 1 is
     * "highlight_text".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "highlight_text")


    public override fun fromJson(reader: JsonReader): HighLightedText? {

        // A JSON null for the whole object yields a null result instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        var l_text: String? = null
        var l_highlightText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null member is skipped and leaves the local null, so below it is reported
                    // as missing just like an absent key.
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_text = reader.nextString()
                }
                1 -> {
                    if (reader.peek() ==  JsonReader.Token.NULL) reader.skipValue()
                    else l_highlightText = reader.nextString()
                }
                else -> {
                    // selectName returns -1 without consuming an unknown name, so the name and its
                    // value must both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Collects every missing key into one message, so an object lacking both keys reports
        // both; for example {"text":"a"} fails naming highlightText, followed by the reader path.
        var missingProperty: StringBuilder? = null
        if (l_text == null) missingProperty = missingProperty.appendNullableError("text")
        if (l_highlightText == null) missingProperty = missingProperty.appendNullableError("highlightText", "highlight_text")

        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())

        return HighLightedText(
            text = l_text!!,
            highlightText = l_highlightText!!
        )
    }


    public override fun toJson(writer: JsonWriter, value: HighLightedText?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()

        writer.name("text")
        writer.value(value.text)

        writer.name("highlight_text")
        writer.value(value.highlightText)

        writer.endObject()
    }
}
