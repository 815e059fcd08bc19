/*
 * Converts between MinimumVersionInfo and a JSON object with image, title, description and
 * btn_text strings, for use with Moshi. Unlike the other adapters here, it keeps no mask and no
 * cached constructor. After reading, every field is passed straight to the primary constructor. An
 * absent key and an explicit null both end up as null, and unknown keys are ignored.
 */
package app.json.adapters

import com.elsator.android.data.model.MinimumVersionInfo
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class MinimumVersionInfoJsonAdapter : NamedJsonAdapter<MinimumVersionInfo>("KotshiJsonAdapter(MinimumVersionInfo)") {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "description", "btn_text")

    override fun fromJson(jsonReader: JsonReader): MinimumVersionInfo? {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            jsonReader.nextNull<Any>()
            return null
        }
        jsonReader.beginObject()
        // These locals start as null and stay null unless a non-null string is read for their key.
        var image: String? = null
        var title: String? = null
        var description: String? = null
        var btnText: String? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> {
                    // A null is skipped rather than assigned, so a duplicate key followed by null
                    // keeps the earlier string.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        // Moshi's nextString also accepts a JSON number and returns its text, but
                        // throws JsonDataException for a boolean, an object or an array.
                        image = jsonReader.nextString()
                    }
                }
                1 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        title = jsonReader.nextString()
                    }
                }
                2 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        description = jsonReader.nextString()
                    }
                }
                3 -> {
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue()
                    } else {
                        btnText = jsonReader.nextString()
                    }
                }
                -1 -> {
                    // selectName leaves an unrecognised name unconsumed, so both the name and its
                    // value are skipped.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // Because all four values are passed explicitly, declared defaults in MinimumVersionInfo
        // never apply here.
        return MinimumVersionInfo(image, title, description, btnText)
    }

    /**
     * The four keys are written in options order. Null strings become JSON null, or are left out
     * when the writer does not serialize nulls.
     */
    override fun toJson(jsonWriter: JsonWriter, minimumVersionInfo: MinimumVersionInfo?) {
        if (minimumVersionInfo == null) {
            jsonWriter.nullValue()
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("image")
            jsonWriter.value(minimumVersionInfo.image)
            jsonWriter.name("title")
            jsonWriter.value(minimumVersionInfo.title)
            jsonWriter.name("description")
            jsonWriter.value(minimumVersionInfo.description)
            jsonWriter.name("btn_text")
            jsonWriter.value(minimumVersionInfo.btnText)
            jsonWriter.endObject()
        }
    }
}
