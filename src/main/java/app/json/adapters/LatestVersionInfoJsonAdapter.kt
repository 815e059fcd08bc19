/*
 * Converts LatestVersionInfo to and from a JSON object with five optional string keys. fromJson
 * has no required fields and no defaults path: each key that is absent or null leaves its value
 * null, unknown keys are skipped, and the constructor is called with all five values. toJson
 * writes the five keys in the same order as the options table.
 */
package app.json.adapters

import com.elsator.android.data.model.LatestVersionInfo
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import json.NamedJsonValue

class LatestVersionInfoJsonAdapter : NamedJsonValue<LatestVersionInfo>("KotshiJsonAdapter(LatestVersionInfo)") {

    /**
     * selectName returns the index of the matched name in this table, which is why branch 0 reads
     * image, branch 1 reads title, and so on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
                        "image",
                        "title",
                        "description",
                        "btn_text",
                        "skip_btn_text")

    override fun fromJson(reader: JsonReader): LatestVersionInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var image: String? = null
        var title: String? = null
        var description: String? = null
        var btnText: String? = null
        var skipBtnText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    // A JSON null is consumed with skipValue, which leaves image null, just as
                    // when the key is absent.
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        image = reader.nextString()
                    }
                }
                 1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        title = reader.nextString()
                    }
                }
                 2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        description = reader.nextString()
                    }
                }
                 3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        btnText = reader.nextString()
                    }
                }
                 4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
                        skipBtnText = reader.nextString()
                    }
                }
                -1 -> {
                    // For an unknown key, selectName returns -1 without consuming the name, so
                    // both the name and its value must be skipped before the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LatestVersionInfo(image,
                    title,
                    description,
                    btnText,
                    skipBtnText)
    }

    override fun toJson(writer: JsonWriter, value: LatestVersionInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Null properties are still handed to the writer; whether their names appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject() 
        writer.name("image")
        writer.value(value.image) 
        writer.name("title")
        writer.value(value.title) 
        writer.name("description")
        writer.value(value.description) 
        writer.name("btn_text")
        writer.value(value.btnText) 
        writer.name("skip_btn_text")
        writer.value(value.skipBtnText) 
        writer.endObject() 
    }
}
